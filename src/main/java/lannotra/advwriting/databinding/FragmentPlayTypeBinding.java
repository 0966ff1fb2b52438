/*
 * Binds the fragment_play_type layout: an input field with its container and overlay, a hint
 * button, hint text and container, an answer list, navigation and check buttons, a clear icon, a
 * repeat container and two replay buttons. inflate creates the tree from the layout resource and
 * passes the root to bind, which finds fifteen children by id in a fixed order. All of them become
 * non-null final fields next to the root. The first missing id ends the lookup with a
 * NullPointerException naming it, so no partly filled binding is ever returned.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;
import lannotra.advwriting.view.AutoResizeEditText;
import lannotra.therapylib.ui.view.AutoResizeTextView;
import lannotra.therapylib.ui.view.SelectableImageView;

public final class FragmentPlayTypeBinding implements ViewBinding {
  /**
   * The inflated layout itself, exposed through getRoot; it is private, while every child field is
   * public.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SelectableImageView actionHint;

  @NonNull
  public final AutoResizeEditText actionInput;

  @NonNull
  public final FrameLayout actionInputContainer;

  @NonNull
  public final SelectableImageView actionNext;

  @NonNull
  public final SelectableImageView actionPrev;

  @NonNull
  public final View centerList;

  @NonNull
  public final SelectableImageView check;

  @NonNull
  public final RelativeLayout hintContainer;

  @NonNull
  public final View inputOverlay;

  @NonNull
  public final ListView listAnswers;

  @NonNull
  public final RelativeLayout repeatContainer;

  /**
   * textHint is an AutoResizeTextView here, while the spell binding's textHint is a plain
   * TextView.
   */
  @NonNull
  public final AutoResizeTextView textHint;

  /**
   * typeClear is a plain ImageView, unlike the six SelectableImageView fields in this binding.
   */
  @NonNull
  public final ImageView typeClear;

  @NonNull
  public final SelectableImageView typeRepeat;

  @NonNull
  public final SelectableImageView typeRepeatSlowly;

  /**
   * Private; bind is the only caller and checks each view for null first.
   */
  private FragmentPlayTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectableImageView actionHint, @NonNull AutoResizeEditText actionInput,
      @NonNull FrameLayout actionInputContainer, @NonNull SelectableImageView actionNext,
      @NonNull SelectableImageView actionPrev, @NonNull View centerList,
      @NonNull SelectableImageView check, @NonNull RelativeLayout hintContainer,
      @NonNull View inputOverlay, @NonNull ListView listAnswers,
      @NonNull RelativeLayout repeatContainer, @NonNull AutoResizeTextView textHint,
      @NonNull ImageView typeClear, @NonNull SelectableImageView typeRepeat,
      @NonNull SelectableImageView typeRepeatSlowly) {
    this.rootView = rootView;
    this.actionHint = actionHint;
    this.actionInput = actionInput;
    this.actionInputContainer = actionInputContainer;
    this.actionNext = actionNext;
    this.actionPrev = actionPrev;
    this.centerList = centerList;
    this.check = check;
    this.hintContainer = hintContainer;
    this.inputOverlay = inputOverlay;
    this.listAnswers = listAnswers;
    this.repeatContainer = repeatContainer;
    this.textHint = textHint;
    this.typeClear = typeClear;
    this.typeRepeat = typeRepeat;
    this.typeRepeatSlowly = typeRepeatSlowly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent generate layout params for the root without
    // adding it. The add happens below only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.action_hint;
      SelectableImageView actionHint = ViewBindings.findChildViewById(rootView, id);
      if (actionHint == null) {
        break missingId;
      }

      id = R.id.action_input;
      AutoResizeEditText actionInput = ViewBindings.findChildViewById(rootView, id);
      if (actionInput == null) {
        break missingId;
      }

      id = R.id.action_input_container;
      FrameLayout actionInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionInputContainer == null) {
        break missingId;
      }

      id = R.id.action_next;
      SelectableImageView actionNext = ViewBindings.findChildViewById(rootView, id);
      if (actionNext == null) {
        break missingId;
      }

      id = R.id.action_prev;
      SelectableImageView actionPrev = ViewBindings.findChildViewById(rootView, id);
      if (actionPrev == null) {
        break missingId;
      }

      id = R.id.center_list;
      View centerList = ViewBindings.findChildViewById(rootView, id);
      if (centerList == null) {
        break missingId;
      }

      id = R.id.check;
      SelectableImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.hint_container;
      RelativeLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.input_overlay;
      View inputOverlay = ViewBindings.findChildViewById(rootView, id);
      if (inputOverlay == null) {
        break missingId;
      }

      id = R.id.list_answers;
      ListView listAnswers = ViewBindings.findChildViewById(rootView, id);
      if (listAnswers == null) {
        break missingId;
      }

      id = R.id.repeat_container;
      RelativeLayout repeatContainer = ViewBindings.findChildViewById(rootView, id);
      if (repeatContainer == null) {
        break missingId;
      }

      id = R.id.text_hint;
      AutoResizeTextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.type_clear;
      ImageView typeClear = ViewBindings.findChildViewById(rootView, id);
      if (typeClear == null) {
        break missingId;
      }

      id = R.id.type_repeat;
      SelectableImageView typeRepeat = ViewBindings.findChildViewById(rootView, id);
      if (typeRepeat == null) {
        break missingId;
      }

      id = R.id.type_repeat_slowly;
      // This is the last lookup; once it passes, all fifteen children exist and the constructor
      // call below cannot receive null.
      SelectableImageView typeRepeatSlowly = ViewBindings.findChildViewById(rootView, id);
      if (typeRepeatSlowly == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout, else ClassCastException. Arguments
      // follow the constructor's order. With six SelectableImageView, two View and two
      // RelativeLayout parameters sharing types, a swapped pair would still compile.
      return new FragmentPlayTypeBinding((RelativeLayout) rootView, actionHint, actionInput,
          actionInputContainer, actionNext, actionPrev, centerList, check, hintContainer, inputOverlay,
          listAnswers, repeatContainer, textHint, typeClear, typeRepeat, typeRepeatSlowly);
    }
    // Reached only through a break, with id holding the failed lookup's value. For example, if
    // every view up to listAnswers is found but repeat_container is absent, id is
    // R.id.repeat_container and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
