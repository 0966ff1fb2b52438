/*
 * Binds the answer_row layout, one row with a question TextView, a speak button, a hint area and a
 * sound-title container, placed in a PlayItemLayout from this app. A row can be inflated straight
 * into a parent through inflate, or an existing row view can be handed to bind. Either way, bind
 * must find all five child IDs before the binding exists. A missing ID throws NullPointerException
 * with the resource name.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;
import lannotra.advreading.ui.view.PlayItemLayout;
import lannotra.therapylib.ui.view.ImageButton;

public final class AnswerRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class carrying iv_hint_container is accepted.
   */
  @NonNull
  public final View ivHintContainer;

  @NonNull
  public final RelativeLayout ivSoundTitleContainer;

  /**
   * The view under question_container must be this app's PlayItemLayout or a subclass, or the
   * assignment in bind fails.
   */
  @NonNull
  public final PlayItemLayout questionContainer;

  @NonNull
  public final ImageButton speakInstructions;

  @NonNull
  public final TextView tvQuestion;

  private AnswerRowBinding(@NonNull RelativeLayout rootView, @NonNull View ivHintContainer,
      @NonNull RelativeLayout ivSoundTitleContainer, @NonNull PlayItemLayout questionContainer,
      @NonNull ImageButton speakInstructions, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.ivHintContainer = ivHintContainer;
    this.ivSoundTitleContainer = ivSoundTitleContainer;
    this.questionContainer = questionContainer;
    this.speakInstructions = speakInstructions;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the row's container as parent lets its layout params apply. With attachToParent
    // true, addView appends the row as the last child of parent, which must then be non-null.
    View root = inflater.inflate(R.layout.answer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerRowBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so after a break it names the missing view. Example: if
    // speak_instructions is absent, the first three lookups pass and R.id.speak_instructions is
    // reported.
    missingId: {
      id = R.id.iv_hint_container;
      View ivHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivHintContainer == null) {
        break missingId;
      }

      id = R.id.iv_sound_title_container;
      RelativeLayout ivSoundTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundTitleContainer == null) {
        break missingId;
      }

      id = R.id.question_container;
      PlayItemLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.speak_instructions;
      ImageButton speakInstructions = ViewBindings.findChildViewById(rootView, id);
      if (speakInstructions == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only with all five views found; the cast throws if the row root is not a
      // RelativeLayout.
      return new AnswerRowBinding((RelativeLayout) rootView, ivHintContainer,
          ivSoundTitleContainer, questionContainer, speakInstructions, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
