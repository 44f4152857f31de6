// View binding of layout/fragment_navigation_more.xml, in the form the Android Gradle plugin generates.
package com.belbelio.edu.toeiclistening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.belbelio.edu.toeiclistening.R;
import java.lang.NullPointerException;

/**
 * The RecyclerView is the whole fragment_navigation_more layout, so this binding stores one view
 * twice, as rootView and as recyclerView.
 */
public final class FragmentNavigationMoreBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentNavigationMoreBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the RecyclerView itself; the addView below
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_navigation_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationMoreBinding bind(@NonNull View rootView) {
    // A null rootView fails fast with a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast takes the place of a findViewById lookup since the root is the list; if the
    // layout's top element is not a RecyclerView, it throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new FragmentNavigationMoreBinding(recyclerView, recyclerView);
  }
}
