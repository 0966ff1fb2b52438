/*
 * Gives typed access to the ratings_layout layout, a RadioGroup root with three required radio
 * items. inflate creates the layout and passes it to bind, which checks check_ind, check_max and
 * check_min in turn and throws naming the first absent one. The root is then cast once for both
 * rootView and radioGroup. It has the same shape as RatingsHorizontalBinding but reads a different
 * layout.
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

public final class RatingsLayoutBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final ToggableRadio checkInd;

  @NonNull
  public final ToggableRadio checkMax;

  @NonNull
  public final ToggableRadio checkMin;

  /**
   * The same object as rootView, made public under this name.
   */
  @NonNull
  public final RadioGroup radioGroup;

  private RatingsLayoutBinding(@NonNull RadioGroup rootView, @NonNull ToggableRadio checkInd,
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
  public static RatingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the RadioGroup root rather than the parent.
    View root = inflater.inflate(R.layout.ratings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The first missing child ends the block, so only one id is ever reported, even if several
      // are absent.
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

      // Cast rather than searched for; a root of another type throws ClassCastException instead of
      // the missing-view message.
      RadioGroup radioGroup = (RadioGroup) rootView;

      return new RatingsLayoutBinding((RadioGroup) rootView, checkInd, checkMax, checkMin,
          radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
