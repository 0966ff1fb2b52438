/*
 * Binds the nt_activity_instructions layout, a RelativeLayout with an instructions text, a next
 * image and an included titled toolbar, to typed fields. inflate builds the tree and calls bind,
 * which checks the three children in order and wraps the toolbar in its own nested binding before
 * returning the holder.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancednaming.R;

import lannotra.therapylib.databinding.ToolbarHomeTitleBinding;

public final class NtActivityInstructionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final ImageView nextBtn;

  /**
   * A nested binding for the included toolbar layout rather than a View, so its title and buttons
   * come from that object's fields.
   */
  @NonNull
  public final ToolbarHomeTitleBinding toolbar;

  private NtActivityInstructionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView instructions, @NonNull ImageView nextBtn,
      @NonNull ToolbarHomeTitleBinding toolbar) {
    this.rootView = rootView;
    this.instructions = instructions;
    this.nextBtn = nextBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NtActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NtActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so layout params come from the parent; the explicit addView
    // only runs when attachToParent is true.
    View root = inflater.inflate(R.layout.nt_activity_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NtActivityInstructionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a failure in any of the three leaves the right id
    // for the message; with instructions present but nextBtn absent, nextBtn is named.
    missingId: {
      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only reached when the toolbar root exists; checking the views inside it is left to
      // ToolbarHomeTitleBinding.bind.
      ToolbarHomeTitleBinding binding_toolbar = ToolbarHomeTitleBinding.bind(toolbar);

      return new NtActivityInstructionsBinding((RelativeLayout) rootView, instructions, nextBtn,
          binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
