/*
 * Typed view references for the ct_activity_play layout: the root RelativeLayout and ten named
 * children, covering containers, the loading screen and label, the settings panel and its close
 * button, and an OverlayLayout from the app's own ui package. No nested bindings are built; every
 * child is used as found. inflate inflates the layout and hands it to bind, which checks each
 * required child by ID in a fixed order and throws on the first one absent, so a returned binding
 * has no null field.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.ui.view.overlay.OverlayLayout;

public final class CtActivityPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomBarContainer;

  @NonNull
  public final ImageView closePlaySettings;

  @NonNull
  public final RelativeLayout containerSettings;

  @NonNull
  public final TextView lblLoading;

  @NonNull
  public final FrameLayout loadingScreen;

  /**
   * Declared with the app's OverlayLayout type; a different view class under R.id.overlay would
   * fail the generic cast in bind with ClassCastException.
   */
  @NonNull
  public final OverlayLayout overlay;

  @NonNull
  public final FrameLayout playFragmentContainer;

  @NonNull
  public final LinearLayout progressContent;

  @NonNull
  public final RelativeLayout settingsBackground;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Private, so instances come only from bind, after all ten lookups succeed.
   */
  private CtActivityPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomBarContainer, @NonNull ImageView closePlaySettings,
      @NonNull RelativeLayout containerSettings, @NonNull TextView lblLoading,
      @NonNull FrameLayout loadingScreen, @NonNull OverlayLayout overlay,
      @NonNull FrameLayout playFragmentContainer, @NonNull LinearLayout progressContent,
      @NonNull RelativeLayout settingsBackground, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.bottomBarContainer = bottomBarContainer;
    this.closePlaySettings = closePlaySettings;
    this.containerSettings = containerSettings;
    this.lblLoading = lblLoading;
    this.loadingScreen = loadingScreen;
    this.overlay = overlay;
    this.playFragmentContainer = playFragmentContainer;
    this.progressContent = progressContent;
    this.settingsBackground = settingsBackground;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller adds it to a parent and supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ct_activity_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtActivityPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so on a break it names the first missing view; the checks
    // run alphabetically by ID, so with lbl_loading and overlay both absent, lbl_loading is
    // reported.
    missingId: {
      id = R.id.bottom_bar_container;
      FrameLayout bottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarContainer == null) {
        break missingId;
      }

      id = R.id.close_play_settings;
      ImageView closePlaySettings = ViewBindings.findChildViewById(rootView, id);
      if (closePlaySettings == null) {
        break missingId;
      }

      id = R.id.container_settings;
      RelativeLayout containerSettings = ViewBindings.findChildViewById(rootView, id);
      if (containerSettings == null) {
        break missingId;
      }

      id = R.id.lbl_loading;
      TextView lblLoading = ViewBindings.findChildViewById(rootView, id);
      if (lblLoading == null) {
        break missingId;
      }

      id = R.id.loading_screen;
      FrameLayout loadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (loadingScreen == null) {
        break missingId;
      }

      id = R.id.overlay;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view carries the ID.
      OverlayLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.play_fragment_container;
      FrameLayout playFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (playFragmentContainer == null) {
        break missingId;
      }

      id = R.id.progress_content;
      LinearLayout progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.settings_background;
      RelativeLayout settingsBackground = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root is passed cast to RelativeLayout, so a layout whose root is another type fails
      // here with ClassCastException.
      return new CtActivityPlayBinding((RelativeLayout) rootView, bottomBarContainer,
          closePlaySettings, containerSettings, lblLoading, loadingScreen, overlay,
          playFragmentContainer, progressContent, settingsBackground, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Message example: a missing overlay view is reported by its resource name, such as
    // package:id/overlay.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
