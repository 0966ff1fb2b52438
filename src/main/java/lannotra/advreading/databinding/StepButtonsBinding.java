/*
 * Binds the step_buttons layout, which is inflated straight into a parent the caller supplies, and
 * exposes one ActiveRadio for the read step and five numbered test buttons. The root held here is
 * the parent itself, so getRoot returns the container the buttons were added to. bind checks the
 * six ids in order and throws, naming the first one missing.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;
import lannotra.therapylib.ui.view.ActiveRadio;

public final class StepButtonsBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ActiveRadio readStepButton;

  @NonNull
  public final ActiveRadio test1Button;

  @NonNull
  public final ActiveRadio test2Button;

  @NonNull
  public final ActiveRadio test3Button;

  @NonNull
  public final ActiveRadio test4Button;

  @NonNull
  public final ActiveRadio test5Button;

  private StepButtonsBinding(@NonNull View rootView, @NonNull ActiveRadio readStepButton,
      @NonNull ActiveRadio test1Button, @NonNull ActiveRadio test2Button,
      @NonNull ActiveRadio test3Button, @NonNull ActiveRadio test4Button,
      @NonNull ActiveRadio test5Button) {
    this.rootView = rootView;
    this.readStepButton = readStepButton;
    this.test1Button = test1Button;
    this.test2Button = test2Button;
    this.test3Button = test3Button;
    this.test4Button = test4Button;
    this.test5Button = test5Button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StepButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added directly to it. A null parent is
    // rejected here, with "parent" as the message, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches from
    // parent, so the lookups cover the parent's whole view hierarchy.
    inflater.inflate(R.layout.step_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static StepButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // As in the other bindings, id is set before each lookup, so after a break it names the
    // missing view. Reading stops at the first absent button.
    missingId: {
      id = R.id.read_step_button;
      ActiveRadio readStepButton = ViewBindings.findChildViewById(rootView, id);
      if (readStepButton == null) {
        break missingId;
      }

      id = R.id.test_1_button;
      ActiveRadio test1Button = ViewBindings.findChildViewById(rootView, id);
      if (test1Button == null) {
        break missingId;
      }

      id = R.id.test_2_button;
      ActiveRadio test2Button = ViewBindings.findChildViewById(rootView, id);
      if (test2Button == null) {
        break missingId;
      }

      id = R.id.test_3_button;
      ActiveRadio test3Button = ViewBindings.findChildViewById(rootView, id);
      if (test3Button == null) {
        break missingId;
      }

      id = R.id.test_4_button;
      ActiveRadio test4Button = ViewBindings.findChildViewById(rootView, id);
      if (test4Button == null) {
        break missingId;
      }

      id = R.id.test_5_button;
      ActiveRadio test5Button = ViewBindings.findChildViewById(rootView, id);
      if (test5Button == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any View type can serve as the root here.
      return new StepButtonsBinding(rootView, readStepButton, test1Button, test2Button, test3Button,
          test4Button, test5Button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
