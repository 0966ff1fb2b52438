/*
 * Binds the activity_upgrade layout: two buttons, an upgrade image and a navigation container
 * inside a RelativeLayout root. bind looks up the four child IDs in order and builds the instance
 * only when all of them exist. The root field is the root view itself rather than a looked-up
 * child, so it and the private rootView refer to the same object.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;
import lannotra.therapylib.ui.view.ImageButton;

/**
 * Holds the views of activity_upgrade. Both buttons are the lannotra.therapylib ImageButton, so a
 * plain ImageButton in the layout would not match.
 */
public final class ActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNotnow;

  @NonNull
  public final ImageButton btnYesplease;

  @NonNull
  public final ImageView ivUpgrade;

  @NonNull
  public final RelativeLayout navigationContainer;

  @NonNull
  public final RelativeLayout root;

  private ActivityUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnNotnow,
      @NonNull ImageButton btnYesplease, @NonNull ImageView ivUpgrade,
      @NonNull RelativeLayout navigationContainer, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.btnNotnow = btnNotnow;
    this.btnYesplease = btnYesplease;
    this.ivUpgrade = ivUpgrade;
    this.navigationContainer = navigationContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root comes back. attachToParent then adds it
    // through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so on a break it holds the first missing ID in this order,
    // and that ID is used for the message.
    missingId: {
      id = R.id.btn_notnow;
      ImageButton btnNotnow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotnow == null) {
        break missingId;
      }

      id = R.id.btn_yesplease;
      ImageButton btnYesplease = ViewBindings.findChildViewById(rootView, id);
      if (btnYesplease == null) {
        break missingId;
      }

      id = R.id.iv_upgrade;
      ImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      id = R.id.navigation_container;
      RelativeLayout navigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationContainer == null) {
        break missingId;
      }

      // No lookup is done for root: the root view is cast and exposed, so root and getRoot return
      // the same view.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ActivityUpgradeBinding((RelativeLayout) rootView, btnNotnow, btnYesplease,
          ivUpgrade, navigationContainer, root);
    }
    // Turns the failing int ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
