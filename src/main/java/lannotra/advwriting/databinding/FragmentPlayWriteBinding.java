/*
 * Binds the views of the fragment_play_write layout to typed fields, so callers reach them without
 * repeated lookups. The one-argument inflate delegates to the three-argument one, which inflates
 * the layout and hands the root to bind. bind looks up all sixteen required child views by id in a
 * fixed order and builds the object only when every one is found. The root must be a
 * RelativeLayout. Every public field is final and non-null once construction succeeds, and getRoot
 * returns that root.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;
import lannotra.advwriting.view.ImeEditText;
import lannotra.therapylib.ui.view.SelectableImageView;

public final class FragmentPlayWriteBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view object that was passed to
   * bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox actionHint;

  @NonNull
  public final RelativeLayout actionHintContainer;

  @NonNull
  public final ImeEditText actionInput;

  @NonNull
  public final FrameLayout actionInputContainer;

  @NonNull
  public final SelectableImageView actionNext;

  @NonNull
  public final SelectableImageView actionPrev;

  @NonNull
  public final View centerView;

  @NonNull
  public final RelativeLayout checkContainer;

  @NonNull
  public final FrameLayout foilsSpellContainer;

  @NonNull
  public final RelativeLayout hintContainer;

  @NonNull
  public final RelativeLayout navigationContainer;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final ImageView writeClear;

  @NonNull
  public final RelativeLayout writeMainContainer;

  @NonNull
  public final ImageView writeReplay;

  @NonNull
  public final SelectableImageView writeSubmit;

  /**
   * Private so that instances come only from bind, which has already confirmed every argument
   * exists before this runs.
   */
  private FragmentPlayWriteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox actionHint, @NonNull RelativeLayout actionHintContainer,
      @NonNull ImeEditText actionInput, @NonNull FrameLayout actionInputContainer,
      @NonNull SelectableImageView actionNext, @NonNull SelectableImageView actionPrev,
      @NonNull View centerView, @NonNull RelativeLayout checkContainer,
      @NonNull FrameLayout foilsSpellContainer, @NonNull RelativeLayout hintContainer,
      @NonNull RelativeLayout navigationContainer, @NonNull TextView textHint,
      @NonNull ImageView writeClear, @NonNull RelativeLayout writeMainContainer,
      @NonNull ImageView writeReplay, @NonNull SelectableImageView writeSubmit) {
    this.rootView = rootView;
    this.actionHint = actionHint;
    this.actionHintContainer = actionHintContainer;
    this.actionInput = actionInput;
    this.actionInputContainer = actionInputContainer;
    this.actionNext = actionNext;
    this.actionPrev = actionPrev;
    this.centerView = centerView;
    this.checkContainer = checkContainer;
    this.foilsSpellContainer = foilsSpellContainer;
    this.hintContainer = hintContainer;
    this.navigationContainer = navigationContainer;
    this.textHint = textHint;
    this.writeClear = writeClear;
    this.writeMainContainer = writeMainContainer;
    this.writeReplay = writeReplay;
    this.writeSubmit = writeSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params.
    // Attaching is done separately below, so bind receives the same root either way. When parent
    // is null, no params are derived.
    View root = inflater.inflate(R.layout.fragment_play_write, parent, false);
    // attachToParent requires a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so when a view is absent the break leaves id
   * naming that view. The first missing id in the order below is the one reported, even if later
   * ones are also absent.
   */
  @NonNull
  public static FragmentPlayWriteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_hint;
      // findChildViewById returns null rather than throwing when no view has the id, which is what
      // each null check relies on.
      AppCompatCheckBox actionHint = ViewBindings.findChildViewById(rootView, id);
      if (actionHint == null) {
        break missingId;
      }

      id = R.id.action_hint_container;
      RelativeLayout actionHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionHintContainer == null) {
        break missingId;
      }

      id = R.id.action_input;
      ImeEditText actionInput = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.check_container;
      RelativeLayout checkContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkContainer == null) {
        break missingId;
      }

      id = R.id.foils_spell_container;
      FrameLayout foilsSpellContainer = ViewBindings.findChildViewById(rootView, id);
      if (foilsSpellContainer == null) {
        break missingId;
      }

      id = R.id.hint_container;
      RelativeLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.navigation_container;
      RelativeLayout navigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationContainer == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.write_clear;
      ImageView writeClear = ViewBindings.findChildViewById(rootView, id);
      if (writeClear == null) {
        break missingId;
      }

      id = R.id.write_main_container;
      RelativeLayout writeMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (writeMainContainer == null) {
        break missingId;
      }

      id = R.id.write_replay;
      ImageView writeReplay = ViewBindings.findChildViewById(rootView, id);
      if (writeReplay == null) {
        break missingId;
      }

      id = R.id.write_submit;
      SelectableImageView writeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (writeSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, and it
      // runs only after every lookup has succeeded.
      return new FragmentPlayWriteBinding((RelativeLayout) rootView, actionHint,
          actionHintContainer, actionInput, actionInputContainer, actionNext, actionPrev,
          centerView, checkContainer, foilsSpellContainer, hintContainer, navigationContainer,
          textHint, writeClear, writeMainContainer, writeReplay, writeSubmit);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException when the layout lacks a required view. A layout edit that
    // removes or renames one of these ids therefore fails here at bind time rather than later when
    // the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
