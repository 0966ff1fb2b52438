/*
 * Inflates or wraps the question_title tree and exposes five required descendants as typed fields:
 * a hint image, two containers, a speak button and the question text. inflate creates the tree
 * unattached, adds it to a parent only when asked, and hands it to bind. bind looks up each id in
 * a fixed order and builds an instance only if all are found. The first missing id ends binding
 * with a NullPointerException naming it.
 */
package lannotra.advreading.databinding;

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

import lannotra.advreading.R;
import lannotra.therapylib.ui.view.ImageButton;

public final class QuestionTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by its own id, separately from ivHintContainer; bind does not check that the image
   * sits inside that container.
   */
  @NonNull
  public final ImageView ivHint;

  /**
   * Required even though only a RelativeLayout type is checked; any subclass of it satisfies the
   * assignment.
   */
  @NonNull
  public final RelativeLayout ivHintContainer;

  @NonNull
  public final RelativeLayout ivSoundTitleContainer;

  @NonNull
  public final ImageButton speakInstructions;

  @NonNull
  public final TextView tvQuestion;

  private QuestionTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHint,
      @NonNull RelativeLayout ivHintContainer, @NonNull RelativeLayout ivSoundTitleContainer,
      @NonNull ImageButton speakInstructions, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.ivHintContainer = ivHintContainer;
    this.ivSoundTitleContainer = ivSoundTitleContainer;
    this.speakInstructions = speakInstructions;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.question_title, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionTitleBinding bind(@NonNull View rootView) {
    // Holds the id under search; after a break its value names the missing view.
    int id;
    // The first null ends the search. A missing iv_sound_title_container leaves id at that value,
    // and speak_instructions and tv_question are never looked up.
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_hint_container;
      RelativeLayout ivHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivHintContainer == null) {
        break missingId;
      }

      id = R.id.iv_sound_title_container;
      RelativeLayout ivSoundTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundTitleContainer == null) {
        break missingId;
      }

      id = R.id.speak_instructions;
      // The layout must use lannotra.therapylib.ui.view.ImageButton here. Any other class throws
      // ClassCastException on assignment.
      ImageButton speakInstructions = ViewBindings.findChildViewById(rootView, id);
      if (speakInstructions == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new QuestionTitleBinding((RelativeLayout) rootView, ivHint, ivHintContainer,
          ivSoundTitleContainer, speakInstructions, tvQuestion);
    }
    // Turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
