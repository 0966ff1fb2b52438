/*
 * Binds the activity_instructions layout: instruction text, a speak button, next and don't-show
 * images, a padding View, a bottom controls container, and a toolbar bound through
 * ToolbarHomeTitleBinding. Callers get an instance from inflate or bind. bind checks every
 * required ID before the private constructor runs, so each field holds a view. A missing ID aborts
 * with a NullPointerException that names the resource.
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
import lannotra.therapylib.databinding.ToolbarHomeTitleBinding;
import lannotra.therapylib.ui.view.ImageButton;

/**
 * Holds the views of activity_instructions. speakInstructions is the lannotra.therapylib
 * ImageButton, not android.widget.ImageButton, so the layout must declare that class.
 */
public final class ActivityInstructionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomControls;

  @NonNull
  public final ImageView dontShow;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the binding.
   */
  @NonNull
  public final View leftPadding;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ImageButton speakInstructions;

  @NonNull
  public final ToolbarHomeTitleBinding toolbar;

  @NonNull
  public final TextView tvInstructions;

  private ActivityInstructionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomControls, @NonNull ImageView dontShow,
      @NonNull View leftPadding, @NonNull ImageView nextBtn,
      @NonNull ImageButton speakInstructions, @NonNull ToolbarHomeTitleBinding toolbar,
      @NonNull TextView tvInstructions) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.dontShow = dontShow;
    this.leftPadding = leftPadding;
    this.nextBtn = nextBtn;
    this.speakInstructions = speakInstructions;
    this.toolbar = toolbar;
    this.tvInstructions = tvInstructions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout's own root is returned. Attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so it names the failing view after a break. Example: if
    // dont_show is removed, bottom_controls is found, id becomes R.id.dont_show, the lookup
    // returns null and that name ends up in the message.
    int id;
    missingId: {
      id = R.id.bottom_controls;
      RelativeLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.dont_show;
      ImageView dontShow = ViewBindings.findChildViewById(rootView, id);
      if (dontShow == null) {
        break missingId;
      }

      id = R.id.leftPadding;
      View leftPadding = ViewBindings.findChildViewById(rootView, id);
      if (leftPadding == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.speak_instructions;
      // The result is assigned to the therapylib ImageButton type. A view of another class under
      // this ID fails that assignment with ClassCastException rather than the missing-ID error.
      ImageButton speakInstructions = ViewBindings.findChildViewById(rootView, id);
      if (speakInstructions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's children are bound here, before tv_instructions is checked. A missing
      // toolbar child is therefore reported by ToolbarHomeTitleBinding.bind before tv_instructions
      // is looked at.
      ToolbarHomeTitleBinding binding_toolbar = ToolbarHomeTitleBinding.bind(toolbar);

      id = R.id.tv_instructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new ActivityInstructionsBinding((RelativeLayout) rootView, bottomControls, dontShow,
          leftPadding, nextBtn, speakInstructions, binding_toolbar, tvInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
