/*
 * Wraps the views of the toolbar_play_create layout in typed, final fields so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required child by id, in a fixed order, and passes the found views to the
 * private constructor. bind can also be called directly on a tree inflated elsewhere. Instances
 * come only from bind, so every field is set once and is non-null. The root must be a
 * RelativeLayout, and it is exposed both through getRoot and through the toolbar field.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancednaming.R;

import lannotra.therapylib.ui.view.ActiveRadio;
import lannotra.therapylib.ui.view.ImageButton;

public final class ToolbarPlayCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton actionHome;

  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final ImageButton btnPlaySettings;

  @NonNull
  public final ActiveRadio fifthButton;

  @NonNull
  public final ActiveRadio firstButton;

  @NonNull
  public final ActiveRadio fourthButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ActiveRadio secondButton;

  @NonNull
  public final ActiveRadio sevenButton;

  @NonNull
  public final ActiveRadio sixButton;

  @NonNull
  public final ActiveRadio thirdButton;

  /**
   * Filled with the root view itself rather than a looked-up child, so anything done to toolbar
   * acts on the whole bound layout.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ImageButton toolbarBack;

  @NonNull
  public final RelativeLayout toolbarBackContainer;

  @NonNull
  public final ImageButton toolbarForward;

  @NonNull
  public final RelativeLayout toolbarForwardContainer;

  /**
   * Private so that only bind, after checking every looked-up view for null, can create a binding;
   * the arguments are stored as given, without further checks.
   */
  private ToolbarPlayCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton actionHome, @NonNull ImageButton btnHelp,
      @NonNull ImageButton btnPlaySettings, @NonNull ActiveRadio fifthButton,
      @NonNull ActiveRadio firstButton, @NonNull ActiveRadio fourthButton,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressText, @NonNull RadioGroup radioGroup,
      @NonNull ActiveRadio secondButton, @NonNull ActiveRadio sevenButton,
      @NonNull ActiveRadio sixButton, @NonNull ActiveRadio thirdButton,
      @NonNull RelativeLayout toolbar, @NonNull ImageButton toolbarBack,
      @NonNull RelativeLayout toolbarBackContainer, @NonNull ImageButton toolbarForward,
      @NonNull RelativeLayout toolbarForwardContainer) {
    this.rootView = rootView;
    this.actionHome = actionHome;
    this.btnHelp = btnHelp;
    this.btnPlaySettings = btnPlaySettings;
    this.fifthButton = fifthButton;
    this.firstButton = firstButton;
    this.fourthButton = fourthButton;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.radioGroup = radioGroup;
    this.secondButton = secondButton;
    this.sevenButton = sevenButton;
    this.sixButton = sixButton;
    this.thirdButton = thirdButton;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarBackContainer = toolbarBackContainer;
    this.toolbarForward = toolbarForward;
    this.toolbarForwardContainer = toolbarForwardContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout the binding was built from, not a new view.
    return rootView;
  }

  @NonNull
  public static ToolbarPlayCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPlayCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root from it;
    // attaching is always left to the step below, so parent may be null when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.toolbar_play_create, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it; the view
    // is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children with ViewBindings.findChildViewById, which searches the descendants of
   * rootView, and stops at the first one that is missing. The lookups run in field order, which
   * decides which id is reported when several are absent. For example, if action_home is found but
   * btn_help is not, id holds R.id.btn_help at the break and the error names btn_help. The generic
   * return casts each view to its field type, so a view of another type with the right id fails
   * with ClassCastException.
   */
  @NonNull
  public static ToolbarPlayCreateBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break, with
    // id still set to the lookup that failed.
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

      id = R.id.fifth_button;
      ActiveRadio fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.first_button;
      ActiveRadio firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.fourth_button;
      ActiveRadio fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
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

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.second_button;
      ActiveRadio secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.seven_button;
      ActiveRadio sevenButton = ViewBindings.findChildViewById(rootView, id);
      if (sevenButton == null) {
        break missingId;
      }

      id = R.id.six_button;
      ActiveRadio sixButton = ViewBindings.findChildViewById(rootView, id);
      if (sixButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      ActiveRadio thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // This cast runs after fourteen lookups and before the last four, so a root that is not a
      // RelativeLayout fails here with ClassCastException, even if later children are missing.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      id = R.id.toolbar_back;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_back_container;
      RelativeLayout toolbarBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_forward;
      ImageButton toolbarForward = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForward == null) {
        break missingId;
      }

      id = R.id.toolbar_forward_container;
      RelativeLayout toolbarForwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForwardContainer == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the root is passed twice, as rootView
      // and as toolbar.
      return new ToolbarPlayCreateBinding((RelativeLayout) rootView, actionHome, btnHelp,
          btnPlaySettings, fifthButton, firstButton, fourthButton, progressBar, progressLayout,
          progressText, radioGroup, secondButton, sevenButton, sixButton, thirdButton, toolbar,
          toolbarBack, toolbarBackContainer, toolbarForward, toolbarForwardContainer);
    }
    // getResourceName turns the int id into its full resource name, of the form
    // package:id/btn_help, so the message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads end in bind, so they raise this same exception for a layout that
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
