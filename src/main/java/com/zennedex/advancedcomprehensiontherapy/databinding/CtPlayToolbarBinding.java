/*
 * Binds the ct_play_toolbar layout. inflate builds the tree, and bind finds thirteen children
 * below the RelativeLayout root, among them image buttons, score and progress text views, a
 * ProgressBar and a Space. Each lookup assigns id first, so when one returns null the error path
 * can name exactly that ID in a NullPointerException. Only a full set of views reaches the private
 * constructor, so fields never hold null, and the root itself is exposed only through getRoot().
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.ui.view.ImageButton;

public final class CtPlayToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton actionHome;

  /**
   * Declared as ImageView while its neighbours use the imported ImageButton type. The view at
   * btn_play_settings therefore needs only to be an ImageView or one of its subclasses.
   */
  @NonNull
  public final ImageView btnPlaySettings;

  @NonNull
  public final ImageButton hintButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageButton recordButton;

  /**
   * A Space from androidx.legacy, a view that draws nothing and only takes room. It is still a
   * required lookup, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space recordMarginLeft;

  @NonNull
  public final LinearLayout scoreLayout;

  /**
   * The bar and progressText are separate views, and nothing here ties their values together. A
   * caller that changes progress has to update each of them.
   */
  @NonNull
  public final ProgressBar toolbarProgress;

  @NonNull
  public final RelativeLayout toolbarProgressbarLayout;

  @NonNull
  public final TextView tvCorrectScore;

  @NonNull
  public final TextView tvIncorrectScore;

  @NonNull
  public final TextView tvLevelName;

  /**
   * Only bind calls this, after all thirteen lookups succeed. It just stores the references in
   * final fields, so the binding adds no state beyond the views themselves.
   */
  private CtPlayToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton actionHome, @NonNull ImageView btnPlaySettings,
      @NonNull ImageButton hintButton, @NonNull ImageButton playButton,
      @NonNull TextView progressText, @NonNull ImageButton recordButton,
      @NonNull Space recordMarginLeft, @NonNull LinearLayout scoreLayout,
      @NonNull ProgressBar toolbarProgress, @NonNull RelativeLayout toolbarProgressbarLayout,
      @NonNull TextView tvCorrectScore, @NonNull TextView tvIncorrectScore,
      @NonNull TextView tvLevelName) {
    this.rootView = rootView;
    this.actionHome = actionHome;
    this.btnPlaySettings = btnPlaySettings;
    this.hintButton = hintButton;
    this.playButton = playButton;
    this.progressText = progressText;
    this.recordButton = recordButton;
    this.recordMarginLeft = recordMarginLeft;
    this.scoreLayout = scoreLayout;
    this.toolbarProgress = toolbarProgress;
    this.toolbarProgressbarLayout = toolbarProgressbarLayout;
    this.tvCorrectScore = tvCorrectScore;
    this.tvIncorrectScore = tvIncorrectScore;
    this.tvLevelName = tvLevelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtPlayToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to resolve the root's layout params, with attaching turned off.
   * That keeps the returned view the toolbar root. addView then attaches on request, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static CtPlayToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ct_play_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs from action_home down to tv_level_name in the order written. With both hint_button
   * and tv_level_name missing, the exception names hint_button.
   */
  @NonNull
  public static CtPlayToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_home;
      ImageButton actionHome = ViewBindings.findChildViewById(rootView, id);
      if (actionHome == null) {
        break missingId;
      }

      id = R.id.btn_play_settings;
      // The result is cast to ImageView on assignment. A view under btn_play_settings that is not
      // an ImageView throws ClassCastException instead of being reported missing.
      ImageView btnPlaySettings = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySettings == null) {
        break missingId;
      }

      id = R.id.hint_button;
      ImageButton hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.record_button;
      ImageButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.record_margin_left;
      // The declared type is the androidx.legacy Space. A view of another class at
      // record_margin_left fails this cast on assignment, not the null check.
      Space recordMarginLeft = ViewBindings.findChildViewById(rootView, id);
      if (recordMarginLeft == null) {
        break missingId;
      }

      id = R.id.score_layout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      ProgressBar toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }

      id = R.id.toolbar_progressbar_layout;
      RelativeLayout toolbarProgressbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgressbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_correct_score;
      TextView tvCorrectScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectScore == null) {
        break missingId;
      }

      id = R.id.tv_incorrect_score;
      TextView tvIncorrectScore = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrectScore == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast to RelativeLayout here,
      // so a root of another type fails with ClassCastException after all the children were found.
      return new CtPlayToolbarBinding((RelativeLayout) rootView, actionHome, btnPlaySettings,
          hintButton, playButton, progressText, recordButton, recordMarginLeft, scoreLayout,
          toolbarProgress, toolbarProgressbarLayout, tvCorrectScore, tvIncorrectScore, tvLevelName);
    }
    // Resolves the failed numeric ID to its package:type/entry name so the message points at the
    // exact layout entry. This runs only after a break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
