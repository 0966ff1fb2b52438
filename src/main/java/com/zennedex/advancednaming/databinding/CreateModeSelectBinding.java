/*
 * Gives typed access to the views of the create_mode_select layout. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing view tree to bind. Both paths
 * end in bind, which resolves eight required children by ID in order, wraps the header in a
 * HeaderVerbBinding and each item in a SelectItemBinding, and throws if any is missing.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancednaming.R;

/**
 * A view binding class for {@link RelativeLayout} views.
 */
public final class CreateModeSelectBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same view given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blockOverlay;

  @NonNull
  public final RelativeLayout bottomControlsContainer;

  @NonNull
  public final HeaderVerbBinding header;

  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * The three items share the SelectItemBinding type but come from distinct child views with IDs
   * item1, item2 and item3.
   */
  @NonNull
  public final SelectItemBinding item1;

  @NonNull
  public final SelectItemBinding item2;

  @NonNull
  public final SelectItemBinding item3;

  @NonNull
  public final LinearLayout list;

  private CreateModeSelectBinding(@NonNull RelativeLayout rootView, @NonNull View blockOverlay,
      @NonNull RelativeLayout bottomControlsContainer, @NonNull HeaderVerbBinding header,
      @NonNull RelativeLayout headerContainer, @NonNull SelectItemBinding item1,
      @NonNull SelectItemBinding item2, @NonNull SelectItemBinding item3,
      @NonNull LinearLayout list) {
    this.rootView = rootView;
    this.blockOverlay = blockOverlay;
    this.bottomControlsContainer = bottomControlsContainer;
    this.header = header;
    this.headerContainer = headerContainer;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root rather than the
    // parent, which bind needs. The manual addView below then attaches it, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.create_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateModeSelectBinding bind(@NonNull View rootView) {
    int id;
    // On any missing view the matching break leaves this block with id set to that view's ID,
    // skipping construction and falling through to the throw.
    missingId: {
      id = R.id.blockOverlay;
      View blockOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blockOverlay == null) {
        break missingId;
      }

      id = R.id.bottom_controls_container;
      RelativeLayout bottomControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlsContainer == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderVerbBinding headerBinding = HeaderVerbBinding.bind(header);

      id = R.id.header_container;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.item1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      SelectItemBinding item1Binding = SelectItemBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      SelectItemBinding item2Binding = SelectItemBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      SelectItemBinding item3Binding = SelectItemBinding.bind(item3);

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // All required views exist by this point; the binding is created once and its fields never
      // change afterwards.
      return new CreateModeSelectBinding((RelativeLayout) rootView, blockOverlay,
          bottomControlsContainer, headerBinding, headerContainer, item1Binding, item2Binding,
          item3Binding, list);
    }
    // For example, a tree holding every view except item2 stops after item1 is wrapped; id is
    // R.id.item2 and the message names it via getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
