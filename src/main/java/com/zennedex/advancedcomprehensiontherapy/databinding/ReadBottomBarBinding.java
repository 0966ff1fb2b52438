/*
 * Binds the read_bottom_bar layout so that callers get the previous and next trial buttons and the
 * trial task text view as typed fields. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up next_trial_button, prev_trial_button and tv_trial_task in that order
 * and throws a NullPointerException naming the first one absent. The root must be a RelativeLayout
 * for the final cast to succeed.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.ui.view.ImageButton;

/**
 * Holds the views of R.layout.read_bottom_bar. Both buttons use
 * lannotra.therapylib.ui.view.ImageButton, not the android.widget class.
 */
public final class ReadBottomBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton nextTrialButton;

  @NonNull
  public final ImageButton prevTrialButton;

  /**
   * Text view found by id tv_trial_task; it may be any TextView subclass.
   */
  @NonNull
  public final TextView tvTrialTask;

  private ReadBottomBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton nextTrialButton, @NonNull ImageButton prevTrialButton,
      @NonNull TextView tvTrialTask) {
    this.rootView = rootView;
    this.nextTrialButton = nextTrialButton;
    this.prevTrialButton = prevTrialButton;
    this.tvTrialTask = tvTrialTask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the inflater returns the new root. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.read_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadBottomBarBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // The check order decides the message: if both buttons are missing, only next_trial_button is
    // named.
    missingId: {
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

      id = R.id.tv_trial_task;
      TextView tvTrialTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTask == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type shows up as
      // ClassCastException only when no child is missing.
      return new ReadBottomBarBinding((RelativeLayout) rootView, nextTrialButton, prevTrialButton,
          tvTrialTask);
    }
    // Turns the failing id into its full resource name so that the exception identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
