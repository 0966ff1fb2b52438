/*
 * Wraps the create_mode_reread layout in a binding that keeps final, typed references to its
 * required views. Inflate produces the view tree, and bind resolves each child by ID in a fixed
 * order. Bind wraps the header in a HeaderExpandBinding and the three items in RereadItemBinding.
 * It also binds two further RelativeLayout containers, ratings_container_left and
 * rl_container_play_sound, that the other create-mode layouts here do not bind. Construction
 * happens only after every lookup has succeeded.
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
public final class CreateModeRereadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blockOverlay;

  @NonNull
  public final RelativeLayout bottomControlsContainer;

  @NonNull
  public final HeaderExpandBinding header;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RereadItemBinding item1;

  @NonNull
  public final RereadItemBinding item2;

  @NonNull
  public final RereadItemBinding item3;

  @NonNull
  public final LinearLayout list;

  /**
   * These are two extra required containers; the ten lookups in bind include them, so a reread
   * layout without either view cannot be bound.
   */
  @NonNull
  public final RelativeLayout ratingsContainerLeft;

  @NonNull
  public final RelativeLayout rlContainerPlaySound;

  private CreateModeRereadBinding(@NonNull RelativeLayout rootView, @NonNull View blockOverlay,
      @NonNull RelativeLayout bottomControlsContainer, @NonNull HeaderExpandBinding header,
      @NonNull RelativeLayout headerContainer, @NonNull RereadItemBinding item1,
      @NonNull RereadItemBinding item2, @NonNull RereadItemBinding item3,
      @NonNull LinearLayout list, @NonNull RelativeLayout ratingsContainerLeft,
      @NonNull RelativeLayout rlContainerPlaySound) {
    this.rootView = rootView;
    this.blockOverlay = blockOverlay;
    this.bottomControlsContainer = bottomControlsContainer;
    this.header = header;
    this.headerContainer = headerContainer;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.list = list;
    this.ratingsContainerLeft = ratingsContainerLeft;
    this.rlContainerPlaySound = rlContainerPlaySound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateModeRereadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateModeRereadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attachment is handled below so the returned
    // root is always this layout's top view, and it requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.create_mode_reread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateModeRereadBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this labeled block to the exception path, skipping
    // construction; id still holds the ID just searched.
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
      // The header view is handed to HeaderExpandBinding.bind immediately after being found,
      // before header_container and the later IDs are checked.
      HeaderExpandBinding headerBinding = HeaderExpandBinding.bind(header);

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
      RereadItemBinding item1Binding = RereadItemBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      RereadItemBinding item2Binding = RereadItemBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      RereadItemBinding item3Binding = RereadItemBinding.bind(item3);

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Checked after list, so if list and ratings_container_left are both missing the error names
      // list, since lookups stop at the first gap.
      id = R.id.ratings_container_left;
      RelativeLayout ratingsContainerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ratingsContainerLeft == null) {
        break missingId;
      }

      id = R.id.rl_container_play_sound;
      RelativeLayout rlContainerPlaySound = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerPlaySound == null) {
        break missingId;
      }

      // The root cast must match the RelativeLayout type returned by getRoot; a different root
      // type throws ClassCastException here.
      return new CreateModeRereadBinding((RelativeLayout) rootView, blockOverlay,
          bottomControlsContainer, headerBinding, headerContainer, item1Binding, item2Binding,
          item3Binding, list, ratingsContainerLeft, rlContainerPlaySound);
    }
    // For example, if only rl_container_play_sound is missing, nine lookups pass, id is
    // R.id.rl_container_play_sound, and the NullPointerException message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
