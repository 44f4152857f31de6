// View binding of base_item.xml, written by hand in the form the Android Gradle plugin generates.
package com.belbelio.edu.toeiclistening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belbelio.edu.toeiclistening.R;

/**
 * Binds the six child views of the base item layout, two text views and four image buttons, plus
 * its LinearLayout root.
 */
public final class BaseItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageButton buttonSpeak;

  @NonNull
  public final ImageButton translateButton;

  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final ImageButton favoriteButton;

  /**
   * Private; reached only from bind once all six children have been found, so no field is null.
   */
  private BaseItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView, @NonNull TextView descriptionTextView, @NonNull ImageButton buttonSpeak, @NonNull ImageButton translateButton, @NonNull ImageButton downloadButton, @NonNull ImageButton favoriteButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.buttonSpeak = buttonSpeak;
    this.translateButton = translateButton;
    this.downloadButton = downloadButton;
    this.favoriteButton = favoriteButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root even when a parent is
    // given; the parent then only supplies layout params, and with attachToParent true a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.base_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, title, description, speak, translate, download, favorite, and
    // the first missing one breaks out; for example, if only translateButton is absent, id holds
    // R.id.translateButton when control lands below the block.
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.buttonSpeak;
      ImageButton buttonSpeak = rootView.findViewById(id);
      if (buttonSpeak == null) {
        break missingId;
      }

      id = R.id.translateButton;
      ImageButton translateButton = rootView.findViewById(id);
      if (translateButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      ImageButton downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageButton favoriteButton = rootView.findViewById(id);
      if (favoriteButton == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a LinearLayout.
      return new BaseItemBinding((LinearLayout) rootView, titleTextView, descriptionTextView, buttonSpeak, translateButton, downloadButton, favoriteButton);
    }
    // Reached only after a break; getResourceName turns the id of the first missing view into its
    // full resource name, so a failed lookup surfaces as a NullPointerException rather than a null
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
