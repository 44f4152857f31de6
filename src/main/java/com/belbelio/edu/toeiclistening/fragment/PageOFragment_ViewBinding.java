/*
 * Binds the fragment's list view, progress bar and floating button from an inflated view in the
 * constructor, and sets all three fields back to null in unbind.
 */
package com.belbelio.edu.toeiclistening.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbelio.edu.toeiclistening.R;

public class PageOFragment_ViewBinding<T extends PageOFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PageOFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type. The
    // quoted field name is used in that error message.
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ExpandableListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'progressBar'", ProgressBar.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 

    target.listView = null;
    target.progressBar = null;
    target.floatingActionButton = null;

    this.target = null;
  }
}
