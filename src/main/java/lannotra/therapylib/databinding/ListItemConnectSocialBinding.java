/*
 * Wraps the list_item_connect_social layout with no child views bound, exposing only its
 * RelativeLayout root through getRoot. inflate loads the layout and hands the root to bind, which
 * checks it for null and casts it.
 */
package lannotra.therapylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lannotra.therapylib.R;

public final class ListItemConnectSocialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ListItemConnectSocialBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemConnectSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConnectSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams; when attachToParent is true the
    // root is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_connect_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConnectSocialBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a RelativeLayout.
    return new ListItemConnectSocialBinding((RelativeLayout) rootView);
  }
}
