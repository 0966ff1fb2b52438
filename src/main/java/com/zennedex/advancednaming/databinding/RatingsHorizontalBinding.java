/*
 * Gives typed access to the ratings_horizontal layout, whose root is a RadioGroup holding three
 * required radio items. inflate creates the layout and passes it to bind. bind finds check_ind,
 * check_max and check_min in that order and throws naming the first one missing. It then casts the
 * root for both rootView and radioGroup. Its fields and lookups match RatingsLayoutBinding; only
 * the layout differs.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancednaming.R;

import lannotra.therapylib.ui.view.ToggableRadio;

public final class RatingsHorizontalBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final ToggableRadio checkInd;

  @NonNull
  public final ToggableRadio checkMax;

  @NonNull
  public final ToggableRadio checkMin;

  /**
   * The same object as rootView; it is exposed here under its own field name.
   */
  @NonNull
  public final RadioGroup radioGroup;

  private RatingsHorizontalBinding(@NonNull RadioGroup rootView, @NonNull ToggableRadio checkInd,
      @NonNull ToggableRadio checkMax, @NonNull ToggableRadio checkMin,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.checkInd = checkInd;
    this.checkMax = checkMax;
    this.checkMin = checkMin;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the RadioGroup root itself, which bind needs in order to cast it.
    View root = inflater.inflate(R.layout.ratings_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The three lookups run in order. If check_ind is present but check_max is missing, the
      // message names check_max and check_min is never searched for.
      id = R.id.check_ind;
      ToggableRadio checkInd = ViewBindings.findChildViewById(rootView, id);
      if (checkInd == null) {
        break missingId;
      }

      id = R.id.check_max;
      ToggableRadio checkMax = ViewBindings.findChildViewById(rootView, id);
      if (checkMax == null) {
        break missingId;
      }

      id = R.id.check_min;
      ToggableRadio checkMin = ViewBindings.findChildViewById(rootView, id);
      if (checkMin == null) {
        break missingId;
      }

      // Cast instead of looked up, because findChildViewById does not match the root. A root that
      // is not a RadioGroup throws ClassCastException.
      RadioGroup radioGroup = (RadioGroup) rootView;

      return new RatingsHorizontalBinding((RadioGroup) rootView, checkInd, checkMax, checkMin,
          radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
