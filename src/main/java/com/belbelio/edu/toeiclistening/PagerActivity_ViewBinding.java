/*
 * Sets PagerActivity's ten pager and player view fields to views found by id in a source view, and
 * sets them all back to null on unbind. Each lookup throws if its view is missing or has another
 * type, so the layout must contain all ten ids. A second unbind throws, because the first one
 * clears target at its end.
 */
package com.belbelio.edu.toeiclistening;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PagerActivity_ViewBinding<T extends PagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The fields are assigned directly from this class in the same package, so PagerActivity
    // cannot make them private.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_player_play, "field 'btnPlay'", ImageButton.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_player_next, "field 'btnNext'", ImageButton.class);
    target.btnBackward = Utils.findRequiredViewAsType(source, R.id.btn_player_backward, "field 'btnBackward'", ImageButton.class);
    target.btnForward = Utils.findRequiredViewAsType(source, R.id.btn_player_forward, "field 'btnForward'", ImageButton.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_player_progress, "field 'txtProgress'", TextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_player_duration, "field 'txtDuration'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.player_seekbar, "field 'seekBar'", SeekBar.class);
    target.progressPlay = Utils.findRequiredViewAsType(source, R.id.player_progress, "field 'progressPlay'", ProgressBar.class);
    target.playerGroup = Utils.findRequiredViewAsType(source, R.id.fragment_player, "field 'playerGroup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Any PagerActivity code that runs after unbind will find these views null.
    target.viewPager = null;
    target.btnPlay = null;
    target.btnNext = null;
    target.btnBackward = null;
    target.btnForward = null;
    target.txtProgress = null;
    target.txtDuration = null;
    target.seekBar = null;
    target.progressPlay = null;
    target.playerGroup = null;
    this.target = null;
  }
}
