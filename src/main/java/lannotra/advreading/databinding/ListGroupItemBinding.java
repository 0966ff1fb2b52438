/*
 * Inflates or wraps the list_group_item view tree and exposes a checkbox, an icon, two text views
 * and the root itself as typed fields. inflate creates the tree unattached, adds it to a parent
 * only when asked, and passes it to bind. bind finds four views by id and throws a
 * NullPointerException naming the first missing one, so an instance holds only non-null views.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;

public final class ListGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The same object as rootView; bind takes it from the root and does not search for it.
   */
  @NonNull
  public final RelativeLayout listItemRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView wordCount;

  private ListGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout listItemRoot, @NonNull TextView tvName, @NonNull TextView wordCount) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivIcon = ivIcon;
    this.listItemRoot = listItemRoot;
    this.tvName = tvName;
    this.wordCount = wordCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.list_group_item, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupItemBinding bind(@NonNull View rootView) {
    // Records the id under search so that, after a break, it names the missing view.
    int id;
    missingId: {
      id = R.id.cb_select;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // No lookup and no id update; a root of a class other than RelativeLayout throws
      // ClassCastException here, before tv_name is searched.
      RelativeLayout listItemRoot = (RelativeLayout) rootView;

      // Lookups continue after the root cast. A missing tv_name leaves id as R.id.tv_name, and
      // wordCount is never searched.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.wordCount;
      TextView wordCount = ViewBindings.findChildViewById(rootView, id);
      if (wordCount == null) {
        break missingId;
      }

      return new ListGroupItemBinding((RelativeLayout) rootView, cbSelect, ivIcon, listItemRoot,
          tvName, wordCount);
    }
    // Builds the message from the last id tried, the first one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
