/*
 * Exposes the two ImageButton views of the hint_layout_both layout, playHintButton and
 * playHintRepeatSlowly. inflate puts the layout's views straight into the caller's parent and then
 * binds that parent, so getRoot returns the parent rather than a newly created view. bind finds
 * both buttons by id below whatever root it is given and throws if either is absent.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.ui.view.ImageButton;

public final class HintLayoutBothBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton playHintButton;

  @NonNull
  public final ImageButton playHintRepeatSlowly;

  private HintLayoutBothBinding(@NonNull View rootView, @NonNull ImageButton playHintButton,
      @NonNull ImageButton playHintRepeatSlowly) {
    this.rootView = rootView;
    this.playHintButton = playHintButton;
    this.playHintRepeatSlowly = playHintRepeatSlowly;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HintLayoutBothBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time even though parent is annotated NonNull, so a null parent fails with a
    // message naming the argument before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind then
    // searches parent for the button ids.
    inflater.inflate(R.layout.hint_layout_both, parent);
    return bind(parent);
  }

  @NonNull
  public static HintLayoutBothBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.play_hint_button;
      ImageButton playHintButton = ViewBindings.findChildViewById(rootView, id);
      if (playHintButton == null) {
        break missingId;
      }

      id = R.id.play_hint_repeat_slowly;
      ImageButton playHintRepeatSlowly = ViewBindings.findChildViewById(rootView, id);
      if (playHintRepeatSlowly == null) {
        break missingId;
      }

      return new HintLayoutBothBinding(rootView, playHintButton, playHintRepeatSlowly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
