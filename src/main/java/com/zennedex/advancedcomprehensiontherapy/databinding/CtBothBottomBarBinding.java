/*
 * Binds the ct_both_bottom_bar layout to typed fields. inflate builds the tree, and bind finds
 * seven child views below the RelativeLayout root, failing with a NullPointerException that names
 * the first missing ID. No public field refers to the root, so callers reach the container only
 * through getRoot(). The private constructor runs only after every lookup succeeds, so each field
 * is non-null.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.ui.view.ImageButton;

public final class CtBothBottomBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton nextTrialButton;

  @NonNull
  public final ImageButton prevTrialButton;

  @NonNull
  public final ImageButton repeatButton;

  @NonNull
  public final RelativeLayout repeatControls;

  @NonNull
  public final ImageButton repeatSlowlyButton;

  @NonNull
  public final LinearLayout trialTaskLayout;

  @NonNull
  public final TextView tvTrialTask;

  /**
   * Called only from bind, with views it has already checked. The fields are final, so a binding
   * keeps the same views for its whole life.
   */
  private CtBothBottomBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton nextTrialButton, @NonNull ImageButton prevTrialButton,
      @NonNull ImageButton repeatButton, @NonNull RelativeLayout repeatControls,
      @NonNull ImageButton repeatSlowlyButton, @NonNull LinearLayout trialTaskLayout,
      @NonNull TextView tvTrialTask) {
    this.rootView = rootView;
    this.nextTrialButton = nextTrialButton;
    this.prevTrialButton = prevTrialButton;
    this.repeatButton = repeatButton;
    this.repeatControls = repeatControls;
    this.repeatSlowlyButton = repeatSlowlyButton;
    this.trialTaskLayout = trialTaskLayout;
    this.tvTrialTask = tvTrialTask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtBothBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to resolve the root's layout params and never attaches.
   * Attaching happens through addView, which requires a non-null parent whenever attachToParent is
   * true.
   */
  @NonNull
  public static CtBothBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ct_both_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, from next_trial_button to tv_trial_task. If both
   * repeat_button and tv_trial_task are missing, only repeat_button appears in the exception.
   */
  @NonNull
  public static CtBothBottomBarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.next_trial_button;
      // The generic lookup is cast to ImageButton on assignment. A view of another type under this
      // ID throws ClassCastException, not the missing-view error.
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
      RelativeLayout repeatControls = ViewBindings.findChildViewById(rootView, id);
      if (repeatControls == null) {
        break missingId;
      }

      id = R.id.repeat_slowly_button;
      ImageButton repeatSlowlyButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatSlowlyButton == null) {
        break missingId;
      }

      id = R.id.trial_task_layout;
      LinearLayout trialTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (trialTaskLayout == null) {
        break missingId;
      }

      id = R.id.tv_trial_task;
      TextView tvTrialTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTask == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups. A root of any other type
      // therefore fails with ClassCastException only once every child has been found.
      return new CtBothBottomBarBinding((RelativeLayout) rootView, nextTrialButton, prevTrialButton,
          repeatButton, repeatControls, repeatSlowlyButton, trialTaskLayout, tvTrialTask);
    }
    // getResourceName gives the full package:type/entry name of the ID that failed, so the message
    // points at the layout entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
