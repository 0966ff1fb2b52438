/*
 * Gives typed access to the image_item layout, a FrameLayout root holding a counter image and a
 * main image, either by inflating a new item or by binding an existing one. Both child lookups
 * must succeed before the binding is built. The root is not looked up but cast, and it is exposed
 * a second time as the public root field.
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

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView counter;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout root;

  private ImageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView counter,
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
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive the item's layout params
    // from the parent without adding it; the item is added only when the flag is true.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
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

      // The cast follows both lookups, so a root that is not a FrameLayout surfaces as
      // ClassCastException only once counter and image are known to exist.
      FrameLayout root = (FrameLayout) rootView;

      return new ImageItemBinding((FrameLayout) rootView, counter, image, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
