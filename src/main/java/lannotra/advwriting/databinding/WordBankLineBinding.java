/*
 * Wraps the word_bank_line layout. Its root LinearLayout is the only view it binds, so
 * lineContainer and getRoot both return that same object.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lannotra.advwriting.R;

public final class WordBankLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineContainer;

  /**
   * Private; bind supplies the root twice, once as the root and once as lineContainer.
   */
  private WordBankLineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lineContainer) {
    this.rootView = rootView;
    this.lineContainer = lineContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordBankLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordBankLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; addView below attaches, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.word_bank_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordBankLineBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only validation of the argument. A null root yields
    // a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lineContainer is the root itself. A root that is not a LinearLayout fails here with
    // ClassCastException.
    LinearLayout lineContainer = (LinearLayout) rootView;

    return new WordBankLineBinding((LinearLayout) rootView, lineContainer);
  }
}
