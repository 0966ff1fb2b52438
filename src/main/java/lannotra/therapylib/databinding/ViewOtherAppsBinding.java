package lannotra.therapylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.therapylib.R;

/**
 * The type View other apps binding.
 */
public final class ViewOtherAppsBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, because the layout's views are added directly into it.
   */
  private final View rootView;

  /**
   * The Other apps alert.
   */
  public final ImageView otherAppsAlert;

  /**
   * The Other apps text.
   */
  public final TextView otherAppsText;

  private ViewOtherAppsBinding(View rootView, ImageView otherAppsAlert, TextView otherAppsText) {
    this.rootView = rootView;
    this.otherAppsAlert = otherAppsAlert;
    this.otherAppsText = otherAppsText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate view other apps binding.
   *
   * @param inflater    the inflater
   * @param parent      the parent
   * @return the view other apps binding
   */
  public static ViewOtherAppsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required: the views are inflated into it and it becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the inflated views to that parent.
    inflater.inflate(R.layout.view_other_apps, parent);
    // Binds the parent, so lookups search all of its children, not just the newly inflated ones.
    return bind(parent);
  }

  /**
   * Bind view other apps binding.
   *
   * @param rootView the root view
   * @return the view other apps binding
   */
  public static ViewOtherAppsBinding bind(View rootView) {
    int id;
    // id names the view being checked, so a break reports the first missing one.
    missingId: {
      id = R.id.otherAppsAlert;
      ImageView otherAppsAlert = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsAlert == null) {
        break missingId;
      }

      id = R.id.otherAppsText;
      TextView otherAppsText = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsText == null) {
        break missingId;
      }

      // No cast is made, so any view type is accepted as the root.
      return new ViewOtherAppsBinding(rootView, otherAppsAlert, otherAppsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
