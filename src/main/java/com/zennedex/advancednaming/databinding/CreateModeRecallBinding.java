/*
 * Binds the create_mode_recall layout. Inflate builds the view tree from the layout resource, and
 * bind turns it into an object holding final, typed references to its required children. Its shape
 * matches the other create-mode bindings, but the header is wrapped as a HeaderRecallBinding and
 * the three items as ItemRecallBinding. Lookups run in a fixed order and stop at the first missing
 * view, which raises an exception instead of returning a partial binding.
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
public final class CreateModeRecallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blockOverlay;

  @NonNull
  public final RelativeLayout bottomControlsContainer;

  @NonNull
  public final HeaderRecallBinding header;

  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * item1, item2 and item3 are separate ItemRecallBinding instances, one per included child found
   * under the IDs item1 to item3.
   */
  @NonNull
  public final ItemRecallBinding item1;

  @NonNull
  public final ItemRecallBinding item2;

  @NonNull
  public final ItemRecallBinding item3;

  @NonNull
  public final LinearLayout list;

  private CreateModeRecallBinding(@NonNull RelativeLayout rootView, @NonNull View blockOverlay,
      @NonNull RelativeLayout bottomControlsContainer, @NonNull HeaderRecallBinding header,
      @NonNull RelativeLayout headerContainer, @NonNull ItemRecallBinding item1,
      @NonNull ItemRecallBinding item2, @NonNull ItemRecallBinding item3,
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
  public static CreateModeRecallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent-derived layout params and left
    // unattached; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateModeRecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_mode_recall, parent, false);
    if (attachToParent) {
      // Attaching happens here instead of in inflate so that root stays the layout's top view; a
      // null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateModeRecallBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id before searching, so whichever break fires, the error path
    // below reports exactly the view that was not found.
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
      HeaderRecallBinding headerBinding = HeaderRecallBinding.bind(header);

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
      ItemRecallBinding item1Binding = ItemRecallBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ItemRecallBinding item2Binding = ItemRecallBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ItemRecallBinding item3Binding = ItemRecallBinding.bind(item3);

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Only reached when all eight required views exist; the root is cast to RelativeLayout, the
      // type getRoot returns.
      return new CreateModeRecallBinding((RelativeLayout) rootView, blockOverlay,
          bottomControlsContainer, headerBinding, headerContainer, item1Binding, item2Binding,
          item3Binding, list);
    }
    // getResourceName turns the numeric ID into a readable name, so for example a missing list
    // view gives a message ending in package:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
