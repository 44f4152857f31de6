// View binding of layout/fragment_radio.xml, in the form the Android Gradle plugin generates.
package com.belbelio.edu.toeiclistening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.belbelio.edu.toeiclistening.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Each public field is one view of the inflated radio layout, looked up once by id in bind.
 * Callers read the fields instead of calling findViewById themselves.
 */
public final class FragmentRadioBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final FloatingActionButton fabPlaylist;

  @NonNull
  public final FloatingActionButton fabQuiz;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webView;

  private FragmentRadioBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout adView, @NonNull FloatingActionButton fabPlaylist, @NonNull FloatingActionButton fabQuiz, @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView, @NonNull MaterialToolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.adView = adView;
    this.fabPlaylist = fabPlaylist;
    this.fabQuiz = fabQuiz;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams generated from a container, and nothing
    // attaches it; the caller must add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root LayoutParams of the parent's type, and
    // addView attaches it only when asked. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, the id is written to id, so a break leaves id naming the first view not
    // found. Only when all seven lookups succeed does the return at the end of the block run.
    missingId: {
      id = R.id.adView;
      LinearLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.fabPlaylist;
      FloatingActionButton fabPlaylist = rootView.findViewById(id);
      if (fabPlaylist == null) {
        break missingId;
      }

      id = R.id.fabQuiz;
      FloatingActionButton fabQuiz = rootView.findViewById(id);
      if (fabQuiz == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root passed to bind must be the layout's CoordinatorLayout, or this cast throws
      // ClassCastException.
      return new FragmentRadioBinding((CoordinatorLayout) rootView, adView, fabPlaylist, fabQuiz, progressBar, scrollView, toolbar, webView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a layout lacking
    // fabQuiz fails with "Missing required view with ID:
    // com.belbelio.edu.toeiclistening:id/fabQuiz".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
