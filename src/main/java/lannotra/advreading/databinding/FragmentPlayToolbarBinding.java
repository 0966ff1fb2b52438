/*
 * Binds the fragment_play_toolbar layout: a RelativeLayout root whose thirteen required children
 * are stored in public final fields. inflate builds the view tree and passes its root to bind.
 * bind looks up every child by id in a fixed order and stops at the first absent one, reporting it
 * by resource name; otherwise it builds the binding through the private constructor. The fields
 * mix platform widgets with project view classes, so each lookup depends on the layout declaring a
 * class assignable to its field.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;
import lannotra.advreading.ui.view.StepSwitcher;
import lannotra.therapylib.ui.view.ImageButton;

/**
 * Holds the views of the fragment_play_toolbar layout. Several fields use project view classes:
 * ImageButton comes from lannotra.therapylib, not android.widget. The layout must declare those
 * exact classes, or the typed lookup throws ClassCastException.
 */
public final class FragmentPlayToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that bind receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.action_home; ids in this layout use underscores, while the field names use
   * camelCase.
   */
  @NonNull
  public final ImageButton actionHome;

  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final ImageButton btnPlaySettings;

  @NonNull
  public final ImageButton deleteRecord;

  @NonNull
  public final RelativeLayout navigationTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageButton recordButton;

  /**
   * A Space from androidx.legacy.widget, not android.widget.Space; the layout must declare a class
   * assignable to it for the typed lookup to succeed.
   */
  @NonNull
  public final Space recordMarginLeft;

  /**
   * Only the presence and type of this view are checked here.
   */
  @NonNull
  public final StepSwitcher stepSwitcher;

  @NonNull
  public final ImageButton toolbarBack;

  @NonNull
  public final ImageButton toolbarForward;

  /**
   * Stores the arguments unchanged and is reachable only from bind.
   */
  private FragmentPlayToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton actionHome, @NonNull ImageButton btnHelp,
      @NonNull ImageButton btnPlaySettings, @NonNull ImageButton deleteRecord,
      @NonNull RelativeLayout navigationTop, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressLayout, @NonNull TextView progressText,
      @NonNull ImageButton recordButton, @NonNull Space recordMarginLeft,
      @NonNull StepSwitcher stepSwitcher, @NonNull ImageButton toolbarBack,
      @NonNull ImageButton toolbarForward) {
    this.rootView = rootView;
    this.actionHome = actionHome;
    this.btnHelp = btnHelp;
    this.btnPlaySettings = btnPlaySettings;
    this.deleteRecord = deleteRecord;
    this.navigationTop = navigationTop;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.recordButton = recordButton;
    this.recordMarginLeft = recordMarginLeft;
    this.stepSwitcher = stepSwitcher;
    this.toolbarBack = toolbarBack;
    this.toolbarForward = toolbarForward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // from it while still returning the root itself.
    View root = inflater.inflate(R.layout.fragment_play_toolbar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; otherwise addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break lands after this block, where id is the lookup that returned null.
    missingId: {
      id = R.id.action_home;
      ImageButton actionHome = ViewBindings.findChildViewById(rootView, id);
      if (actionHome == null) {
        break missingId;
      }

      id = R.id.btn_help;
      ImageButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_play_settings;
      ImageButton btnPlaySettings = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySettings == null) {
        break missingId;
      }

      id = R.id.delete_record;
      ImageButton deleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecord == null) {
        break missingId;
      }

      id = R.id.navigation_top;
      RelativeLayout navigationTop = ViewBindings.findChildViewById(rootView, id);
      if (navigationTop == null) {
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

      id = R.id.record_button;
      ImageButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.record_margin_left;
      Space recordMarginLeft = ViewBindings.findChildViewById(rootView, id);
      if (recordMarginLeft == null) {
        break missingId;
      }

      id = R.id.stepSwitcher;
      // Fetched as StepSwitcher; if the layout declares an unrelated view class here, the
      // assignment throws ClassCastException instead of taking the missing-view path.
      StepSwitcher stepSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (stepSwitcher == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_forward;
      ImageButton toolbarForward = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForward == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root cast then requires a
      // RelativeLayout.
      return new FragmentPlayToolbarBinding((RelativeLayout) rootView, actionHome, btnHelp,
          btnPlaySettings, deleteRecord, navigationTop, progressBar, progressLayout, progressText,
          recordButton, recordMarginLeft, stepSwitcher, toolbarBack, toolbarForward);
    }
    // The message carries the full resource name, e.g. "lannotra.advreading:id/toolbar_forward".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout missing a toolbar view fails at bind time, in the
    // caller of inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
