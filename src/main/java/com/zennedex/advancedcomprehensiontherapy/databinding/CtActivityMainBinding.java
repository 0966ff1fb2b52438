/*
 * Typed view references for the ct_activity_main layout: the root RelativeLayout, its activity
 * buttons and container views, and two nested bindings, one for the home links and one for a
 * toolbar layout from the therapy library. inflate inflates the layout and passes it to bind,
 * which finds every required child by ID and throws on the first one absent, so every field of a
 * returned binding is non-null. Fields are final and assigned only in the private constructor.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.databinding.ToolbarMainBinding;
import lannotra.therapylib.ui.view.ImageButton;

public final class CtActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activitiesButtons;

  /**
   * Same object as rootView, held again under this name.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final ImageButton buttonBuild;

  @NonNull
  public final ImageButton buttonFollow;

  @NonNull
  public final ImageButton buttonIdentify;

  /**
   * Wraps the view under R.id.home_links in its own binding, so its children are reached through
   * homeLinks rather than directly.
   */
  @NonNull
  public final ToolbarMainLinksBinding homeLinks;

  @NonNull
  public final RelativeLayout homeToolbar;

  /**
   * Binding type from lannotra.therapylib, built from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  private CtActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activitiesButtons, @NonNull RelativeLayout activityMain,
      @NonNull ImageButton buttonBuild, @NonNull ImageButton buttonFollow,
      @NonNull ImageButton buttonIdentify, @NonNull ToolbarMainLinksBinding homeLinks,
      @NonNull RelativeLayout homeToolbar, @NonNull ToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.activitiesButtons = activitiesButtons;
    this.activityMain = activityMain;
    this.buttonBuild = buttonBuild;
    this.buttonFollow = buttonFollow;
    this.buttonIdentify = buttonIdentify;
    this.homeLinks = homeLinks;
    this.homeToolbar = homeToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_ attributes on the layout's root, so
    // the caller supplies layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, not parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.ct_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: any failed lookup breaks here with id still holding the missing ID, and the
    // code after the block turns it into an exception.
    missingId: {
      id = R.id.activities_buttons;
      LinearLayout activitiesButtons = ViewBindings.findChildViewById(rootView, id);
      if (activitiesButtons == null) {
        break missingId;
      }

      // No lookup for the root: the cast throws ClassCastException if rootView is not a
      // RelativeLayout.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.button_build;
      ImageButton buttonBuild = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuild == null) {
        break missingId;
      }

      id = R.id.button_follow;
      ImageButton buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.button_identify;
      ImageButton buttonIdentify = ViewBindings.findChildViewById(rootView, id);
      if (buttonIdentify == null) {
        break missingId;
      }

      id = R.id.home_links;
      View homeLinks = ViewBindings.findChildViewById(rootView, id);
      if (homeLinks == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always receives a non-null view.
      ToolbarMainLinksBinding homeLinksBinding = ToolbarMainLinksBinding.bind(homeLinks);

      id = R.id.home_toolbar;
      RelativeLayout homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarMainBinding toolbarBinding = ToolbarMainBinding.bind(toolbar);

      return new CtActivityMainBinding((RelativeLayout) rootView, activitiesButtons, activityMain,
          buttonBuild, buttonFollow, buttonIdentify, homeLinksBinding, homeToolbar, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the message carries the name from getResourceName, for example
    // package:id/button_build.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
