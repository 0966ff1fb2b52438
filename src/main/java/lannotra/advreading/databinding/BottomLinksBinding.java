/*
 * Binds the bottom_links layout: a LinearLayout with buy-now and connect TextViews and an
 * OtherApps view from lannotra.therapylib. inflate hands the new root to bind. bind checks the
 * three IDs in order and throws a NullPointerException naming the first one that is absent.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;
import lannotra.therapylib.ui.view.OtherApps;

public final class BottomLinksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyNowButton;

  @NonNull
  public final TextView connectButton;

  /**
   * The layout element under otherAppsButton must be the therapylib OtherApps class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final OtherApps otherAppsButton;

  private BottomLinksBinding(@NonNull LinearLayout rootView, @NonNull TextView buyNowButton,
      @NonNull TextView connectButton, @NonNull OtherApps otherAppsButton) {
    this.rootView = rootView;
    this.buyNowButton = buyNowButton;
    this.connectButton = connectButton;
    this.otherAppsButton = otherAppsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does that when asked, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.bottom_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLinksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buyNowButton;
      TextView buyNowButton = ViewBindings.findChildViewById(rootView, id);
      if (buyNowButton == null) {
        break missingId;
      }

      id = R.id.connectButton;
      TextView connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.otherAppsButton;
      OtherApps otherAppsButton = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new BottomLinksBinding((LinearLayout) rootView, buyNowButton, connectButton,
          otherAppsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
