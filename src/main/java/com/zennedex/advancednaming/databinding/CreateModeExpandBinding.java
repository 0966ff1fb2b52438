/*
 * Binds the create_mode_expand screen layout, with the same shape as the compose screen but with a
 * HeaderExpandBinding header and three ExpandItemBinding items. bind finds each direct view by id
 * in a fixed order and wraps each included view in its nested binding, whose own bind checks that
 * layout's children. The first missing view at either level ends in a NullPointerException naming
 * its id, so a returned binding has no null field.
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

public final class CreateModeExpandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain View, so the layout may use any view class under the blockOverlay id.
   */
  @NonNull
  public final View blockOverlay;

  @NonNull
  public final RelativeLayout bottomControlsContainer;

  @NonNull
  public final HeaderExpandBinding header;

  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * Three separate ExpandItemBinding instances, one per included item view.
   */
  @NonNull
  public final ExpandItemBinding item1;

  @NonNull
  public final ExpandItemBinding item2;

  @NonNull
  public final ExpandItemBinding item3;

  @NonNull
  public final LinearLayout list;

  private CreateModeExpandBinding(@NonNull RelativeLayout rootView, @NonNull View blockOverlay,
      @NonNull RelativeLayout bottomControlsContainer, @NonNull HeaderExpandBinding header,
      @NonNull RelativeLayout headerContainer, @NonNull ExpandItemBinding item1,
      @NonNull ExpandItemBinding item2, @NonNull ExpandItemBinding item3,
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
  public static CreateModeExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateModeExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root comes back; addView does the attaching and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.create_mode_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateModeExpandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this labeled block with id left at the failing id.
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
      // The header is located as a plain View and then passed to HeaderExpandBinding.bind, so a
      // gap inside the header surfaces from that call rather than from this block.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderExpandBinding binding_header = HeaderExpandBinding.bind(header);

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
      // Bound right after its own lookup, so item1's nested checks run before item2 is searched.
      ExpandItemBinding binding_item1 = ExpandItemBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ExpandItemBinding binding_item2 = ExpandItemBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ExpandItemBinding binding_item3 = ExpandItemBinding.bind(item3);

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout for the cast.
      return new CreateModeExpandBinding((RelativeLayout) rootView, blockOverlay,
          bottomControlsContainer, binding_header, headerContainer, binding_item1, binding_item2,
          binding_item3, list);
    }
    // The failing id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
