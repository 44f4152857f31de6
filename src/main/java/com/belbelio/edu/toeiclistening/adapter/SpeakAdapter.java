/*
 * Shows a list of sections, filling each titled row with the pronunciation entries read from the
 * database for that section's title. Tapping an entry's title first calls the ad callback if one
 * is set, then opens the detail screen with the entry's JSON. The speaker button appears only for
 * entries with audio and hands the entry to the callback instead.
 */
package com.belbelio.edu.toeiclistening.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belbelio.edu.toeiclistening.PronDeActivity;
import com.belbelio.edu.toeiclistening.R;
import com.belbelio.edu.toeiclistening.common.Item;
import com.belbelio.edu.toeiclistening.common.SectionItem;
import com.belbelio.edu.toeiclistening.database.DatabaseIO;
import com.belbelio.edu.toeiclistening.database.KEYConstants;
import com.belbelio.edu.toeiclistening.listener.CallbackListener;
import com.belbelio.edu.toeiclistening.util.IntentUtil;
import com.belbelio.edu.toeiclistening.views.PredicateLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class SpeakAdapter extends ArrayAdapter<Item> implements KEYConstants {
    private ArrayList<Item> items;
    private LayoutInflater vi;
    private CallbackListener.AdapterCallback adapterCallback;

    public SpeakAdapter(Context context, ArrayList<Item> items, CallbackListener.AdapterCallback adapterCallback) {
        super(context, 0, items);
        this.items = items;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.adapterCallback = adapterCallback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Holder holder;
        // View-holder pattern: the view lookups and the bold font load happen only when a row is
        // first inflated, and reused rows get their holder back from the tag.
        if (v == null) {
            holder = new Holder();
            v = vi.inflate(R.layout.pron_list_item, null);
            holder.title = v.findViewById(R.id.list_item_section_text);
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
            holder.title.setTypeface(typeface);
            holder.predicateLayout = v.findViewById(R.id.predicate_layout);
            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }

        try {
            final Item i = items.get(position);

            if (i != null) {
                // Every item is assumed to be a SectionItem; any other type throws, and the row is
                // returned with whatever it showed before.
                final SectionItem section = (SectionItem) i;
                holder.title.setText(section.getTitle());

                // Recycled rows still hold the previous section's entries, so they are cleared
                // before refilling; the database is queried again on every bind.
                holder.predicateLayout.removeAllViews();

                // table 11 holds the pronunciation entries of each section
                for (final JSONObject jsonObject : DatabaseIO.database(getContext()).getItems(11, section.getTitle(), false)) {
                    View childView = vi.inflate(R.layout.pron_predicate_item, null);
                    TextView title = childView.findViewById(R.id.title);
                    title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (adapterCallback != null)
                                adapterCallback.showAds();

                            // The entry is passed on as its JSON text under the "EXTRAS" key.
                            Intent intent = new Intent(getContext(), PronDeActivity.class);
                            intent.putExtra("EXTRAS", jsonObject.toString());
                            IntentUtil.startActivity(getContext(), intent);
                        }
                    });
                    // getString throws JSONException if title or audio is missing, and the outer
                    // catch then stops filling the rest of this row's entries.
                    title.setText(jsonObject.getString("title"));

                    ImageButton imageButton = childView.findViewById(R.id.speak);
                    // An empty audio string hides the button with GONE, so it takes no space in
                    // the entry.
                    if (!TextUtils.isEmpty(jsonObject.getString("audio"))) {
                        imageButton.setVisibility(View.VISIBLE);
                        imageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (adapterCallback != null)
                                    adapterCallback.onCallback(jsonObject);
                            }
                        });
                    } else {
                        imageButton.setVisibility(View.GONE);
                    }

                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(20, 20);
                    holder.predicateLayout.addView(childView, lp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Caches the two views a row needs, so reused rows skip findViewById.
     */
    private static class Holder {
        private TextView title;
        private PredicateLayout predicateLayout;
    }
}
