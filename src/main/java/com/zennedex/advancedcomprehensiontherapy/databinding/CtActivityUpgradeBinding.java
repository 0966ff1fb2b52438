/*
 * Binds the ct_activity_upgrade layout. inflate creates the view tree, and bind resolves two image
 * buttons and an image by ID, throwing a NullPointerException that names the first ID not found.
 * The root RelativeLayout is held both as the private rootView returned by getRoot() and as the
 * public rootview field.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.ui.view.ImageButton;

public final class CtActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNotnow;

  @NonNull
  public final ImageButton btnYesplease;

  @NonNull
  public final ImageView ivUpgrade;

  /**
   * Same object as rootView and the result of getRoot(). The two names differ only in letter case,
   * so edits must keep them apart.
   */
  @NonNull
  public final RelativeLayout rootview;

  private CtActivityUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnNotnow, @NonNull ImageButton btnYesplease,
      @NonNull ImageView ivUpgrade, @NonNull RelativeLayout rootview) {
    this.rootView = rootView;
    this.btnNotnow = btnNotnow;
    this.btnYesplease = btnYesplease;
    this.ivUpgrade = ivUpgrade;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true needs a non-null parent, because the view is added with addView
   * after inflation rather than by the inflater.
   */
  @NonNull
  public static CtActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ct_activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtActivityUpgradeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_notnow;
      ImageButton btnNotnow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotnow == null) {
        break missingId;
      }

      id = R.id.btn_yesplease;
      ImageButton btnYesplease = ViewBindings.findChildViewById(rootView, id);
      if (btnYesplease == null) {
        break missingId;
      }

      id = R.id.iv_upgrade;
      ImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      // Taken by casting the root, not by a lookup, so it cannot trigger the missing-ID path. A
      // root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rootview = (RelativeLayout) rootView;

      return new CtActivityUpgradeBinding((RelativeLayout) rootView, btnNotnow, btnYesplease,
          ivUpgrade, rootview);
    }
    // Reached only after a break, with id holding the first of btn_notnow, btn_yesplease and
    // iv_upgrade that was not found, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
