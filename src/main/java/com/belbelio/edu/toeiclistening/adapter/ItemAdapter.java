package com.belbelio.edu.toeiclistening.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Rows of a table: the title (HTML), its description when there is one, and a star on
 * favourites. filterList keeps every row, so a search can narrow the shown rows and widen them
 * again.
 */
public class ItemAdapter extends ArrayAdapter<JSONObject> {
    public List<JSONObject> filterList = new ArrayList<>();
    private final int resId;
    private int tableIndex;

    public ItemAdapter(Context context, int resId, ArrayList<JSONObject> items) {
        super(context, resId, items);
        this.resId = resId;
    }

    /**
     * Table 19 keeps no favourites mode, so it shows no stars.
     */
    public void setTableIndex(int tableIndex) {
        this.tableIndex = tableIndex;
    }

    /**
     * Shows the rows of filterList whose title contains the query, ignoring case.
     */
    public void filter(String query) {
        String text = query.toLowerCase(Locale.US);
        clear();
        for (JSONObject item : filterList) {
            if (item.optString("title").toLowerCase(Locale.US).contains(text)) add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resId, parent, false);
        JSONObject item = getItem(position);
        String desc = item.optString("desc");
        ((TextView) view.findViewById(android.R.id.text1)).setText(Html.fromHtml(item.optString("title"), Html.FROM_HTML_MODE_COMPACT));
        TextView descView = view.findViewById(android.R.id.text2);
        descView.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT));
        descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        view.findViewById(android.R.id.icon).setVisibility(tableIndex != 19 && "1".equals(item.optString("favorite")) ? View.VISIBLE : View.GONE);
        return view;
    }
}
