/*
 * Finds the four views ListenQActivity uses by id under the given root and assigns them to its
 * fields. unbind sets each one back to null and drops the target, so calling it twice throws. The
 * list and progress bar use the platform list and empty ids, which the activity pairs as a list
 * and its empty view.
 */
package com.belbelio.edu.toeiclistening;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListenQActivity_ViewBinding<T extends ListenQActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ListenQActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ExpandableListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'progressBar'", ProgressBar.class);
    target.adsView = Utils.findRequiredViewAsType(source, R.id.adsView, "field 'adsView'", LinearLayout.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.progressBar = null;
    target.adsView = null;
    target.floatingActionButton = null;

    this.target = null;
  }
}
