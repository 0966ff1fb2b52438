/*
 * Binds the create_mode_verb layout to typed, final fields. Inflate builds the tree from the
 * layout resource and defers to bind. Bind looks up ten required children by ID in a fixed order,
 * wraps the header in a HeaderVerbBinding and the three items in VerbItemBinding, and stops at the
 * first missing one with an exception. Beyond the fields shared with the other create-mode
 * layouts, this one also binds centerView and container_foils.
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
public final class CreateModeVerbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blockOverlay;

  @NonNull
  public final RelativeLayout bottomControlsContainer;

  /**
   * centerView is kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View centerView;

  /**
   * container_foils is a required RelativeLayout; its lookup sits between centerView and header in
   * bind's order.
   */
  @NonNull
  public final RelativeLayout containerFoils;

  @NonNull
  public final HeaderVerbBinding header;

  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * Each item field is a VerbItemBinding built from the child found under its own ID, not from a
   * shared view.
   */
  @NonNull
  public final VerbItemBinding item1;

  @NonNull
  public final VerbItemBinding item2;

  @NonNull
  public final VerbItemBinding item3;

  @NonNull
  public final LinearLayout list;

  private CreateModeVerbBinding(@NonNull RelativeLayout rootView, @NonNull View blockOverlay,
      @NonNull RelativeLayout bottomControlsContainer, @NonNull View centerView,
      @NonNull RelativeLayout containerFoils, @NonNull HeaderVerbBinding header,
      @NonNull RelativeLayout headerContainer, @NonNull VerbItemBinding item1,
      @NonNull VerbItemBinding item2, @NonNull VerbItemBinding item3, @NonNull LinearLayout list) {
    this.rootView = rootView;
    this.blockOverlay = blockOverlay;
    this.bottomControlsContainer = bottomControlsContainer;
    this.centerView = centerView;
    this.containerFoils = containerFoils;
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
  public static CreateModeVerbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateModeVerbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's top view, which bind must
    // receive. Attachment happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.create_mode_verb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateModeVerbBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so on any break it holds the first ID in order whose
    // view was not found.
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

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.container_foils;
      RelativeLayout containerFoils = ViewBindings.findChildViewById(rootView, id);
      if (containerFoils == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header binding is created right after the header view is found, before
      // header_container is checked.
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
      VerbItemBinding item1Binding = VerbItemBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      VerbItemBinding item2Binding = VerbItemBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      VerbItemBinding item3Binding = VerbItemBinding.bind(item3);

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a root that is not a RelativeLayout fails the
      // cast with ClassCastException.
      return new CreateModeVerbBinding((RelativeLayout) rootView, blockOverlay,
          bottomControlsContainer, centerView, containerFoils, headerBinding, headerContainer,
          item1Binding, item2Binding, item3Binding, list);
    }
    // For example, if centerView is absent, the two earlier lookups pass, id equals
    // R.id.centerView and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
