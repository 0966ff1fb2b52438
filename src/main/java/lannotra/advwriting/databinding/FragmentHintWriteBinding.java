/*
 * Binds the fragment_hint_write layout: inflate builds the view tree, and bind looks up the answer
 * container and the exit button under its root and returns them as final fields, or throws
 * NullPointerException naming the first id it cannot find. Instances are made only through bind,
 * so every field is non-null once a binding exists.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;
import lannotra.therapylib.ui.view.ImageButton;

public final class FragmentHintWriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final ImageButton btnExitFoils;

  /**
   * Private, so bind is the only way in, and it passes only views it has already checked for null.
   */
  private FragmentHintWriteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout answerContainer, @NonNull ImageButton btnExitFoils) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.btnExitFoils = btnExitFoils;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHintWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHintWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the parent supply layout params while the
    // add happens below; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_hint_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHintWriteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.answer_container;
      LinearLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.btn_exit_foils;
      ImageButton btnExitFoils = ViewBindings.findChildViewById(rootView, id);
      if (btnExitFoils == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHintWriteBinding((RelativeLayout) rootView, answerContainer,
          btnExitFoils);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
