/*
 * Gives typed access to the views of the activity_play layout. Both inflate overloads create the
 * layout without attaching it, add it to the parent only when asked, and hand it to bind. bind
 * looks up each required child by id in a fixed order and builds the binding only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first missing id. The
 * root field and getRoot return the same RelativeLayout, because root is the layout's own root
 * view cast, not a looked-up child.
 */
package lannotra.advwriting.databinding;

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

import lannotra.advwriting.R;
import lannotra.advwriting.view.OverlayLayout;
import lannotra.therapylib.ui.view.ImageButton;

public final class ActivityPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final ImageView closePlaySettings;

  @NonNull
  public final RelativeLayout containerSettings;

  @NonNull
  public final TextView lblLoading;

  @NonNull
  public final FrameLayout loadingScreen;

  @NonNull
  public final OverlayLayout overlay;

  @NonNull
  public final FrameLayout playContainer;

  @NonNull
  public final LinearLayout progressContent;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout settingsBackground;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Private so that instances come only from bind, which passes every view only after checking
   * that it is non-null.
   */
  private ActivityPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnHelp,
      @NonNull ImageView closePlaySettings, @NonNull RelativeLayout containerSettings,
      @NonNull TextView lblLoading, @NonNull FrameLayout loadingScreen,
      @NonNull OverlayLayout overlay, @NonNull FrameLayout playContainer,
      @NonNull LinearLayout progressContent, @NonNull RelativeLayout root,
      @NonNull RelativeLayout settingsBackground, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.closePlaySettings = closePlaySettings;
    this.containerSettings = containerSettings;
    this.lblLoading = lblLoading;
    this.loadingScreen = loadingScreen;
    this.overlay = overlay;
    this.playContainer = playContainer;
    this.progressContent = progressContent;
    this.root = root;
    this.settingsBackground = settingsBackground;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root has no parent to build its layout parameters from.
   */
  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent is used only for layout parameters, and adding
    // happens below so that the same root can be handed to bind.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path after it; the block
    // returns only once every view has been found.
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
      OverlayLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.play_container;
      FrameLayout playContainer = ViewBindings.findChildViewById(rootView, id);
      if (playContainer == null) {
        break missingId;
      }

      id = R.id.progress_content;
      LinearLayout progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      // The root needs no lookup because it is the inflated root itself, so the layout's root
      // element must be a RelativeLayout or this cast throws ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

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

      return new ActivityPlayBinding((RelativeLayout) rootView, btnHelp, closePlaySettings,
          containerSettings, lblLoading, loadingScreen, overlay, playContainer, progressContent,
          root, settingsBackground, toolbarContainer);
    }
    // id still holds the last id tried, which is the missing one; for example, if the overlay
    // lookup returns null, the message names the overlay resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
