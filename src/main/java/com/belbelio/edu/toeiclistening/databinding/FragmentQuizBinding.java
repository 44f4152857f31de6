// View binding of layout/fragment_quiz.xml, in the form the Android Gradle plugin generates.
package com.belbelio.edu.toeiclistening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.belbelio.edu.toeiclistening.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Typed view access for fragment_quiz, whose root is a CoordinatorLayout holding a TextView, a
 * FloatingActionButton, a RecyclerView and a MaterialToolbar.
 */
public final class FragmentQuizBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by R.id.expand_text_view; the field name is the camel-case form of that id.
   */
  @NonNull
  public final TextView expandTextView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; only bind constructs it, after all four lookups have succeeded.
   */
  private FragmentQuizBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView expandTextView, @NonNull FloatingActionButton floatingActionButton, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.expandTextView = expandTextView;
    this.floatingActionButton = floatingActionButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the CoordinatorLayout root itself; parent, when given, only
    // provides layout params, and must be non-null if attachToParent is true since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go expand_text_view, floatingActionButton, recyclerView, toolbar; id is set before
    // each, so a break leaves the first missing id, and with the RecyclerView and toolbar both
    // absent the message names recyclerView.
    missingId: {
      id = R.id.expand_text_view;
      TextView expandTextView = rootView.findViewById(id);
      if (expandTextView == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = rootView.findViewById(id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout; a LinearLayout or other root throws
      // ClassCastException.
      return new FragmentQuizBinding((CoordinatorLayout) rootView, expandTextView, floatingActionButton, recyclerView, toolbar);
    }
    // Reached only through break; the missing id becomes its full resource name in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
