/*
 * Binds the toolbar_compare layout: a RelativeLayout toolbar holding an ImageView, four library
 * ImageButtons, a plain View, three TextViews, three RelativeLayouts, a ProgressBar and a nested
 * ratings layout. inflate builds the tree from R.layout.toolbar_compare and hands the root to
 * bind. bind looks up fourteen ids in a fixed order, takes the toolbar from the root itself and
 * wraps the ratings view in its own binding. It then either constructs the object or throws,
 * naming the first missing id.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancednaming.R;

import lannotra.therapylib.ui.view.ImageButton;

public final class ToolbarCompareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionHome;

  @NonNull
  public final ImageButton btnDeleteRecord;

  @NonNull
  public final ImageButton btnOverlay;

  @NonNull
  public final ImageButton btnPlaySettings;

  @NonNull
  public final ImageButton btnRecord;

  /**
   * Declared as plain View, so any view class carrying the centerView id satisfies the lookup, and
   * callers get no narrower type without a cast.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final TextView compareContrast;

  @NonNull
  public final RelativeLayout compareTitle;

  @NonNull
  public final RelativeLayout containerRecord;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressText;

  /**
   * Holds a nested binding rather than a View: bind finds the included layout's root by id and
   * wraps it with RatingsHorizontalBinding.bind.
   */
  @NonNull
  public final RatingsHorizontalBinding ratings;

  /**
   * Same object as rootView; it is taken from the root, not looked up by id.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView variations;

  private ToolbarCompareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView actionHome,
      @NonNull ImageButton btnDeleteRecord, @NonNull ImageButton btnOverlay,
      @NonNull ImageButton btnPlaySettings, @NonNull ImageButton btnRecord,
      @NonNull View centerView, @NonNull TextView compareContrast,
      @NonNull RelativeLayout compareTitle, @NonNull RelativeLayout containerRecord,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressText, @NonNull RatingsHorizontalBinding ratings,
      @NonNull RelativeLayout toolbar, @NonNull TextView variations) {
    this.rootView = rootView;
    this.actionHome = actionHome;
    this.btnDeleteRecord = btnDeleteRecord;
    this.btnOverlay = btnOverlay;
    this.btnPlaySettings = btnPlaySettings;
    this.btnRecord = btnRecord;
    this.centerView = centerView;
    this.compareContrast = compareContrast;
    this.compareTitle = compareTitle;
    this.containerRecord = containerRecord;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.ratings = ratings;
    this.toolbar = toolbar;
    this.variations = variations;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, for callers that add the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root; with true the inflater
    // would return parent instead, and bind's RelativeLayout cast would then apply to the parent.
    View root = inflater.inflate(R.layout.toolbar_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCompareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.action_home;
      ImageView actionHome = ViewBindings.findChildViewById(rootView, id);
      if (actionHome == null) {
        break missingId;
      }

      id = R.id.btn_delete_record;
      ImageButton btnDeleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteRecord == null) {
        break missingId;
      }

      id = R.id.btn_overlay;
      ImageButton btnOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnOverlay == null) {
        break missingId;
      }

      id = R.id.btn_play_settings;
      ImageButton btnPlaySettings = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySettings == null) {
        break missingId;
      }

      id = R.id.btn_record;
      ImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.compare_contrast;
      TextView compareContrast = ViewBindings.findChildViewById(rootView, id);
      if (compareContrast == null) {
        break missingId;
      }

      id = R.id.compare_title;
      RelativeLayout compareTitle = ViewBindings.findChildViewById(rootView, id);
      if (compareTitle == null) {
        break missingId;
      }

      id = R.id.container_record;
      RelativeLayout containerRecord = ViewBindings.findChildViewById(rootView, id);
      if (containerRecord == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Found as a plain View first so it can be passed to the nested binding; a missing ratings
      // id breaks out here before RatingsHorizontalBinding.bind runs.
      id = R.id.ratings;
      View ratings = ViewBindings.findChildViewById(rootView, id);
      if (ratings == null) {
        break missingId;
      }
      RatingsHorizontalBinding binding_ratings = RatingsHorizontalBinding.bind(ratings);

      // The root itself serves as the toolbar, so no id lookup or null check is needed; a
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      id = R.id.variations;
      TextView variations = ViewBindings.findChildViewById(rootView, id);
      if (variations == null) {
        break missingId;
      }

      // Reaching this return means all fourteen lookups found a view; the root is passed twice, as
      // rootView and as toolbar.
      return new ToolbarCompareBinding((RelativeLayout) rootView, actionHome, btnDeleteRecord,
          btnOverlay, btnPlaySettings, btnRecord, centerView, compareContrast, compareTitle,
          containerRecord, progressBar, progressLayout, progressText, binding_ratings, toolbar,
          variations);
    }
    // Only the first missing id in lookup order is reported; for example, with progressText and
    // variations both absent, the message names progressText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
