package com.belbelio.edu.toeiclistening.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbelio.edu.toeiclistening.R;
import com.belbelio.edu.toeiclistening.listener.CallbackListener;

import java.util.List;

import org.json.JSONObject;

/**
 * The example words of a sound: each row shows its title (HTML) and a play button that hands
 * the row to the callback.
 */
public class DetailAdapter extends ArrayAdapter<JSONObject> {
    /**
     * The adapter's own list: rows put here show on the next notifyDataSetChanged.
     */
    public List<JSONObject> jsonObjects;
    private final int resId;
    private final CallbackListener.AdapterCallback callback;

    public DetailAdapter(Context context, int resId, List<JSONObject> jsonObjects, CallbackListener.AdapterCallback callback) {
        super(context, resId, jsonObjects);
        this.jsonObjects = jsonObjects;
        this.resId = resId;
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resId, parent, false);
        final JSONObject row = getItem(position);
        ((TextView) v.findViewById(android.R.id.text1)).setText(Html.fromHtml(row.optString("title")));
        v.findViewById(R.id.speak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onCallback(row);
            }
        });
        return v;
    }
}
