/*
 * Binds the activity_settings layout, a LinearLayout root holding one FrameLayout that wraps the
 * settings content. inflate ends in bind. Because bind needs only this one ID, it checks it
 * directly instead of running a labelled chain of lookups.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout settingsContentWrapper;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout settingsContentWrapper) {
    this.rootView = rootView;
    this.settingsContentWrapper = settingsContentWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached by the inflater; with attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id = R.id.settings_content_wrapper;
    FrameLayout settingsContentWrapper = ViewBindings.findChildViewById(rootView, id);
    // Without settings_content_wrapper no binding can be built; the exception carries the ID's
    // resource name.
    if (settingsContentWrapper == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new ActivitySettingsBinding((LinearLayout) rootView, settingsContentWrapper);
  }
}
