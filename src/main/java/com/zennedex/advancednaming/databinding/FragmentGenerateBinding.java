/*
 * Holds typed references to the views of the fragment_generate layout, so callers can reach them
 * without repeated id lookups. A caller gets an instance from one of the two inflate methods,
 * which inflate the layout and hand the new root to bind, or calls bind directly on a view tree it
 * already holds. bind looks up twenty-one child ids in a fixed order and builds nested bindings
 * for the two included sub-layouts. It then passes everything to the private constructor. The
 * first id that cannot be found aborts the whole bind with an exception naming that id, and every
 * field is final, so a returned instance is always fully populated.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancednaming.R;

public final class FragmentGenerateBinding implements ViewBinding {
  /**
   * The root passed to bind, stored after a cast to RelativeLayout and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCorrect;

  @NonNull
  public final ImageButton btnIncorrect;

  @NonNull
  public final RelativeLayout btnIncorrectContainer;

  @NonNull
  public final ImageButton btnRepeat;

  @NonNull
  public final RelativeLayout btnRepeatContainer;

  @NonNull
  public final RelativeLayout buttonsContainer;

  @NonNull
  public final RelativeLayout correctContainer;

  /**
   * A nested binding rather than a raw view: bind turns the view under the include id into a
   * SoundContainerBinding before storing it.
   */
  @NonNull
  public final SoundContainerBinding include;

  @NonNull
  public final RelativeLayout incorrectContainer;

  /**
   * The three minus buttons use the library class lannotra.therapylib.ui.view.ImageButton, written
   * out in full because the imported ImageButton is the platform widget used by btnCorrect,
   * btnIncorrect and btnRepeat.
   */
  @NonNull
  public final lannotra.therapylib.ui.view.ImageButton minusCorrect;

  @NonNull
  public final lannotra.therapylib.ui.view.ImageButton minusIncorrect;

  @NonNull
  public final lannotra.therapylib.ui.view.ImageButton minusRepeat;

  /**
   * Also a nested binding, built by NavigationGenerateBinding.bind from the view under
   * navigation_container.
   */
  @NonNull
  public final NavigationGenerateBinding navigationContainer;

  @NonNull
  public final View overlayScoring;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout repeatContainer;

  @NonNull
  public final RelativeLayout scoringContainer;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvIncorrect;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind; it stores the references as given and checks
   * nothing, relying on bind having already rejected any missing view.
   */
  private FragmentGenerateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCorrect, @NonNull ImageButton btnIncorrect,
      @NonNull RelativeLayout btnIncorrectContainer, @NonNull ImageButton btnRepeat,
      @NonNull RelativeLayout btnRepeatContainer, @NonNull RelativeLayout buttonsContainer,
      @NonNull RelativeLayout correctContainer, @NonNull SoundContainerBinding include,
      @NonNull RelativeLayout incorrectContainer,
      @NonNull lannotra.therapylib.ui.view.ImageButton minusCorrect,
      @NonNull lannotra.therapylib.ui.view.ImageButton minusIncorrect,
      @NonNull lannotra.therapylib.ui.view.ImageButton minusRepeat,
      @NonNull NavigationGenerateBinding navigationContainer, @NonNull View overlayScoring,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout repeatContainer,
      @NonNull RelativeLayout scoringContainer, @NonNull TextView tvCorrect,
      @NonNull TextView tvIncorrect, @NonNull TextView tvRepeat, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCorrect = btnCorrect;
    this.btnIncorrect = btnIncorrect;
    this.btnIncorrectContainer = btnIncorrectContainer;
    this.btnRepeat = btnRepeat;
    this.btnRepeatContainer = btnRepeatContainer;
    this.buttonsContainer = buttonsContainer;
    this.correctContainer = correctContainer;
    this.include = include;
    this.incorrectContainer = incorrectContainer;
    this.minusCorrect = minusCorrect;
    this.minusIncorrect = minusIncorrect;
    this.minusRepeat = minusRepeat;
    this.navigationContainer = navigationContainer;
    this.overlayScoring = overlayScoring;
    this.progressBar = progressBar;
    this.repeatContainer = repeatContainer;
    this.scoringContainer = scoringContainer;
    this.tvCorrect = tvCorrect;
    this.tvIncorrect = tvIncorrect;
    this.tvRepeat = tvRepeat;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the layout
   * class without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but parent is still passed so the root receives
    // layout params generated by that parent; attaching, if asked for, happens on the next step.
    View root = inflater.inflate(R.layout.fragment_generate, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_correct;
      // findChildViewById searches the descendants of rootView, and its generic result takes the
      // declared type, so a view of another class under this id fails here with ClassCastException
      // instead of reaching the missing-view message.
      ImageButton btnCorrect = ViewBindings.findChildViewById(rootView, id);
      if (btnCorrect == null) {
        break missingId;
      }

      id = R.id.btn_incorrect;
      ImageButton btnIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (btnIncorrect == null) {
        break missingId;
      }

      id = R.id.btn_incorrect_container;
      RelativeLayout btnIncorrectContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnIncorrectContainer == null) {
        break missingId;
      }

      id = R.id.btn_repeat;
      ImageButton btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btn_repeat_container;
      RelativeLayout btnRepeatContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatContainer == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      RelativeLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.correct_container;
      RelativeLayout correctContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctContainer == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the later lookups, so it
      // is created even if a later id turns out to be missing.
      SoundContainerBinding binding_include = SoundContainerBinding.bind(include);

      id = R.id.incorrect_container;
      RelativeLayout incorrectContainer = ViewBindings.findChildViewById(rootView, id);
      if (incorrectContainer == null) {
        break missingId;
      }

      id = R.id.minus_correct;
      // Declared with the library ImageButton class; a platform ImageButton under minus_correct
      // would fail this assignment with ClassCastException.
      lannotra.therapylib.ui.view.ImageButton minusCorrect = ViewBindings.findChildViewById(rootView, id);
      if (minusCorrect == null) {
        break missingId;
      }

      id = R.id.minus_incorrect;
      lannotra.therapylib.ui.view.ImageButton minusIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (minusIncorrect == null) {
        break missingId;
      }

      id = R.id.minus_repeat;
      lannotra.therapylib.ui.view.ImageButton minusRepeat = ViewBindings.findChildViewById(rootView, id);
      if (minusRepeat == null) {
        break missingId;
      }

      id = R.id.navigation_container;
      View navigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationContainer == null) {
        break missingId;
      }
      // Like the include binding, this is built before the remaining lookups run.
      NavigationGenerateBinding binding_navigationContainer = NavigationGenerateBinding.bind(navigationContainer);

      id = R.id.overlay_scoring;
      View overlayScoring = ViewBindings.findChildViewById(rootView, id);
      if (overlayScoring == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeat_container;
      RelativeLayout repeatContainer = ViewBindings.findChildViewById(rootView, id);
      if (repeatContainer == null) {
        break missingId;
      }

      id = R.id.scoring_container;
      RelativeLayout scoringContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoringContainer == null) {
        break missingId;
      }

      id = R.id.tv_correct;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tv_incorrect;
      TextView tvIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrect == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root class throws
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentGenerateBinding((RelativeLayout) rootView, btnCorrect, btnIncorrect,
          btnIncorrectContainer, btnRepeat, btnRepeatContainer, buttonsContainer, correctContainer,
          binding_include, incorrectContainer, minusCorrect, minusIncorrect, minusRepeat,
          binding_navigationContainer, overlayScoring, progressBar, repeatContainer,
          scoringContainer, tvCorrect, tvIncorrect, tvRepeat, tvTitle);
    }
    // id still holds the lookup that failed. For example, if the first lookup fails, the message
    // reads "Missing required view with ID: com.zennedex.advancednaming:id/btn_correct".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
