/*
 * Sets MainActivity's four view fields to views found by id in a source view, and sets them back
 * to null on unbind. The constructor runs on the UI thread. Unbind works once: the first call
 * clears target, so a second call throws.
 */
package com.belbelio.edu.toeiclistening;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The list and the progress bar use the platform ids android.R.id.list and android.R.id.empty,
    // so the layout must give them those ids. Each lookup throws, naming the quoted field, if its
    // view is missing or has another type.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ObservableListView.class);
    target.adsView = Utils.findRequiredViewAsType(source, R.id.adsView, "field 'adsView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'progressBar'", ProgressBar.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.adsView = null;
    target.progressBar = null;
    target.floatingActionButton = null;
    this.target = null;
  }
}
