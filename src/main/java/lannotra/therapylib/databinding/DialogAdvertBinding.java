/*
 * Binds the dialog_advert layout: inflate loads it and bind looks up three required ImageViews by
 * id (doneButton, image, otherAppsButton) under a RelativeLayout root. bind returns a binding only
 * when all three are found; otherwise it throws a NullPointerException naming the first id that
 * was absent.
 */
package lannotra.therapylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.therapylib.R;

public final class DialogAdvertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView otherAppsButton;

  private DialogAdvertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView doneButton,
      @NonNull ImageView image, @NonNull ImageView otherAppsButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.image = image;
    this.otherAppsButton = otherAppsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching happens below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order doneButton, image, otherAppsButton, and id keeps the last one
    // tried, so if image and otherAppsButton are both absent the message names only image.
    missingId: {
      id = R.id.doneButton;
      ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.otherAppsButton;
      ImageView otherAppsButton = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout, and
      // it runs only after all three children were found.
      return new DialogAdvertBinding((RelativeLayout) rootView, doneButton, image, otherAppsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
