/*
 * Holds the views of the photographs tab layout: a LinearLayout root with a tab strip, a toolbar
 * and a ViewPager2. inflate builds the view tree from the layout and can add it to a parent. bind
 * then looks up the three child views by id and keeps them in public fields that a screen reads.
 */
package com.belbelio.edu.toeiclistening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.belbelio.edu.toeiclistening.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/** View binding of res/layout/tab_photographs.xml, in the form the view-binding generator writes. */
public final class TabPhotographsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Instances come only from bind.
   */
  private TabPhotographsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabs,
      @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPhotographsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPhotographsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for LayoutParams but attaches only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_photographs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPhotographsBinding bind(@NonNull View rootView) {
    // The results of the three lookups go to the constructor as they are. The root must be a
    // LinearLayout, or the cast throws ClassCastException.
    return new TabPhotographsBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.tabs),
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.view_pager));
  }
}
