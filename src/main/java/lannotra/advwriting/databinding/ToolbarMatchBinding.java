/*
 * Holds typed references to the views of the toolbar_match layout, so callers reach the home
 * action, the record and overlay buttons, the progress views and the correct and incorrect score
 * texts without their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root to bind directly. bind
 * looks up each required child in a fixed order and builds the binding only when every one is
 * found. The first absent view aborts with an exception naming its resource. All fields are final,
 * so the binding keeps the same views for its lifetime.
 */
package lannotra.advwriting.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;
import lannotra.therapylib.ui.view.ImageButton;

public final class ToolbarMatchBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind passes the same object in as the public toolbar
   * field.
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
  public final View centerView;

  @NonNull
  public final RelativeLayout containerRecord;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final TextView titleCategory;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * Not found by a child lookup: bind fills it with rootView itself cast to RelativeLayout, so it
   * is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvCorrectScore;

  @NonNull
  public final TextView tvIncorrectScore;

  /**
   * Private so instances come only from bind, which passes a view it has checked for null as each
   * argument.
   */
  private ToolbarMatchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView actionHome,
      @NonNull ImageButton btnDeleteRecord, @NonNull ImageButton btnOverlay,
      @NonNull ImageButton btnPlaySettings, @NonNull ImageButton btnRecord, @NonNull View centerView,
      @NonNull RelativeLayout containerRecord, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressLayout, @NonNull TextView progressText,
      @NonNull LinearLayout scoreLayout, @NonNull TextView titleCategory,
      @NonNull RelativeLayout titleContainer, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvCorrectScore, @NonNull TextView tvIncorrectScore) {
    this.rootView = rootView;
    this.actionHome = actionHome;
    this.btnDeleteRecord = btnDeleteRecord;
    this.btnOverlay = btnOverlay;
    this.btnPlaySettings = btnPlaySettings;
    this.btnRecord = btnRecord;
    this.centerView = centerView;
    this.containerRecord = containerRecord;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.scoreLayout = scoreLayout;
    this.titleCategory = titleCategory;
    this.titleContainer = titleContainer;
    this.toolbar = toolbar;
    this.tvCorrectScore = tvCorrectScore;
    this.tvIncorrectScore = tvIncorrectScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no layout params derived from
   * a parent.
   */
  @NonNull
  public static ToolbarMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false, so the inflater can use the parent for layout params while
    // attaching is left to the explicit addView below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.toolbar_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing child still throws even though the
    // root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static ToolbarMatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a null result leaves id naming exactly that
    // view. For example, if btn_overlay is absent, action_home and btn_delete_record were found,
    // id still holds R.id.btn_overlay, and the exception names btn_overlay.
    missingId: {
      id = R.id.action_home;
      // Searches among rootView's children and their subtrees; null means no view with this id is
      // present there.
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

      id = R.id.score_layout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.title_category;
      TextView titleCategory = ViewBindings.findChildViewById(rootView, id);
      if (titleCategory == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast comes in the middle of the sequence: a root that is not a RelativeLayout fails
      // here with ClassCastException before the two score texts are checked.
      RelativeLayout toolbar = (RelativeLayout) rootView;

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

      // Reached only when every lookup returned non-null, so each field of the new binding holds a
      // found view.
      return new ToolbarMatchBinding((RelativeLayout) rootView, actionHome, btnDeleteRecord,
          btnOverlay, btnPlaySettings, btnRecord, centerView, containerRecord, progressBar,
          progressLayout, progressText, scoreLayout, titleCategory, titleContainer, toolbar,
          tvCorrectScore, tvIncorrectScore);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    // NullPointerException is the type thrown for a missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
