/*
 * Wraps the inflated wt_ratings_horizontal layout, whose root is a RadioGroup holding three
 * ToggableRadio options. Both inflate overloads funnel into bind, which finds the three radios by
 * ID, throws naming the first one that is absent, and otherwise builds the binding through the
 * private constructor.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;
import lannotra.therapylib.ui.view.ToggableRadio;

public final class WtRatingsHorizontalBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final ToggableRadio checkInd;

  @NonNull
  public final ToggableRadio checkMax;

  @NonNull
  public final ToggableRadio checkMin;

  /**
   * Refers to the same object as the root view, since the layout's root is itself the radio group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  private WtRatingsHorizontalBinding(@NonNull RadioGroup rootView, @NonNull ToggableRadio checkInd,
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
  public static WtRatingsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtRatingsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets its layout params from it;
    // adding it to the parent is done separately when requested.
    View root = inflater.inflate(R.layout.wt_ratings_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtRatingsHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // The radios are checked in the order ind, max, min; if several are absent, only the first of
    // them is reported.
    missingId: {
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

      // The group is not looked up because the root itself is cast, so a root of another type
      // throws ClassCastException here rather than the missing-view exception.
      RadioGroup radioGroup = (RadioGroup) rootView;

      return new WtRatingsHorizontalBinding((RadioGroup) rootView, checkInd, checkMax, checkMin,
          radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
