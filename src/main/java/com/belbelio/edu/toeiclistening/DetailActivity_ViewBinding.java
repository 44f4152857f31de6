/*
 * Wires the twenty views of a DetailActivity layout into that activity's fields, and later clears
 * them. The constructor looks up each view by id under the given root and casts it to the field's
 * type. unbind sets every field back to null and then drops the target, so each binding can be
 * unbound only once.
 */
package com.belbelio.edu.toeiclistening;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbelio.edu.toeiclistening.views.ObsWebView;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  /**
   * Set only between construction and unbind. Null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public DetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnFavor = Utils.findRequiredViewAsType(source, R.id.btn_player_favorite, "field 'btnFavor'", ImageButton.class);
    target.btnShuffle = Utils.findRequiredViewAsType(source, R.id.btn_player_shuffle, "field 'btnShuffle'", ImageButton.class);
    target.btnPrev = Utils.findRequiredViewAsType(source, R.id.btn_player_prev, "field 'btnPrev'", ImageButton.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_player_play, "field 'btnPlay'", ImageButton.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_player_next, "field 'btnNext'", ImageButton.class);
    target.btnRepeat = Utils.findRequiredViewAsType(source, R.id.btn_player_repeat, "field 'btnRepeat'", ImageButton.class);
    target.btnBackward = Utils.findRequiredViewAsType(source, R.id.btn_player_backward, "field 'btnBackward'", ImageButton.class);
    target.btnForward = Utils.findRequiredViewAsType(source, R.id.btn_player_forward, "field 'btnForward'", ImageButton.class);
    target.btnTextSize = Utils.findRequiredViewAsType(source, R.id.btn_player_textsize, "field 'btnTextSize'", ImageButton.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_player_progress, "field 'txtProgress'", TextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_player_duration, "field 'txtDuration'", TextView.class);
    target.btnSpeed = Utils.findRequiredViewAsType(source, R.id.btn_player_speed, "field 'btnSpeed'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.player_seekbar, "field 'seekBar'", SeekBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ObsWebView.class);
    target.progressPlay = Utils.findRequiredViewAsType(source, R.id.player_progress, "field 'progressPlay'", ProgressBar.class);
    // progressBar is found under the platform's empty id rather than an app id, so the layout must
    // give it android:id/empty.
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'progressBar'", ProgressBar.class);
    target.btnDown = Utils.findRequiredViewAsType(source, R.id.btn_player_download, "field 'btnDown'", ImageButton.class);
    target.adsView = Utils.findRequiredViewAsType(source, R.id.adsView, "field 'adsView'", LinearLayout.class);
    target.playerGroup = Utils.findRequiredViewAsType(source, R.id.player, "field 'playerGroup'", RelativeLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the activity no longer references the views once unbinding is done.
    target.btnFavor = null;
    target.btnShuffle = null;
    target.btnPrev = null;
    target.btnPlay = null;
    target.btnNext = null;
    target.btnRepeat = null;
    target.btnBackward = null;
    target.btnForward = null;
    target.btnTextSize = null;
    target.txtProgress = null;
    target.txtDuration = null;
    target.btnSpeed = null;
    target.seekBar = null;
    target.webView = null;
    target.progressPlay = null;
    target.progressBar = null;
    target.btnDown = null;
    target.adsView = null;
    target.playerGroup = null;
    target.fab = null;

    // Clearing the target last is what arms the check above for any later call.
    this.target = null;
  }
}
