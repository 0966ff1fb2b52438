/*
 * Exposes the hint_layout_single layout through the same two ImageButton fields, with the same
 * ids, as the both-buttons hint binding, so code holding either binding reaches playHintButton and
 * playHintRepeatSlowly by the same names. inflate adds the layout's views to the caller's parent
 * and binds that parent, which then becomes getRoot. bind throws unless both buttons are found.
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

public final class HintLayoutSingleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton playHintButton;

  @NonNull
  public final ImageButton playHintRepeatSlowly;

  private HintLayoutSingleBinding(@NonNull View rootView, @NonNull ImageButton playHintButton,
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
  public static HintLayoutSingleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, with an exception whose message is the argument
    // name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.hint_layout_single, parent);
    return bind(parent);
  }

  @NonNull
  public static HintLayoutSingleBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order decides the reported id: if both buttons are absent, the message names
      // play_hint_button, because it is checked first.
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

      return new HintLayoutSingleBinding(rootView, playHintButton, playHintRepeatSlowly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
