/*
 * Holds typed references to the fragment_describe layout: a zoomable image target, a hint button,
 * a text hint with an overlay view, an alignment view and a nested navigation binding. The inflate
 * overloads produce the root and hand it to bind, which resolves the six required children in
 * order. The instance is built only when all are present and the root is a RelativeLayout; a
 * missing child aborts with a NullPointerException naming its id.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zennedex.advancednaming.R;

import lannotra.therapylib.ui.view.ImageButton;

public final class FragmentDescribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton describeHint;

  /**
   * Plain View fields, here and for describeTextHintOverlay, accept whatever widget the layout
   * places at those ids.
   */
  @NonNull
  public final View describeHintAlign;

  @NonNull
  public final SubsamplingScaleImageView describeTarget;

  @NonNull
  public final TextView describeTextHint;

  @NonNull
  public final View describeTextHintOverlay;

  @NonNull
  public final NavigationGenerateBinding navigationContainer;

  private FragmentDescribeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton describeHint, @NonNull View describeHintAlign,
      @NonNull SubsamplingScaleImageView describeTarget, @NonNull TextView describeTextHint,
      @NonNull View describeTextHintOverlay,
      @NonNull NavigationGenerateBinding navigationContainer) {
    this.rootView = rootView;
    this.describeHint = describeHint;
    this.describeHintAlign = describeHintAlign;
    this.describeTarget = describeTarget;
    this.describeTextHint = describeTextHint;
    this.describeTextHintOverlay = describeTextHintOverlay;
    this.navigationContainer = navigationContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params while attachment happens below;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDescribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw after this block with id still set; for example, a missing
    // describe_text_hint leaves id at R.id.describe_text_hint, and the overlay and navigation
    // container are not searched.
    missingId: {
      id = R.id.describe_hint;
      ImageButton describeHint = ViewBindings.findChildViewById(rootView, id);
      if (describeHint == null) {
        break missingId;
      }

      id = R.id.describe_hint_align;
      View describeHintAlign = ViewBindings.findChildViewById(rootView, id);
      if (describeHintAlign == null) {
        break missingId;
      }

      id = R.id.describe_target;
      SubsamplingScaleImageView describeTarget = ViewBindings.findChildViewById(rootView, id);
      if (describeTarget == null) {
        break missingId;
      }

      id = R.id.describe_text_hint;
      TextView describeTextHint = ViewBindings.findChildViewById(rootView, id);
      if (describeTextHint == null) {
        break missingId;
      }

      id = R.id.describe_text_hint_overlay;
      View describeTextHintOverlay = ViewBindings.findChildViewById(rootView, id);
      if (describeTextHintOverlay == null) {
        break missingId;
      }

      id = R.id.navigation_container;
      View navigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationContainer == null) {
        break missingId;
      }
      // Only the container view was looked up; NavigationGenerateBinding.bind resolves its
      // children, and its result is stored in place of the raw view.
      NavigationGenerateBinding binding_navigationContainer = NavigationGenerateBinding.bind(navigationContainer);

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentDescribeBinding((RelativeLayout) rootView, describeHint, describeHintAlign,
          describeTarget, describeTextHint, describeTextHintOverlay, binding_navigationContainer);
    }
    // The package-qualified resource name, package:id/entry, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
