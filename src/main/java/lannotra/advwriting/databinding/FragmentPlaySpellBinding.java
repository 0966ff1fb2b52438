/*
 * Binds the fragment_play_spell layout: an input field with its container and overlay, a hint
 * check box and hint text, an answer list, navigation and check buttons, and replay controls.
 * inflate builds the tree from the layout resource and passes its root to bind. bind looks up
 * fifteen children by id in a fixed order and stores them, together with the root, as non-null
 * final fields. Lookup stops at the first missing id and throws NullPointerException with that
 * id's resource name, so a binding either has every view or is never created.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;
import lannotra.advwriting.view.AutoResizeEditText;
import lannotra.therapylib.ui.view.SelectableImageView;

public final class FragmentPlaySpellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here the hint action is a check box, so it carries checked state; the play-type binding's
   * actionHint is a SelectableImageView instead.
   */
  @NonNull
  public final AppCompatCheckBox actionHint;

  @NonNull
  public final AutoResizeEditText actionInput;

  @NonNull
  public final FrameLayout actionInputContainer;

  @NonNull
  public final SelectableImageView actionNext;

  @NonNull
  public final SelectableImageView actionPrev;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * inputOverlay and root.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final SelectableImageView check;

  @NonNull
  public final FrameLayout foilsSpellContainer;

  @NonNull
  public final SelectableImageView hearSentence;

  @NonNull
  public final RelativeLayout hintContainer;

  @NonNull
  public final View inputOverlay;

  @NonNull
  public final ListView listAnswers;

  /**
   * The child found under R.id.root; not to be confused with rootView, which getRoot returns.
   */
  @NonNull
  public final View root;

  @NonNull
  public final SelectableImageView spellRepeat;

  /**
   * textHint is a plain TextView here, whereas the play-type binding uses AutoResizeTextView.
   */
  @NonNull
  public final TextView textHint;

  /**
   * Private and reached only from bind, which has checked every argument for null before calling
   * it.
   */
  private FragmentPlaySpellBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox actionHint, @NonNull AutoResizeEditText actionInput,
      @NonNull FrameLayout actionInputContainer, @NonNull SelectableImageView actionNext,
      @NonNull SelectableImageView actionPrev, @NonNull View centerView,
      @NonNull SelectableImageView check, @NonNull FrameLayout foilsSpellContainer,
      @NonNull SelectableImageView hearSentence, @NonNull RelativeLayout hintContainer,
      @NonNull View inputOverlay, @NonNull ListView listAnswers, @NonNull View root,
      @NonNull SelectableImageView spellRepeat, @NonNull TextView textHint) {
    this.rootView = rootView;
    this.actionHint = actionHint;
    this.actionInput = actionInput;
    this.actionInputContainer = actionInputContainer;
    this.actionNext = actionNext;
    this.actionPrev = actionPrev;
    this.centerView = centerView;
    this.check = check;
    this.foilsSpellContainer = foilsSpellContainer;
    this.hearSentence = hearSentence;
    this.hintContainer = hintContainer;
    this.inputOverlay = inputOverlay;
    this.listAnswers = listAnswers;
    this.root = root;
    this.spellRepeat = spellRepeat;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaySpellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaySpellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but inflation never attaches the root; addView does that
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_spell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaySpellBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.action_hint;
      // Each lookup assigns id before searching, so if this one fails the exception names
      // action_hint rather than an id from an earlier step.
      AppCompatCheckBox actionHint = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.check;
      SelectableImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.foils_spell_container;
      FrameLayout foilsSpellContainer = ViewBindings.findChildViewById(rootView, id);
      if (foilsSpellContainer == null) {
        break missingId;
      }

      id = R.id.hear_sentence;
      SelectableImageView hearSentence = ViewBindings.findChildViewById(rootView, id);
      if (hearSentence == null) {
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

      id = R.id.root;
      View root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.spell_repeat;
      SelectableImageView spellRepeat = ViewBindings.findChildViewById(rootView, id);
      if (spellRepeat == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, otherwise ClassCastException. Arguments must follow
      // the constructor's parameter order. Five SelectableImageView, three View and two
      // FrameLayout parameters share types, so a swap would compile and bind the wrong views.
      return new FragmentPlaySpellBinding((RelativeLayout) rootView, actionHint, actionInput,
          actionInputContainer, actionNext, actionPrev, centerView, check, foilsSpellContainer,
          hearSentence, hintContainer, inputOverlay, listAnswers, root, spellRepeat, textHint);
    }
    // Only reached by a break; getResourceName turns the id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
