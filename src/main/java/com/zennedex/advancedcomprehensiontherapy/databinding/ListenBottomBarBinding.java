/*
 * Gives typed access to the listen_bottom_bar layout: a RelativeLayout root with next and previous
 * trial buttons, repeat and repeat-slowly buttons, and a LinearLayout named repeatControls. The
 * inflate overloads build the tree and pass it to bind. bind resolves all five children by id and
 * builds the binding only when every one is found; otherwise it throws with the resource name of
 * the first missing id.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.ui.view.ImageButton;

public final class ListenBottomBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton nextTrialButton;

  @NonNull
  public final ImageButton prevTrialButton;

  @NonNull
  public final ImageButton repeatButton;

  /**
   * Found like the buttons, through a search of rootView, so the repeat buttons are still found
   * wherever they sit inside the tree; bind does not check that they lie inside this layout.
   */
  @NonNull
  public final LinearLayout repeatControls;

  @NonNull
  public final ImageButton repeatSlowlyButton;

  private ListenBottomBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton nextTrialButton, @NonNull ImageButton prevTrialButton,
      @NonNull ImageButton repeatButton, @NonNull LinearLayout repeatControls,
      @NonNull ImageButton repeatSlowlyButton) {
    this.rootView = rootView;
    this.nextTrialButton = nextTrialButton;
    this.prevTrialButton = prevTrialButton;
    this.repeatButton = repeatButton;
    this.repeatControls = repeatControls;
    this.repeatSlowlyButton = repeatSlowlyButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the bar is created without a parent and has to be added to a container
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listen_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenBottomBarBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Order matters only for the message: with repeat_button and repeat_slowly_button both
      // missing, the exception names repeat_button, the first to fail.
      id = R.id.next_trial_button;
      ImageButton nextTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (nextTrialButton == null) {
        break missingId;
      }

      id = R.id.prev_trial_button;
      ImageButton prevTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (prevTrialButton == null) {
        break missingId;
      }

      id = R.id.repeat_button;
      ImageButton repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.repeat_controls;
      LinearLayout repeatControls = ViewBindings.findChildViewById(rootView, id);
      if (repeatControls == null) {
        break missingId;
      }

      id = R.id.repeat_slowly_button;
      ImageButton repeatSlowlyButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatSlowlyButton == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so it runs only after all five lookups succeed.
      return new ListenBottomBarBinding((RelativeLayout) rootView, nextTrialButton, prevTrialButton,
          repeatButton, repeatControls, repeatSlowlyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
