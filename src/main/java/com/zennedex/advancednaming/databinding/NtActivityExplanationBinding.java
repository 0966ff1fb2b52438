/*
 * Binds the nt_activity_explanation layout, a RelativeLayout with previous, next and "don't show"
 * image views around a SubsamplingScaleImageView, to typed fields. inflate builds the tree and
 * calls bind, which finds each of the four children by id and either returns the holder or throws
 * naming the first id that could not be found.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zennedex.advancednaming.R;

public final class NtActivityExplanationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView dontShow;

  /**
   * Typed as the subsampling library's view so callers can use its image-loading and zoom API
   * directly, without casting.
   */
  @NonNull
  public final SubsamplingScaleImageView ivTarget;

  @NonNull
  public final ImageView nextBtn;

  private NtActivityExplanationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnPrev,
      @NonNull ImageView dontShow, @NonNull SubsamplingScaleImageView ivTarget,
      @NonNull ImageView nextBtn) {
    this.rootView = rootView;
    this.btnPrev = btnPrev;
    this.dontShow = dontShow;
    this.ivTarget = ivTarget;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NtActivityExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NtActivityExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then attaching only when asked, keeps the parent's layout
    // params and avoids a second add.
    View root = inflater.inflate(R.layout.nt_activity_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NtActivityExplanationBinding bind(@NonNull View rootView) {
    int id;
    // The block is left early by break, so only the id of the first missing view reaches the
    // message; for example, with btn_prev and dont_show present but iv_target absent, iv_target is
    // reported.
    missingId: {
      id = R.id.btn_prev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.dont_show;
      ImageView dontShow = ViewBindings.findChildViewById(rootView, id);
      if (dontShow == null) {
        break missingId;
      }

      id = R.id.iv_target;
      // If a view with this id exists but is not a SubsamplingScaleImageView, the assignment
      // throws ClassCastException rather than reaching the missing-id path.
      SubsamplingScaleImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed; the root cast assumes the layout's top element
      // is a RelativeLayout.
      return new NtActivityExplanationBinding((RelativeLayout) rootView, btnPrev, dontShow, ivTarget,
          nextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
