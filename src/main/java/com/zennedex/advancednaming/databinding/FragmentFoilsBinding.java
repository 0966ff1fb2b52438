/*
 * Holds typed references to the fragment_foils layout: two LinearLayout rows, six foil TextViews,
 * a close button and a spacer view. The inflate overloads produce the root and pass it to bind,
 * which looks up the required children in order. bind exits to a NullPointerException naming the
 * first missing id, and otherwise builds the instance. The root and rootView fields end up holding
 * the same RelativeLayout.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancednaming.R;

import lannotra.therapylib.ui.view.ImageButton;

public final class FragmentFoilsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomFoils;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final ImageButton ivClose;

  /**
   * Refers to the same RelativeLayout as rootView; both come from casting the argument to bind.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout topFoils;

  /**
   * tvFoil1 to tvFoil6 map one-to-one to tv_foil_1 through tv_foil_6 and are held as separate
   * fields, so code handling all foils must name each one.
   */
  @NonNull
  public final TextView tvFoil1;

  @NonNull
  public final TextView tvFoil2;

  @NonNull
  public final TextView tvFoil3;

  @NonNull
  public final TextView tvFoil4;

  @NonNull
  public final TextView tvFoil5;

  @NonNull
  public final TextView tvFoil6;

  private FragmentFoilsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomFoils, @NonNull View bottomMargin, @NonNull ImageButton ivClose,
      @NonNull RelativeLayout root, @NonNull LinearLayout topFoils, @NonNull TextView tvFoil1,
      @NonNull TextView tvFoil2, @NonNull TextView tvFoil3, @NonNull TextView tvFoil4,
      @NonNull TextView tvFoil5, @NonNull TextView tvFoil6) {
    this.rootView = rootView;
    this.bottomFoils = bottomFoils;
    this.bottomMargin = bottomMargin;
    this.ivClose = ivClose;
    this.root = root;
    this.topFoils = topFoils;
    this.tvFoil1 = tvFoil1;
    this.tvFoil2 = tvFoil2;
    this.tvFoil3 = tvFoil3;
    this.tvFoil4 = tvFoil4;
    this.tvFoil5 = tvFoil5;
    this.tvFoil6 = tvFoil6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoilsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params while attachment is done below;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_foils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoilsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw after this block with id still set to the failing
    // resource. For example, if tv_foil_4 is missing, id is R.id.tv_foil_4 in the message, and
    // tv_foil_5 and tv_foil_6 are never checked.
    missingId: {
      id = R.id.bottomFoils;
      LinearLayout bottomFoils = ViewBindings.findChildViewById(rootView, id);
      if (bottomFoils == null) {
        break missingId;
      }

      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root needs no lookup because it is the argument itself. A root that is not a
      // RelativeLayout fails here with ClassCastException, before topFoils or any foil text view
      // is searched.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.topFoils;
      LinearLayout topFoils = ViewBindings.findChildViewById(rootView, id);
      if (topFoils == null) {
        break missingId;
      }

      id = R.id.tv_foil_1;
      TextView tvFoil1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFoil1 == null) {
        break missingId;
      }

      id = R.id.tv_foil_2;
      TextView tvFoil2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFoil2 == null) {
        break missingId;
      }

      id = R.id.tv_foil_3;
      TextView tvFoil3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFoil3 == null) {
        break missingId;
      }

      id = R.id.tv_foil_4;
      TextView tvFoil4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFoil4 == null) {
        break missingId;
      }

      id = R.id.tv_foil_5;
      TextView tvFoil5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFoil5 == null) {
        break missingId;
      }

      id = R.id.tv_foil_6;
      TextView tvFoil6 = ViewBindings.findChildViewById(rootView, id);
      if (tvFoil6 == null) {
        break missingId;
      }

      // Repeats the cast already done for root; by this point it cannot fail.
      return new FragmentFoilsBinding((RelativeLayout) rootView, bottomFoils, bottomMargin,
          ivClose, root, topFoils, tvFoil1, tvFoil2, tvFoil3, tvFoil4, tvFoil5, tvFoil6);
    }
    // The package-qualified resource name, package:id/entry, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
