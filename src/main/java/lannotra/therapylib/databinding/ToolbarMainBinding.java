package lannotra.therapylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.therapylib.R;

/**
 * The type Toolbar main binding.
 */
public final class ToolbarMainBinding implements ViewBinding {
  /**
   * Same object as toolbar, taken from the root by cast.
   */
  private final Toolbar rootView;

  /**
   * The Action home.
   */
  public final ImageView actionHome;

  /**
   * The Action info.
   */
  public final ImageView actionInfo;

  /**
   * The Action settings.
   */
  public final ImageView actionSettings;

  /**
   * The Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarMainBinding(@NonNull Toolbar rootView, @NonNull ImageView actionHome,
      @NonNull ImageView actionInfo, @NonNull ImageView actionSettings,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionHome = actionHome;
    this.actionInfo = actionInfo;
    this.actionSettings = actionSettings;
    this.toolbar = toolbar;
  }

  @Override
  public @NonNull Toolbar getRoot() {
    return rootView;
  }

  /*
   * Inflate, bind and .addView()/setContentView() returned view
   */
  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Inflate toolbar main binding.
   *
   * @param inflater    the inflater
   * @param parent      the parent
   * @param attachToParent the attach to parent
   * @return the toolbar main binding
   */
  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind toolbar main binding.
   *
   * @param rootView the root view
   * @return the toolbar main binding
   */
  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups run in field order. id always holds the ID being checked, so a break reports
    // the first view not found.
    missingId: {
      id = R.id.action_home;
      ImageView actionHome = ViewBindings.findChildViewById(rootView, id);
      if (actionHome == null) {
        break missingId;
      }

      id = R.id.action_info;
      ImageView actionInfo = ViewBindings.findChildViewById(rootView, id);
      if (actionInfo == null) {
        break missingId;
      }

      id = R.id.action_settings;
      ImageView actionSettings = ViewBindings.findChildViewById(rootView, id);
      if (actionSettings == null) {
        break missingId;
      }

      // Cast only after all three icons were found, so a missing icon is reported before a wrong
      // root type. The root must be the AndroidX Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarMainBinding((Toolbar) rootView, actionHome, actionInfo, actionSettings,
          toolbar);
    }
    // Converts the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
