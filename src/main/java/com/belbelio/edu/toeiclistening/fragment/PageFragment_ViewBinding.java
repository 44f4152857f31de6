/*
 * Connects PageFragment's view fields to the views of an inflated layout and clears them again.
 * The constructor finds each view by id in source and assigns it, cast to the field's type, to the
 * target. unbind sets every field and the held target to null.
 */
package com.belbelio.edu.toeiclistening.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbelio.edu.toeiclistening.R;

public class PageFragment_ViewBinding<T extends PageFragment> implements Unbinder {
  /**
   * Non-null only while bound. unbind uses it to detect a second call.
   */
  protected T target;

  @UiThread
  public PageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.fragment_imageView = Utils.findRequiredViewAsType(source, R.id.fragment_imageView, "field 'fragment_imageView'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.fragment_radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_radio1 = Utils.findRequiredViewAsType(source, R.id.rb_radio1, "field 'rb_radio1'", RadioButton.class);
    target.rb_radio2 = Utils.findRequiredViewAsType(source, R.id.rb_radio2, "field 'rb_radio2'", RadioButton.class);
    target.rb_radio3 = Utils.findRequiredViewAsType(source, R.id.rb_radio3, "field 'rb_radio3'", RadioButton.class);
    target.rb_radio4 = Utils.findRequiredViewAsType(source, R.id.rb_radio4, "field 'rb_radio4'", RadioButton.class);
    target.btn_fragment_submit = Utils.findRequiredViewAsType(source, R.id.btn_fragment_submit, "field 'btn_fragment_submit'", Button.class);
    target.btn_fragment_showText = Utils.findRequiredViewAsType(source, R.id.btn_fragment_showText, "field 'btn_fragment_showText'", Button.class);
    target.tv_fragment_showText = Utils.findRequiredViewAsType(source, R.id.tv_fragment_showText, "field 'tv_fragment_showText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing a fragment that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragment_imageView = null;
    target.radioGroup = null;
    target.rb_radio1 = null;
    target.rb_radio2 = null;
    target.rb_radio3 = null;
    target.rb_radio4 = null;
    target.btn_fragment_submit = null;
    target.btn_fragment_showText = null;
    target.tv_fragment_showText = null;
    target.progressBar = null;

    // Dropping the reference means the binding no longer holds the fragment.
    this.target = null;
  }
}
