/*
 * Gives typed access to the image_grid_play_fragment layout: a RelativeLayout root holding a grid
 * container, the project's ImageGridLayout, a hint buttons layout, a hint frame and a hint text
 * view. The inflate overloads create the tree and hand it to bind. bind resolves all five children
 * by id in a fixed order and fails on the first one missing, so a constructed binding never has a
 * null field.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.ui.view.ImageGridLayout;

public final class ImageGridPlayFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout gridContainer;

  @NonNull
  public final RelativeLayout hintButtonsLayout;

  @NonNull
  public final FrameLayout hintLayout;

  @NonNull
  public final ImageGridLayout imagesGrid;

  @NonNull
  public final TextView textHint;

  private ImageGridPlayFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout gridContainer, @NonNull RelativeLayout hintButtonsLayout,
      @NonNull FrameLayout hintLayout, @NonNull ImageGridLayout imagesGrid,
      @NonNull TextView textHint) {
    this.rootView = rootView;
    this.gridContainer = gridContainer;
    this.hintButtonsLayout = hintButtonsLayout;
    this.hintLayout = hintLayout;
    this.imagesGrid = imagesGrid;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGridPlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGridPlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; passing true with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.image_grid_play_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGridPlayFragmentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in the order gridContainer, hint_buttons_layout, hint_layout, images_grid,
      // text_hint; with hint_layout and text_hint both absent, the message names hint_layout
      // because the block exits there first.
      id = R.id.gridContainer;
      FrameLayout gridContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridContainer == null) {
        break missingId;
      }

      id = R.id.hint_buttons_layout;
      RelativeLayout hintButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintButtonsLayout == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      FrameLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.images_grid;
      // The generic lookup result is cast to ImageGridLayout at this assignment, so a view with
      // the images_grid id but another type throws ClassCastException instead of the missing-view
      // error.
      ImageGridLayout imagesGrid = ViewBindings.findChildViewById(rootView, id);
      if (imagesGrid == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found, so a root that is not a
      // RelativeLayout passes every lookup and then throws ClassCastException.
      return new ImageGridPlayFragmentBinding((RelativeLayout) rootView, gridContainer,
          hintButtonsLayout, hintLayout, imagesGrid, textHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
