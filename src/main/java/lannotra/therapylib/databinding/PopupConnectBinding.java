/*
 * Wraps the popup_connect layout, whose only bound view is its FrameLayout root, exposed both
 * through getRoot and the public root field. inflate loads the layout and bind checks the root for
 * null and casts it.
 */
package lannotra.therapylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lannotra.therapylib.R;

public final class PopupConnectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, not a child found by id.
   */
  @NonNull
  public final FrameLayout root;

  private PopupConnectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConnectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and the rootView argument below are the same cast object, so a root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout root = (FrameLayout) rootView;

    return new PopupConnectBinding((FrameLayout) rootView, root);
  }
}
