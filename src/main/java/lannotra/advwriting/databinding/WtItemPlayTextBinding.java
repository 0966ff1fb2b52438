/*
 * Binds the wt_item_play_text layout, whose root is itself a single TextView. There are no child
 * fields, so bind only checks the root for null and casts it, and getRoot returns that TextView.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lannotra.advwriting.R;

public final class WtItemPlayTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WtItemPlayTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WtItemPlayTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtItemPlayTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the TextView itself rather than the parent.
    View root = inflater.inflate(R.layout.wt_item_play_text, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtItemPlayTextBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would catch a null root. Casting null succeeds, so
    // without this check the binding would store null as its root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new WtItemPlayTextBinding((TextView) rootView);
  }
}
