/*
 * Gives typed access to the views of the toolbar_write layout: the home action, the delete,
 * overlay, play settings and record buttons, the progress bar and text, a score container and an
 * auto-resizing category title. The inflate overloads build the view tree and pass its root to
 * bind. bind checks each required child in a fixed order and either returns a fully populated
 * binding or throws, naming the first missing id. The root RelativeLayout is both what getRoot
 * returns and the public toolbar field.
 */
package lannotra.advwriting.databinding;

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

import lannotra.advwriting.R;
import lannotra.therapylib.ui.view.AutoResizeTextView;
import lannotra.therapylib.ui.view.ImageButton;

public final class ToolbarWriteBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the same object is handed in as toolbar by bind.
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

  /**
   * Typed RelativeLayout here, so the view under score_layout in this layout must be a
   * RelativeLayout or the lookup's assignment fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout scoreLayout;

  @NonNull
  public final AutoResizeTextView titleCategory;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * Filled with rootView itself rather than a child lookup, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private, so instances come only through bind after each of the fourteen child lookups has
   * succeeded.
   */
  private ToolbarWriteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView actionHome,
      @NonNull ImageButton btnDeleteRecord, @NonNull ImageButton btnOverlay,
      @NonNull ImageButton btnPlaySettings, @NonNull ImageButton btnRecord, @NonNull View centerView,
      @NonNull RelativeLayout containerRecord, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressLayout, @NonNull TextView progressText,
      @NonNull RelativeLayout scoreLayout, @NonNull AutoResizeTextView titleCategory,
      @NonNull RelativeLayout titleContainer, @NonNull RelativeLayout toolbar) {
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the root detached with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the explicit addView below does the
    // attaching. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ToolbarWriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it holds the id of the view that was not
    // found. For example, with action_home through btn_record present and centerView absent, the
    // message names centerView.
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
      RelativeLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.title_category;
      // The generic lookup returns the view typed by the assignment, so a view of another class
      // under title_category throws ClassCastException instead of taking the missing-view path.
      AutoResizeTextView titleCategory = ViewBindings.findChildViewById(rootView, id);
      if (titleCategory == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root cast comes after every child lookup, so a root that is not a RelativeLayout fails
      // here only once all children were found.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      // Reached only when no lookup broke out of the block, so each argument is non-null.
      return new ToolbarWriteBinding((RelativeLayout) rootView, actionHome, btnDeleteRecord,
          btnOverlay, btnPlaySettings, btnRecord, centerView, containerRecord, progressBar,
          progressLayout, progressText, scoreLayout, titleCategory, titleContainer, toolbar);
    }
    // Maps the id of the failed lookup to its resource name; the failure is reported as
    // NullPointerException with that name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
