/*
 * Gives typed access to the image_item_follow layout with the same shape as the plain image item
 * binding: a FrameLayout root, a counter ImageView, an image ImageView, and the root repeated as a
 * public field. The ids counter and image are the same in both bindings, so the two differ only in
 * which layout resource inflate uses. bind requires both ids to be present under the root, else it
 * throws.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;

public final class ImageItemFollowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView counter;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout root;

  private ImageItemFollowBinding(@NonNull FrameLayout rootView, @NonNull ImageView counter,
      @NonNull ImageView image, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.counter = counter;
    this.image = image;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the new item is appended as the parent's last child by addView; the
    // binding still points at the item, not at the parent.
    View root = inflater.inflate(R.layout.image_item_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemFollowBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.counter;
      ImageView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // root and rootView refer to the same FrameLayout, so a change made through either field
      // affects that one view.
      FrameLayout root = (FrameLayout) rootView;

      return new ImageItemFollowBinding((FrameLayout) rootView, counter, image, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
