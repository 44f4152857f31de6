/*
 * Binds fragment_pronunciation, a LinearLayout root with a RecyclerView and a MaterialToolbar;
 * inflate creates the tree and bind looks both children up by id in one constructor call.
 */
package com.belbelio.edu.toeiclistening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.belbelio.edu.toeiclistening.R;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of res/layout/fragment_pronunciation.xml, in the form the view-binding generator writes. */
public final class FragmentPronunciationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, passing the list before the toolbar to match the field order.
   */
  private FragmentPronunciationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPronunciationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPronunciationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the LinearLayout root is returned; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_pronunciation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPronunciationBinding bind(@NonNull View rootView) {
    // The root cast throws ClassCastException unless the layout's top element is a LinearLayout;
    // the two lookups use R.id.recyclerView and R.id.toolbar.
    return new FragmentPronunciationBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.recyclerView),
        rootView.findViewById(R.id.toolbar));
  }
}
