/*
 * Wraps the inflated wt_toolbar_main layout: a Toolbar root carrying three ImageView actions.
 * Inflation always goes through bind, which locates the three images by ID, throws naming the
 * first one not found, and otherwise passes them with the root to the private constructor.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;

public final class WtToolbarMainBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView actionHome;

  @NonNull
  public final ImageView actionInfo;

  @NonNull
  public final ImageView actionSettings;

  /**
   * Holds the same Toolbar as rootView, since the layout's root is the toolbar itself.
   */
  @NonNull
  public final Toolbar toolbar;

  private WtToolbarMainBinding(@NonNull Toolbar rootView, @NonNull ImageView actionHome,
      @NonNull ImageView actionInfo, @NonNull ImageView actionSettings,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionHome = actionHome;
    this.actionInfo = actionInfo;
    this.actionSettings = actionSettings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static WtToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the view is added
    // right after.
    View root = inflater.inflate(R.layout.wt_toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtToolbarMainBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so after a break it names the missing view; with the
    // home and info actions both absent, the message names only the home action.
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

      // The root is cast rather than searched, so the layout must have a Toolbar at its root or
      // this line throws.
      Toolbar toolbar = (Toolbar) rootView;

      return new WtToolbarMainBinding((Toolbar) rootView, actionHome, actionInfo, actionSettings,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
