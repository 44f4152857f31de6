/*
 * Two view types keep recycled rows matched to their kind. getItemViewType puts sections at 0 and
 * entries at 1, and the list reuses a row only for the same type, so getView's convertView already
 * has the right layout. isEnabled makes headers untappable.
 */
package com.belbelio.edu.toeiclistening.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbelio.edu.toeiclistening.R;
import com.belbelio.edu.toeiclistening.common.EntryItem;
import com.belbelio.edu.toeiclistening.common.Item;
import com.belbelio.edu.toeiclistening.common.SectionItem;

import java.util.ArrayList;

/**
 * A menu tab's list: section headers, which cannot be tapped, and entries with a title and a
 * description.
 */
public class MenuAdapter extends ArrayAdapter<Item> {
    private int tabIndex;

    public MenuAdapter(Context context, ArrayList<Item> items) {
        // The resource id is 0 because getView inflates its own layouts per row kind.
        super(context, 0, items);
    }

    /**
     * The tab (section number) whose list this is.
     */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both type values returned by getItemViewType, 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isSection() ? 0 : 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // false makes the list ask isEnabled per position instead of treating every row as
        // tappable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !getItem(position).isSection();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = getItem(position);
        View view = convertView;
        // A convertView exists only from a row of the same type, so a new view is inflated just
        // when none can be reused.
        if (view == null) {
            int layout = item.isSection() ? R.layout.list_item_section : R.layout.list_item_entry;
            view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        if (item.isSection()) {
            ((TextView) view.findViewById(R.id.list_item_section_text)).setText(((SectionItem) item).getTitle());
        } else {
            EntryItem entry = (EntryItem) item;
            ((TextView) view.findViewById(android.R.id.text1)).setText(entry.getTitle());
            ((TextView) view.findViewById(android.R.id.text2)).setText(entry.getSubtitle());
        }
        return view;
    }
}
