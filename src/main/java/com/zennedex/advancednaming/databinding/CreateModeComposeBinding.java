/*
 * Binds the create_mode_compose screen layout: an overlay view, bottom and header containers, a
 * LinearLayout list, a header bound through HeaderVerbBinding, and three items each bound through
 * ComposeItemBinding. bind finds each child by id in a fixed order; for included layouts it wraps
 * the found view in its own binding, whose bind checks that layout's children in turn. The first
 * missing view at either level throws a NullPointerException naming its id, so no field of a
 * returned binding is null.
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

public final class CreateModeComposeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so any view class may carry the blockOverlay id.
   */
  @NonNull
  public final View blockOverlay;

  @NonNull
  public final RelativeLayout bottomControlsContainer;

  @NonNull
  public final HeaderVerbBinding header;

  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * item1, item2 and item3 are three separate bindings of compose_item, each with its own set of
   * views.
   */
  @NonNull
  public final ComposeItemBinding item1;

  @NonNull
  public final ComposeItemBinding item2;

  @NonNull
  public final ComposeItemBinding item3;

  @NonNull
  public final LinearLayout list;

  private CreateModeComposeBinding(@NonNull RelativeLayout rootView, @NonNull View blockOverlay,
      @NonNull RelativeLayout bottomControlsContainer, @NonNull HeaderVerbBinding header,
      @NonNull RelativeLayout headerContainer, @NonNull ComposeItemBinding item1,
      @NonNull ComposeItemBinding item2, @NonNull ComposeItemBinding item3,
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
  public static CreateModeComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateModeComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout's root is returned; addView attaches it only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.create_mode_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateModeComposeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of the labeled block while id still holds the missing id.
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
      // The header is looked up as a plain View and then handed to HeaderVerbBinding.bind; a
      // missing child inside the header throws from that call, not from the code after this block.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderVerbBinding binding_header = HeaderVerbBinding.bind(header);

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
      // Each item view gets its own ComposeItemBinding; an item missing one of its six children
      // throws from ComposeItemBinding.bind with that child's id.
      ComposeItemBinding binding_item1 = ComposeItemBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ComposeItemBinding binding_item2 = ComposeItemBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ComposeItemBinding binding_item3 = ComposeItemBinding.bind(item3);

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new CreateModeComposeBinding((RelativeLayout) rootView, blockOverlay,
          bottomControlsContainer, binding_header, headerContainer, binding_item1, binding_item2,
          binding_item3, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
