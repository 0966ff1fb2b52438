/*
 * Wraps the play screen layout, giving typed access to its containers, the settings panel and its
 * close control, the loading indicators, the help button and an overlay view. inflate builds the
 * tree from nt_activity_play and passes it to bind. bind checks each required child in order and
 * either returns a complete instance or throws an exception naming the first missing id.
 */
package com.zennedex.advancednaming.databinding;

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

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.view.overlay.OverlayLayout;

import lannotra.therapylib.ui.view.ImageButton;

public final class NtActivityPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final ImageView closePlaySettings;

  @NonNull
  public final FrameLayout containerPlay;

  @NonNull
  public final RelativeLayout containerSettings;

  @NonNull
  public final FrameLayout containerToolbar;

  @NonNull
  public final TextView lblLoading;

  @NonNull
  public final FrameLayout loadingScreen;

  /**
   * Typed to this app's OverlayLayout, so the view with id overlay must be of that class or the
   * typed assignment in bind fails.
   */
  @NonNull
  public final OverlayLayout overlay;

  @NonNull
  public final LinearLayout progressContent;

  /**
   * The same object as rootView. bind fills it by casting the root rather than by a lookup, so
   * code can use either name.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout settingsBackground;

  private NtActivityPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnHelp,
      @NonNull ImageView closePlaySettings, @NonNull FrameLayout containerPlay,
      @NonNull RelativeLayout containerSettings, @NonNull FrameLayout containerToolbar,
      @NonNull TextView lblLoading, @NonNull FrameLayout loadingScreen,
      @NonNull OverlayLayout overlay, @NonNull LinearLayout progressContent,
      @NonNull RelativeLayout root, @NonNull RelativeLayout settingsBackground) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.closePlaySettings = closePlaySettings;
    this.containerPlay = containerPlay;
    this.containerSettings = containerSettings;
    this.containerToolbar = containerToolbar;
    this.lblLoading = lblLoading;
    this.loadingScreen = loadingScreen;
    this.overlay = overlay;
    this.progressContent = progressContent;
    this.root = root;
    this.settingsBackground = settingsBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NtActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NtActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's own root even when a parent is
    // given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.nt_activity_play, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails on this call, so attaching requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NtActivityPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any null lookup jumps past the return to the throw below, with id left at the id of the
    // missing view.
    missingId: {
      id = R.id.btn_help;
      ImageButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.close_play_settings;
      ImageView closePlaySettings = ViewBindings.findChildViewById(rootView, id);
      if (closePlaySettings == null) {
        break missingId;
      }

      id = R.id.container_play;
      FrameLayout containerPlay = ViewBindings.findChildViewById(rootView, id);
      if (containerPlay == null) {
        break missingId;
      }

      id = R.id.container_settings;
      RelativeLayout containerSettings = ViewBindings.findChildViewById(rootView, id);
      if (containerSettings == null) {
        break missingId;
      }

      id = R.id.container_toolbar;
      FrameLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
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
      OverlayLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progress_content;
      LinearLayout progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root itself is taken by casting
      // instead of by id. The cast throws ClassCastException if the layout's top view is not a
      // RelativeLayout, and id is not reassigned because this step cannot break out.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.settings_background;
      RelativeLayout settingsBackground = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackground == null) {
        break missingId;
      }

      // The same rootView is passed twice, as rootView and as root, and only after every child
      // lookup has succeeded.
      return new NtActivityPlayBinding((RelativeLayout) rootView, btnHelp, closePlaySettings,
          containerPlay, containerSettings, containerToolbar, lblLoading, loadingScreen, overlay,
          progressContent, root, settingsBackground);
    }
    // Reports the failed id by resource name, for example <package>:id/lbl_loading when that label
    // is absent, which is easier to match against the layout than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
