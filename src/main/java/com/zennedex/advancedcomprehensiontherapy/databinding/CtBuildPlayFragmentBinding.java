/*
 * Binds the ct_build_play_fragment layout. inflate creates the tree under a RelativeLayout root,
 * and bind resolves eight children by ID into final fields. These include a
 * SubsamplingScaleImageView and the keyboard and sentence layouts from the app's drag_n_drop view
 * package. Lookups run in the order written, and the first ID not found is reported by name in a
 * NullPointerException. Otherwise the private constructor stores all eight views, so every field
 * is non-null for the binding's lifetime.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop.KeyboardLayout;
import com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop.SentenceLayout;

import lannotra.therapylib.ui.view.ImageButton;

public final class CtBuildPlayFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton checkButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final FrameLayout hintLayout;

  /**
   * Typed as SubsamplingScaleImageView, so the layout must declare that class at image_target. A
   * plain ImageView there fails bind with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final SubsamplingScaleImageView imageTarget;

  /**
   * KeyboardLayout, like SentenceLayout below, is an app class. The views at keyboard and sentence
   * must be of these classes, or the cast on assignment in bind throws.
   */
  @NonNull
  public final KeyboardLayout keyboard;

  @NonNull
  public final ImageButton playHintButton;

  @NonNull
  public final SentenceLayout sentence;

  @NonNull
  public final TextView textHint;

  private CtBuildPlayFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton checkButton, @NonNull ImageView closeImage,
      @NonNull FrameLayout hintLayout, @NonNull SubsamplingScaleImageView imageTarget,
      @NonNull KeyboardLayout keyboard, @NonNull ImageButton playHintButton,
      @NonNull SentenceLayout sentence, @NonNull TextView textHint) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.closeImage = closeImage;
    this.hintLayout = hintLayout;
    this.imageTarget = imageTarget;
    this.keyboard = keyboard;
    this.playHintButton = playHintButton;
    this.sentence = sentence;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtBuildPlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent so the root gets fitting layout params but never lets the inflater attach. A
   * requested attach happens through addView, which requires a non-null parent.
   */
  @NonNull
  public static CtBuildPlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ct_build_play_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as it is a RelativeLayout holding all eight
   * IDs. The root cast happens last, when the binding is constructed.
   */
  @NonNull
  public static CtBuildPlayFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkButton;
      ImageButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      FrameLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.image_target;
      // The generic lookup's result is cast to the scale image view type here. A mismatched class
      // under image_target throws at this line instead of breaking to the error path.
      SubsamplingScaleImageView imageTarget = ViewBindings.findChildViewById(rootView, id);
      if (imageTarget == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardLayout keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.play_hint_button;
      ImageButton playHintButton = ViewBindings.findChildViewById(rootView, id);
      if (playHintButton == null) {
        break missingId;
      }

      id = R.id.sentence;
      SentenceLayout sentence = ViewBindings.findChildViewById(rootView, id);
      if (sentence == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // Reached only with all eight views found. rootView itself is never searched, only cast for
      // the private field.
      return new CtBuildPlayFragmentBinding((RelativeLayout) rootView, checkButton, closeImage,
          hintLayout, imageTarget, keyboard, playHintButton, sentence, textHint);
    }
    // Runs only after a break. id then holds the failed lookup, for example text_hint if only that
    // view is absent, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
