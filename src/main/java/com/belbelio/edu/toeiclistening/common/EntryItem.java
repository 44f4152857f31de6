/*
 * An immutable menu row. Its title and subtitle are fixed at construction, and isSection returns
 * false, so MenuAdapter shows it as a tappable two-line entry.
 */
package com.belbelio.edu.toeiclistening.common;

/**
 * A menu entry: a title and a one-line description.
 */
public class EntryItem implements Item {
    private final String title;
    private final String subtitle;

    public EntryItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
