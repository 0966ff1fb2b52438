/*
 * Inflates or wraps the fragment_selfrate view tree and exposes sixteen required descendants as
 * typed public fields: text views, containers, a spacer, buttons, a radio-group view and five
 * separate option views. The path matches the other bindings here. inflate always creates the tree
 * unattached, adds it to the parent only on request, and hands it to bind. bind resolves every id
 * in a fixed order before it builds an instance. The first id that cannot be found ends binding
 * with a NullPointerException that names it, so a returned binding never holds a null view.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;
import lannotra.advreading.ui.view.SelfRateOption;
import lannotra.advreading.ui.view.SelfRateRadioGroup;
import lannotra.therapylib.ui.view.ImageButton;

public final class FragmentSelfrateBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it with that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adviceText;

  @NonNull
  public final RelativeLayout bottomControls;

  /**
   * Typed as the androidx.legacy Space class, so the layout must use that class or a subclass
   * here, or assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space leftSpace;

  @NonNull
  public final ImageButton readAgainBut;

  @NonNull
  public final RelativeLayout selfRateAdvice;

  /**
   * Found from the root by its own id, separately from the five option fields below.
   */
  @NonNull
  public final SelfRateRadioGroup selfRateOptions;

  @NonNull
  public final RelativeLayout selfRateQuestion;

  @NonNull
  public final TextView selfRateTitle;

  /**
   * Each option is located from the root by its own id, apart from selfRateOptions; bind does not
   * check which parent holds an option.
   */
  @NonNull
  public final SelfRateOption selfrateOption1;

  @NonNull
  public final SelfRateOption selfrateOption2;

  @NonNull
  public final SelfRateOption selfrateOption3;

  @NonNull
  public final SelfRateOption selfrateOption4;

  @NonNull
  public final SelfRateOption selfrateOption5;

  @NonNull
  public final ImageButton speakAdvice;

  @NonNull
  public final ImageButton speakQuestion;

  @NonNull
  public final ImageButton startQuizBut;

  private FragmentSelfrateBinding(@NonNull RelativeLayout rootView, @NonNull TextView adviceText,
      @NonNull RelativeLayout bottomControls, @NonNull Space leftSpace,
      @NonNull ImageButton readAgainBut, @NonNull RelativeLayout selfRateAdvice,
      @NonNull SelfRateRadioGroup selfRateOptions, @NonNull RelativeLayout selfRateQuestion,
      @NonNull TextView selfRateTitle, @NonNull SelfRateOption selfrateOption1,
      @NonNull SelfRateOption selfrateOption2, @NonNull SelfRateOption selfrateOption3,
      @NonNull SelfRateOption selfrateOption4, @NonNull SelfRateOption selfrateOption5,
      @NonNull ImageButton speakAdvice, @NonNull ImageButton speakQuestion,
      @NonNull ImageButton startQuizBut) {
    this.rootView = rootView;
    this.adviceText = adviceText;
    this.bottomControls = bottomControls;
    this.leftSpace = leftSpace;
    this.readAgainBut = readAgainBut;
    this.selfRateAdvice = selfRateAdvice;
    this.selfRateOptions = selfRateOptions;
    this.selfRateQuestion = selfRateQuestion;
    this.selfRateTitle = selfRateTitle;
    this.selfrateOption1 = selfrateOption1;
    this.selfrateOption2 = selfrateOption2;
    this.selfrateOption3 = selfrateOption3;
    this.selfrateOption4 = selfrateOption4;
    this.selfrateOption5 = selfrateOption5;
    this.speakAdvice = speakAdvice;
    this.speakQuestion = speakQuestion;
    this.startQuizBut = startQuizBut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfrateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, so the inflater returns the inflated root itself, which
    // bind needs as its argument.
    View root = inflater.inflate(R.layout.fragment_selfrate, parent, false);
    // True with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfrateBinding bind(@NonNull View rootView) {
    // Holds the id being searched; its last value on leaving the labeled block names the missing
    // view.
    int id;
    // The sixteen lookups run top to bottom, and a null result breaks out at once. If
    // selfrate_option_4 were absent, id would stay R.id.selfrate_option_4 and the four lookups
    // after it would never run.
    missingId: {
      id = R.id.adviceText;
      TextView adviceText = ViewBindings.findChildViewById(rootView, id);
      if (adviceText == null) {
        break missingId;
      }

      id = R.id.bottomControls;
      RelativeLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.leftSpace;
      Space leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.readAgainBut;
      ImageButton readAgainBut = ViewBindings.findChildViewById(rootView, id);
      if (readAgainBut == null) {
        break missingId;
      }

      id = R.id.selfRateAdvice;
      RelativeLayout selfRateAdvice = ViewBindings.findChildViewById(rootView, id);
      if (selfRateAdvice == null) {
        break missingId;
      }

      id = R.id.selfRateOptions;
      SelfRateRadioGroup selfRateOptions = ViewBindings.findChildViewById(rootView, id);
      if (selfRateOptions == null) {
        break missingId;
      }

      id = R.id.selfRateQuestion;
      RelativeLayout selfRateQuestion = ViewBindings.findChildViewById(rootView, id);
      if (selfRateQuestion == null) {
        break missingId;
      }

      id = R.id.selfRateTitle;
      TextView selfRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (selfRateTitle == null) {
        break missingId;
      }

      // The five option lookups are required one by one, so a layout with fewer options cannot be
      // bound.
      id = R.id.selfrate_option_1;
      SelfRateOption selfrateOption1 = ViewBindings.findChildViewById(rootView, id);
      if (selfrateOption1 == null) {
        break missingId;
      }

      id = R.id.selfrate_option_2;
      SelfRateOption selfrateOption2 = ViewBindings.findChildViewById(rootView, id);
      if (selfrateOption2 == null) {
        break missingId;
      }

      id = R.id.selfrate_option_3;
      SelfRateOption selfrateOption3 = ViewBindings.findChildViewById(rootView, id);
      if (selfrateOption3 == null) {
        break missingId;
      }

      id = R.id.selfrate_option_4;
      SelfRateOption selfrateOption4 = ViewBindings.findChildViewById(rootView, id);
      if (selfrateOption4 == null) {
        break missingId;
      }

      id = R.id.selfrate_option_5;
      SelfRateOption selfrateOption5 = ViewBindings.findChildViewById(rootView, id);
      if (selfrateOption5 == null) {
        break missingId;
      }

      id = R.id.speak_advice;
      ImageButton speakAdvice = ViewBindings.findChildViewById(rootView, id);
      if (speakAdvice == null) {
        break missingId;
      }

      id = R.id.speak_question;
      ImageButton speakQuestion = ViewBindings.findChildViewById(rootView, id);
      if (speakQuestion == null) {
        break missingId;
      }

      id = R.id.startQuizBut;
      ImageButton startQuizBut = ViewBindings.findChildViewById(rootView, id);
      if (startQuizBut == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; constructor argument order must match its
      // parameter list.
      return new FragmentSelfrateBinding((RelativeLayout) rootView, adviceText, bottomControls,
          leftSpace, readAgainBut, selfRateAdvice, selfRateOptions, selfRateQuestion, selfRateTitle,
          selfrateOption1, selfrateOption2, selfrateOption3, selfrateOption4, selfrateOption5,
          speakAdvice, speakQuestion, startQuizBut);
    }
    // Converts the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, not as a resource error, so callers catching by type must
    // use that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
