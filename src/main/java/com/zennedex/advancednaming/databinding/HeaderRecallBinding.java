/*
 * Binds the header_recall layout, giving typed access to nine views inside a RelativeLayout root,
 * among them a text field, three image views and a hint button. The inflate methods create the
 * tree and pass its root to bind. bind resolves each id in turn and throws with the first id it
 * cannot find, so a returned instance always has every field set. Callers can also bind a tree
 * they already hold.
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
import com.zennedex.advancednaming.ui.view.EditText;

import lannotra.therapylib.ui.view.ImageButton;

public final class HeaderRecallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView btnHint;

  @NonNull
  public final ImageView btnKeyboard;

  @NonNull
  public final ImageView btnMicrophone;

  /**
   * The app's own EditText class from ui.view, not android.widget.EditText, so the view under
   * et_recall must be of that class.
   */
  @NonNull
  public final EditText etRecall;

  @NonNull
  public final RelativeLayout hintContainer;

  /**
   * ImageButton here is the library class imported from lannotra.therapylib.ui.view; the btn
   * fields are plain ImageView.
   */
  @NonNull
  public final ImageButton ivHintVerb;

  @NonNull
  public final RelativeLayout ratingsContainerLeft;

  @NonNull
  public final RelativeLayout whatContainer;

  /**
   * Private; bind supplies every argument after its lookups succeed, and nothing is re-checked
   * here.
   */
  private HeaderRecallBinding(@NonNull RelativeLayout rootView, @NonNull TextView action,
      @NonNull ImageView btnHint, @NonNull ImageView btnKeyboard, @NonNull ImageView btnMicrophone,
      @NonNull EditText etRecall, @NonNull RelativeLayout hintContainer,
      @NonNull ImageButton ivHintVerb, @NonNull RelativeLayout ratingsContainerLeft,
      @NonNull RelativeLayout whatContainer) {
    this.rootView = rootView;
    this.action = action;
    this.btnHint = btnHint;
    this.btnKeyboard = btnKeyboard;
    this.btnMicrophone = btnMicrophone;
    this.etRecall = etRecall;
    this.hintContainer = hintContainer;
    this.ivHintVerb = ivHintVerb;
    this.ratingsContainerLeft = ratingsContainerLeft;
    this.whatContainer = whatContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params because the inflater is told not to attach; the optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.header_recall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root already sits in
    // parent.
    return bind(root);
  }

  @NonNull
  public static HeaderRecallBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.btn_hint;
      ImageView btnHint = ViewBindings.findChildViewById(rootView, id);
      if (btnHint == null) {
        break missingId;
      }

      id = R.id.btn_keyboard;
      ImageView btnKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_microphone;
      ImageView btnMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (btnMicrophone == null) {
        break missingId;
      }

      id = R.id.et_recall;
      // The generic lookup casts to the app's EditText at this assignment, so a platform EditText
      // under et_recall fails with ClassCastException, not with the missing-view message.
      EditText etRecall = ViewBindings.findChildViewById(rootView, id);
      if (etRecall == null) {
        break missingId;
      }

      id = R.id.hint_container;
      RelativeLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.iv_hint_verb;
      // Same cast rule: the view under iv_hint_verb must be the library ImageButton.
      ImageButton ivHintVerb = ViewBindings.findChildViewById(rootView, id);
      if (ivHintVerb == null) {
        break missingId;
      }

      id = R.id.ratings_container_left;
      RelativeLayout ratingsContainerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ratingsContainerLeft == null) {
        break missingId;
      }

      id = R.id.what_container;
      RelativeLayout whatContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new HeaderRecallBinding((RelativeLayout) rootView, action, btnHint, btnKeyboard,
          btnMicrophone, etRecall, hintContainer, ivHintVerb, ratingsContainerLeft, whatContainer);
    }
    // For example, a missing et_recall gives "Missing required view with ID:
    // com.zennedex.advancednaming:id/et_recall".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
