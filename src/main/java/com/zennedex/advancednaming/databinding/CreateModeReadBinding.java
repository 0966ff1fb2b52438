/*
 * Holds typed references to the views of the create_mode_read layout so callers reach them without
 * ID lookups. Both inflate overloads build the view tree and hand it to bind. Bind finds each
 * required child in a fixed order, wraps the header and three item views in nested binding types,
 * and constructs the object only when every lookup succeeds.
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
public final class CreateModeReadBinding implements ViewBinding {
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

  @NonNull
  public final ReadItemBinding item1;

  @NonNull
  public final ReadItemBinding item2;

  @NonNull
  public final ReadItemBinding item3;

  @NonNull
  public final LinearLayout list;

  private CreateModeReadBinding(@NonNull RelativeLayout rootView, @NonNull View blockOverlay,
      @NonNull RelativeLayout bottomControlsContainer, @NonNull HeaderVerbBinding header,
      @NonNull RelativeLayout headerContainer, @NonNull ReadItemBinding item1,
      @NonNull ReadItemBinding item2, @NonNull ReadItemBinding item3,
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
  public static CreateModeReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateModeReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root, which bind
    // expects. The parent only supplies layout params, and addView is done by hand, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.create_mode_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateModeReadBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Because id
    // always holds the ID last tried, the error names the first missing view in lookup order.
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
      // The nested header binding is built before header_container is checked, so anything raised
      // inside it comes ahead of the checks for the later IDs.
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
      ReadItemBinding item1Binding = ReadItemBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ReadItemBinding item2Binding = ReadItemBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ReadItemBinding item3Binding = ReadItemBinding.bind(item3);

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root passed in is not a RelativeLayout.
      return new CreateModeReadBinding((RelativeLayout) rootView, blockOverlay,
          bottomControlsContainer, headerBinding, headerContainer, item1Binding, item2Binding,
          item3Binding, list);
    }
    // For example, if blockOverlay and bottom_controls_container are found but header is not, id
    // equals R.id.header and the message ends with its full resource name in package:id/header
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
