/*
 * Inflates or wraps the list_group_view tree and exposes two required text views, with the root
 * kept privately for getRoot. inflate creates the tree unattached, adds it to a parent only on
 * request, and calls bind. bind resolves both ids in order and throws a NullPointerException
 * naming the first missing one, so no instance holds a null view.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;

public final class ListGroupViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvGroupSwitch;

  @NonNull
  public final TextView tvGroupTitle;

  private ListGroupViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvGroupSwitch,
      @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.tvGroupSwitch = tvGroupSwitch;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned view is the layout root that bind must receive.
    View root = inflater.inflate(R.layout.list_group_view, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupViewBinding bind(@NonNull View rootView) {
    int id;
    // If tv_group_switch is missing, id stays R.id.tv_group_switch and tv_group_title is never
    // looked up.
    missingId: {
      id = R.id.tv_group_switch;
      TextView tvGroupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSwitch == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even though both
      // views were found.
      return new ListGroupViewBinding((RelativeLayout) rootView, tvGroupSwitch, tvGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
