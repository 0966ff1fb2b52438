/*
 * Binds the views of the rt_activity_play layout to sixteen typed, final fields. inflate builds
 * the tree and hands its root to bind. bind checks fourteen required child ids in a fixed order
 * and reports the first missing one by resource name in a NullPointerException. The layout root is
 * stored twice: once as the private rootView behind getRoot, and once as the public root field.
 * The child with id toolbar_play is passed to FragmentPlayToolbarBinding.bind, so toolbarPlay is a
 * nested binding rather than a view. Once built, an instance never changes its references.
 */
package lannotra.advreading.databinding;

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

import lannotra.advreading.R;
import lannotra.advreading.ui.view.SingleClickSlidingLayout;
import lannotra.advreading.ui.view.overlay.OverlayLayout;
import lannotra.therapylib.ui.view.ImageButton;
import lannotra.therapylib.ui.view.SingleClickRelativeLayout;

public final class RtActivityPlayBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. It is the same object as the public root field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final ImageView closePlaySettings;

  @NonNull
  public final FrameLayout containerPlay;

  @NonNull
  public final SingleClickRelativeLayout containerQuestions;

  @NonNull
  public final RelativeLayout containerSettings;

  @NonNull
  public final SingleClickRelativeLayout containerToolbar;

  @NonNull
  public final TextView lblLoading;

  @NonNull
  public final FrameLayout loadingScreen;

  @NonNull
  public final OverlayLayout overlay;

  @NonNull
  public final LinearLayout progressContent;

  /**
   * Same RelativeLayout as rootView, taken straight from bind's argument rather than found by id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout selfrateContainer;

  @NonNull
  public final RelativeLayout settingsBackground;

  @NonNull
  public final SingleClickSlidingLayout slidingLayout;

  /**
   * Nested binding built from the child view with id toolbar_play.
   */
  @NonNull
  public final FragmentPlayToolbarBinding toolbarPlay;

  private RtActivityPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnHelp,
      @NonNull ImageView closePlaySettings, @NonNull FrameLayout containerPlay,
      @NonNull SingleClickRelativeLayout containerQuestions,
      @NonNull RelativeLayout containerSettings,
      @NonNull SingleClickRelativeLayout containerToolbar, @NonNull TextView lblLoading,
      @NonNull FrameLayout loadingScreen, @NonNull OverlayLayout overlay,
      @NonNull LinearLayout progressContent, @NonNull RelativeLayout root,
      @NonNull FrameLayout selfrateContainer, @NonNull RelativeLayout settingsBackground,
      @NonNull SingleClickSlidingLayout slidingLayout,
      @NonNull FragmentPlayToolbarBinding toolbarPlay) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.closePlaySettings = closePlaySettings;
    this.containerPlay = containerPlay;
    this.containerQuestions = containerQuestions;
    this.containerSettings = containerSettings;
    this.containerToolbar = containerToolbar;
    this.lblLoading = lblLoading;
    this.loadingScreen = loadingScreen;
    this.overlay = overlay;
    this.progressContent = progressContent;
    this.root = root;
    this.selfrateContainer = selfrateContainer;
    this.settingsBackground = settingsBackground;
    this.slidingLayout = slidingLayout;
    this.toolbarPlay = toolbarPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false flag mean the returned tree is detached and has no parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent. Attaching
    // happens separately, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rt_activity_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtActivityPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets every failed check share the single throw below. id always names the
    // last lookup attempted.
    missingId: {
      // Lookups run in this order, so when several ids are absent, only the earliest is reported.
      // For example, if both overlay and sliding_layout are missing, the message names overlay.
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

      id = R.id.container_questions;
      SingleClickRelativeLayout containerQuestions = ViewBindings.findChildViewById(rootView, id);
      if (containerQuestions == null) {
        break missingId;
      }

      id = R.id.container_settings;
      RelativeLayout containerSettings = ViewBindings.findChildViewById(rootView, id);
      if (containerSettings == null) {
        break missingId;
      }

      id = R.id.container_toolbar;
      SingleClickRelativeLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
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

      // findChildViewById searches only the root's children, so the root itself is cast directly
      // instead of being looked up. This cast throws ClassCastException if the root is not a
      // RelativeLayout, even when every earlier lookup succeeded.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.selfrateContainer;
      FrameLayout selfrateContainer = ViewBindings.findChildViewById(rootView, id);
      if (selfrateContainer == null) {
        break missingId;
      }

      id = R.id.settings_background;
      RelativeLayout settingsBackground = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackground == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SingleClickSlidingLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_play;
      View toolbarPlay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPlay == null) {
        break missingId;
      }
      // Reached only after toolbarPlay is known to be non-null.
      FragmentPlayToolbarBinding bindingToolbarPlay = FragmentPlayToolbarBinding.bind(toolbarPlay);

      // rootView is passed twice, once as the private root and once as root, so both fields refer
      // to one view.
      return new RtActivityPlayBinding((RelativeLayout) rootView, btnHelp, closePlaySettings,
          containerPlay, containerQuestions, containerSettings, containerToolbar, lblLoading,
          loadingScreen, overlay, progressContent, root, selfrateContainer, settingsBackground,
          slidingLayout, bindingToolbarPlay);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
