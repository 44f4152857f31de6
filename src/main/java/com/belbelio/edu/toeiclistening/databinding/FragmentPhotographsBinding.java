/*
 * Gives typed access to the views of fragment_photographs: an ImageView, a RadioGroup, four
 * RadioButtons, two Buttons and a TextView, all under a ScrollView root. inflate builds the view
 * tree and hands its root to bind, which resolves each child by id and passes the results to the
 * private constructor in a single call. getRoot returns the ScrollView, and the public final
 * fields give direct access to each widget.
 */
package com.belbelio.edu.toeiclistening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belbelio.edu.toeiclistening.R;

/** View binding of res/layout/fragment_photographs.xml, in the form the view-binding generator writes. */
public final class FragmentPhotographsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnPhotographsShowText;

  @NonNull
  public final Button btnPhotographsSubmit;

  @NonNull
  public final ImageView photographsImageView;

  @NonNull
  public final RadioGroup photographsRadioGroup;

  @NonNull
  public final RadioButton photographsRbRadio1;

  @NonNull
  public final RadioButton photographsRbRadio2;

  @NonNull
  public final RadioButton photographsRbRadio3;

  @NonNull
  public final RadioButton photographsRbRadio4;

  @NonNull
  public final TextView tvPhotographsShowText;

  /**
   * Private; bind supplies every argument in the same order as the fields are declared.
   */
  private FragmentPhotographsBinding(@NonNull ScrollView rootView,
      @NonNull Button btnPhotographsShowText,
      @NonNull Button btnPhotographsSubmit,
      @NonNull ImageView photographsImageView,
      @NonNull RadioGroup photographsRadioGroup,
      @NonNull RadioButton photographsRbRadio1,
      @NonNull RadioButton photographsRbRadio2,
      @NonNull RadioButton photographsRbRadio3,
      @NonNull RadioButton photographsRbRadio4,
      @NonNull TextView tvPhotographsShowText) {
    this.rootView = rootView;
    this.btnPhotographsShowText = btnPhotographsShowText;
    this.btnPhotographsSubmit = btnPhotographsSubmit;
    this.photographsImageView = photographsImageView;
    this.photographsRadioGroup = photographsRadioGroup;
    this.photographsRbRadio1 = photographsRbRadio1;
    this.photographsRbRadio2 = photographsRbRadio2;
    this.photographsRbRadio3 = photographsRbRadio3;
    this.photographsRbRadio4 = photographsRbRadio4;
    this.tvPhotographsShowText = tvPhotographsShowText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root is not attached and takes no layout params from a
   * parent.
   */
  @NonNull
  public static FragmentPhotographsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotographsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the ScrollView root itself is returned; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_photographs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotographsBinding bind(@NonNull View rootView) {
    // All nine children are resolved by findViewById in argument order and the root is cast to
    // ScrollView, which throws ClassCastException for another root type; ids keep the layout's
    // underscored names while fields use camel case, so R.id.btn_photographs_showText fills
    // btnPhotographsShowText.
    return new FragmentPhotographsBinding((ScrollView) rootView,
        rootView.findViewById(R.id.btn_photographs_showText),
        rootView.findViewById(R.id.btn_photographs_submit),
        rootView.findViewById(R.id.photographs_imageView),
        rootView.findViewById(R.id.photographs_radioGroup),
        rootView.findViewById(R.id.photographs_rb_radio1),
        rootView.findViewById(R.id.photographs_rb_radio2),
        rootView.findViewById(R.id.photographs_rb_radio3),
        rootView.findViewById(R.id.photographs_rb_radio4),
        rootView.findViewById(R.id.tv_photographs_showText));
  }
}
