/*
 * Wraps the instruction_text_view layout, whose whole tree is the single TextView root, so bind
 * makes no id lookups and wraps the given view. Both inflate overloads end in bind, and getRoot
 * returns the TextView with its own type.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedex.advancedcomprehensiontherapy.R;

public final class InstructionTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private InstructionTextViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructionTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instruction_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionTextViewBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly with the argument name as the message, since no child lookup
    // runs that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException here.
    return new InstructionTextViewBinding((TextView) rootView);
  }
}
