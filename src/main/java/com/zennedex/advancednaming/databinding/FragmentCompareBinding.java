/*
 * Holds typed references to the views of the fragment_compare layout, including a nested binding
 * for its navigation bar. The inflate overloads inflate that layout and pass the root to bind,
 * which resolves seventeen required children in a fixed order. The navigation_container view is
 * wrapped by NavigationGenerateBinding.bind and stored as that binding rather than as a raw view.
 * The instance is built only when every lookup returns a view; otherwise a NullPointerException
 * names the first absent id.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zennedex.advancednaming.R;

import lannotra.therapylib.ui.view.ImageButton;

public final class FragmentCompareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ImageButton here is the lannotra.therapylib type, not the Android widget, so the views at
   * btn_hint and btn_hint_text must be instances of it or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton btnHint;

  @NonNull
  public final ImageButton btnHintText;

  /**
   * Kept as a plain View, so any widget type placed at centerView is accepted.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final TextView compareAlike;

  @NonNull
  public final TextView compareDifferent;

  @NonNull
  public final ImageView compareImageTarget;

  @NonNull
  public final TextView compareTheyBoth;

  @NonNull
  public final RelativeLayout hintContainer;

  /**
   * Both image targets are SubsamplingScaleImageView instances from the subscaleview library,
   * looked up like any other child.
   */
  @NonNull
  public final SubsamplingScaleImageView ivCompareTargetLeft;

  @NonNull
  public final SubsamplingScaleImageView ivCompareTargetRight;

  /**
   * Holds the nested binding built from the navigation_container view, so callers reach the
   * navigation controls through it instead of looking them up again.
   */
  @NonNull
  public final NavigationGenerateBinding navigationContainer;

  @NonNull
  public final TextView thisOne;

  @NonNull
  public final TextView tvCompareTargetLeft;

  @NonNull
  public final TextView tvCompareTargetRight;

  @NonNull
  public final TextView tvLeftHint;

  @NonNull
  public final TextView tvRightHint;

  @NonNull
  public final TextView whileThisOne;

  private FragmentCompareBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnHint,
      @NonNull ImageButton btnHintText, @NonNull View centerView,
      @NonNull TextView compareAlike, @NonNull TextView compareDifferent,
      @NonNull ImageView compareImageTarget, @NonNull TextView compareTheyBoth,
      @NonNull RelativeLayout hintContainer,
      @NonNull SubsamplingScaleImageView ivCompareTargetLeft,
      @NonNull SubsamplingScaleImageView ivCompareTargetRight,
      @NonNull NavigationGenerateBinding navigationContainer, @NonNull TextView thisOne,
      @NonNull TextView tvCompareTargetLeft, @NonNull TextView tvCompareTargetRight,
      @NonNull TextView tvLeftHint, @NonNull TextView tvRightHint, @NonNull TextView whileThisOne) {
    this.rootView = rootView;
    this.btnHint = btnHint;
    this.btnHintText = btnHintText;
    this.centerView = centerView;
    this.compareAlike = compareAlike;
    this.compareDifferent = compareDifferent;
    this.compareImageTarget = compareImageTarget;
    this.compareTheyBoth = compareTheyBoth;
    this.hintContainer = hintContainer;
    this.ivCompareTargetLeft = ivCompareTargetLeft;
    this.ivCompareTargetRight = ivCompareTargetRight;
    this.navigationContainer = navigationContainer;
    this.thisOne = thisOne;
    this.tvCompareTargetLeft = tvCompareTargetLeft;
    this.tvCompareTargetRight = tvCompareTargetRight;
    this.tvLeftHint = tvLeftHint;
    this.tvRightHint = tvRightHint;
    this.whileThisOne = whileThisOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets LayoutInflater derive layout params from it while
    // attachment happens below; parent must be non-null when attachToParent is true, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks straight to the throw after this block, leaving id at the failing
    // resource. For example, if tv_left_hint is missing, every lookup through
    // tv_compare_target_right succeeds, then the break fires with id equal to R.id.tv_left_hint,
    // and tv_right_hint and while_this_one are never searched.
    missingId: {
      id = R.id.btn_hint;
      ImageButton btnHint = ViewBindings.findChildViewById(rootView, id);
      if (btnHint == null) {
        break missingId;
      }

      id = R.id.btn_hint_text;
      ImageButton btnHintText = ViewBindings.findChildViewById(rootView, id);
      if (btnHintText == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.compare_alike;
      TextView compareAlike = ViewBindings.findChildViewById(rootView, id);
      if (compareAlike == null) {
        break missingId;
      }

      id = R.id.compare_different;
      TextView compareDifferent = ViewBindings.findChildViewById(rootView, id);
      if (compareDifferent == null) {
        break missingId;
      }

      id = R.id.compare_image_target;
      ImageView compareImageTarget = ViewBindings.findChildViewById(rootView, id);
      if (compareImageTarget == null) {
        break missingId;
      }

      id = R.id.compare_they_both;
      TextView compareTheyBoth = ViewBindings.findChildViewById(rootView, id);
      if (compareTheyBoth == null) {
        break missingId;
      }

      id = R.id.hint_container;
      RelativeLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.iv_compare_target_left;
      SubsamplingScaleImageView ivCompareTargetLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCompareTargetLeft == null) {
        break missingId;
      }

      id = R.id.iv_compare_target_right;
      SubsamplingScaleImageView ivCompareTargetRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCompareTargetRight == null) {
        break missingId;
      }

      id = R.id.navigation_container;
      // Only the container view is found here; its own children are resolved by
      // NavigationGenerateBinding.bind on the next line.
      View navigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationContainer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception thrown by it surfaces before this_one
      // and the ids after it are checked.
      NavigationGenerateBinding binding_navigationContainer = NavigationGenerateBinding.bind(navigationContainer);

      id = R.id.this_one;
      TextView thisOne = ViewBindings.findChildViewById(rootView, id);
      if (thisOne == null) {
        break missingId;
      }

      id = R.id.tv_compare_target_left;
      TextView tvCompareTargetLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareTargetLeft == null) {
        break missingId;
      }

      id = R.id.tv_compare_target_right;
      TextView tvCompareTargetRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareTargetRight == null) {
        break missingId;
      }

      id = R.id.tv_left_hint;
      TextView tvLeftHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftHint == null) {
        break missingId;
      }

      id = R.id.tv_right_hint;
      TextView tvRightHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRightHint == null) {
        break missingId;
      }

      id = R.id.while_this_one;
      TextView whileThisOne = ViewBindings.findChildViewById(rootView, id);
      if (whileThisOne == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // after all children were found.
      return new FragmentCompareBinding((RelativeLayout) rootView, btnHint, btnHintText, centerView,
          compareAlike, compareDifferent, compareImageTarget, compareTheyBoth, hintContainer,
          ivCompareTargetLeft, ivCompareTargetRight, binding_navigationContainer, thisOne,
          tvCompareTargetLeft, tvCompareTargetRight, tvLeftHint, tvRightHint, whileThisOne);
    }
    // getResourceName gives the package-qualified form, package:id/entry, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
