/*
 * Connects PronActivity's seven view fields to the views in its layout. The constructor looks up
 * each id in source, checks its type, and writes it into the target's field. A missing view or
 * wrong type makes the lookup fail, and the field's name appears in the error text. unbind nulls
 * every field and drops the target, so a second call throws IllegalStateException.
 */
package com.belbelio.edu.toeiclistening;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

public class PronActivity_ViewBinding<T extends PronActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PronActivity_ViewBinding(T target, View source) {
    this.target = target;

    // android.R.id.list and android.R.id.empty are platform ids, so the layout must use these
    // exact ids for the list and its empty-state spinner.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ObservableListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'progressBar'", ProgressBar.class);
    target.adsView = Utils.findRequiredViewAsType(source, R.id.adsView, "field 'adsView'", LinearLayout.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_player_play, "field 'btnPlay'", ImageButton.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    // R.id.progressBar goes to progressPlay, the player's download spinner, not to the list's
    // progressBar field.
    target.progressPlay = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressPlay'", ProgressBar.class);
    target.playerGroup = Utils.findRequiredViewAsType(source, R.id.player, "field 'playerGroup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding: target is cleared at the end, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.progressBar = null;
    target.adsView = null;
    target.btnPlay = null;
    target.seekBar = null;
    target.progressPlay = null;
    target.playerGroup = null;

    this.target = null;
  }
}
