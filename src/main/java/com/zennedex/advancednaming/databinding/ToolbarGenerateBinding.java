/*
 * Binds the toolbar_generate layout, a RelativeLayout toolbar with an ImageView, six library
 * ImageButtons, a record container, a progress area and a timer text view. inflate builds the tree
 * from R.layout.toolbar_generate and passes the root to bind. bind looks up twelve ids in a fixed
 * order, takes the toolbar from the root itself, and either constructs the binding or throws,
 * naming the first missing id. Unlike the compare toolbar it has no nested binding; each field is
 * a direct view reference set once in the private constructor.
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

public final class ToolbarGenerateBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; toolbar refers to the same RelativeLayout.
   */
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

  @NonNull
  public final RelativeLayout containerRecord;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressText;

  /**
   * reset and timerStart are typed as the lannotra.therapylib ImageButton, not the platform one. A
   * layout declaring another class for these ids fails with ClassCastException during bind.
   */
  @NonNull
  public final ImageButton reset;

  @NonNull
  public final ImageButton timerStart;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvTimer;

  private ToolbarGenerateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView actionHome,
      @NonNull ImageButton btnDeleteRecord, @NonNull ImageButton btnOverlay,
      @NonNull ImageButton btnPlaySettings, @NonNull ImageButton btnRecord,
      @NonNull RelativeLayout containerRecord, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressLayout, @NonNull TextView progressText,
      @NonNull ImageButton reset, @NonNull ImageButton timerStart,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.actionHome = actionHome;
    this.btnDeleteRecord = btnDeleteRecord;
    this.btnOverlay = btnOverlay;
    this.btnPlaySettings = btnPlaySettings;
    this.btnRecord = btnRecord;
    this.containerRecord = containerRecord;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.reset = reset;
    this.timerStart = timerStart;
    this.toolbar = toolbar;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no parent-derived layout parameters until a caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_generate, parent, false);
    // A true attachToParent with a null parent fails on this addView call, so callers passing true
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view tree inflated elsewhere, as long as its root is a RelativeLayout and it
   * contains all twelve ids with the expected classes.
   */
  @NonNull
  public static ToolbarGenerateBinding bind(@NonNull View rootView) {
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

      // reset and timer_start are checked after the progress views, so a layout missing both
      // progressText and reset reports progressText.
      id = R.id.reset;
      ImageButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.timer_start;
      ImageButton timerStart = ViewBindings.findChildViewById(rootView, id);
      if (timerStart == null) {
        break missingId;
      }

      // Taken by cast from the root rather than by lookup; id is not reassigned here, so its
      // position between timer_start and tv_timer does not change which id an exception names.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Only reached after the last lookup, tv_timer, succeeds.
      return new ToolbarGenerateBinding((RelativeLayout) rootView, actionHome, btnDeleteRecord,
          btnOverlay, btnPlaySettings, btnRecord, containerRecord, progressBar, progressLayout,
          progressText, reset, timerStart, toolbar, tvTimer);
    }
    // getResourceName converts the integer id left by the failed lookup into its resource name,
    // which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
