/*
 * Gives typed access to the views in the nt_activity_upgrade layout. Either inflate overload
 * creates the layout and passes its root to bind. bind looks up each required child by id and
 * stops at the first one that is absent, throwing with that id's resource name. When every child
 * is found, it builds the binding through the private constructor.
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

import com.zennedex.advancednaming.R;

import lannotra.therapylib.ui.view.ImageButton;

public final class NtActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNotnow;

  @NonNull
  public final ImageButton btnYesplease;

  @NonNull
  public final ImageView ivUpgrade;

  @NonNull
  public final RelativeLayout navigationContainer;

  /**
   * Holds the same object as rootView, because bind casts the root view itself instead of
   * searching for a child with this name.
   */
  @NonNull
  public final RelativeLayout root;

  private NtActivityUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnNotnow, @NonNull ImageButton btnYesplease,
      @NonNull ImageView ivUpgrade, @NonNull RelativeLayout navigationContainer,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.btnNotnow = btnNotnow;
    this.btnYesplease = btnYesplease;
    this.ivUpgrade = ivUpgrade;
    this.navigationContainer = navigationContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NtActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NtActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // the parent. With true, bind would receive the parent and search the wrong tree. When
    // attaching is wanted, it is done afterwards with addView.
    View root = inflater.inflate(R.layout.nt_activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NtActivityUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so after a break id still names the absent view. For
    // example, if btn_notnow is found and btn_yesplease is missing, the message names
    // btn_yesplease and the later lookups never run.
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

      id = R.id.navigation_container;
      RelativeLayout navigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationContainer == null) {
        break missingId;
      }

      // Cast instead of looked up, because findChildViewById searches the root's descendants and
      // not the root itself. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      return new NtActivityUpgradeBinding((RelativeLayout) rootView, btnNotnow, btnYesplease,
          ivUpgrade, navigationContainer, root);
    }
    // Reached only through a break; the numeric id is turned into its readable resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
