/*
 * Wraps the main screen layout so callers get typed references to its buttons, hint buttons, logo
 * parts, three content containers, the other-apps view and a nested toolbar binding, instead of
 * looking each one up by id. Both inflate overloads build the view tree from nt_activity_main and
 * hand it to bind. bind resolves every required child in a fixed order and either returns a fully
 * populated instance or throws an exception naming the first missing id. All references are final,
 * so an instance keeps pointing at the views it was bound to even if the tree changes later.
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

import lannotra.therapylib.databinding.ToolbarMainBinding;
import lannotra.therapylib.ui.view.ImageButton;
import lannotra.therapylib.ui.view.OtherApps;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, called directly or through inflate, because the constructor is private.
 */
public final class NtActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree. It must be a FrameLayout, because bind casts the passed view to that
   * type, and a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final ImageView btnCompare;

  /**
   * Typed to the library ImageButton rather than the platform class, so the view under
   * btn_compare_hint must be of that class or the typed assignment in bind fails at run time; the
   * same holds for the other hint buttons.
   */
  @NonNull
  public final ImageButton btnCompareHint;

  @NonNull
  public final ImageView btnCreate;

  @NonNull
  public final ImageButton btnCreateHint;

  @NonNull
  public final ImageView btnDescribe;

  @NonNull
  public final ImageButton btnDescribeHint;

  @NonNull
  public final ImageView btnGenerate;

  @NonNull
  public final ImageButton btnGenerateHint;

  @NonNull
  public final ImageView btnTest;

  @NonNull
  public final TextView buyNow;

  @NonNull
  public final TextView connectButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout logoContainer;

  @NonNull
  public final ImageView logoText;

  @NonNull
  public final OtherApps otherApps;

  @NonNull
  public final RelativeLayout phraseCompletionContainer;

  @NonNull
  public final RelativeLayout phraseMatchingContainer;

  @NonNull
  public final RelativeLayout sentenceMatchingContainer;

  /**
   * Kept as a nested binding rather than a raw view, so toolbar children are reached through its
   * own fields; bind builds it only after every other lookup has succeeded.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  private NtActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actionButtons,
      @NonNull LinearLayout bottomButtons, @NonNull ImageView btnCompare,
      @NonNull ImageButton btnCompareHint, @NonNull ImageView btnCreate,
      @NonNull ImageButton btnCreateHint, @NonNull ImageView btnDescribe,
      @NonNull ImageButton btnDescribeHint, @NonNull ImageView btnGenerate,
      @NonNull ImageButton btnGenerateHint, @NonNull ImageView btnTest, @NonNull TextView buyNow,
      @NonNull TextView connectButton, @NonNull ImageView logo,
      @NonNull RelativeLayout logoContainer, @NonNull ImageView logoText,
      @NonNull OtherApps otherApps, @NonNull RelativeLayout phraseCompletionContainer,
      @NonNull RelativeLayout phraseMatchingContainer,
      @NonNull RelativeLayout sentenceMatchingContainer, @NonNull ToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.bottomButtons = bottomButtons;
    this.btnCompare = btnCompare;
    this.btnCompareHint = btnCompareHint;
    this.btnCreate = btnCreate;
    this.btnCreateHint = btnCreateHint;
    this.btnDescribe = btnDescribe;
    this.btnDescribeHint = btnDescribeHint;
    this.btnGenerate = btnGenerate;
    this.btnGenerateHint = btnGenerateHint;
    this.btnTest = btnTest;
    this.buyNow = buyNow;
    this.connectButton = connectButton;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.logoText = logoText;
    this.otherApps = otherApps;
    this.phraseCompletionContainer = phraseCompletionContainer;
    this.phraseMatchingContainer = phraseMatchingContainer;
    this.sentenceMatchingContainer = sentenceMatchingContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NtActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params; use the
    // three-argument form when the target ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NtActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies the root's
    // layout params, and attaching by hand below means the returned view is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.nt_activity_main, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child id throws only after the view has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static NtActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The labeled block is the single failure exit. Any null lookup breaks out to the throw below
    // with id still holding the id that failed, while full success returns from inside the block.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if both actionButtons
      // and logo are absent, only actionButtons is reported.
      id = R.id.actionButtons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      ImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_compare_hint;
      ImageButton btnCompareHint = ViewBindings.findChildViewById(rootView, id);
      if (btnCompareHint == null) {
        break missingId;
      }

      id = R.id.btn_create;
      ImageView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_create_hint;
      ImageButton btnCreateHint = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateHint == null) {
        break missingId;
      }

      id = R.id.btn_describe;
      ImageView btnDescribe = ViewBindings.findChildViewById(rootView, id);
      if (btnDescribe == null) {
        break missingId;
      }

      id = R.id.btn_describe_hint;
      ImageButton btnDescribeHint = ViewBindings.findChildViewById(rootView, id);
      if (btnDescribeHint == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      ImageView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btn_generate_hint;
      ImageButton btnGenerateHint = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateHint == null) {
        break missingId;
      }

      id = R.id.btn_test;
      ImageView btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.buy_now;
      TextView buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.connect_button;
      TextView connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_container;
      RelativeLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logoText;
      ImageView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.other_apps;
      OtherApps otherApps = ViewBindings.findChildViewById(rootView, id);
      if (otherApps == null) {
        break missingId;
      }

      id = R.id.phraseCompletionContainer;
      RelativeLayout phraseCompletionContainer = ViewBindings.findChildViewById(rootView, id);
      if (phraseCompletionContainer == null) {
        break missingId;
      }

      id = R.id.phraseMatchingContainer;
      RelativeLayout phraseMatchingContainer = ViewBindings.findChildViewById(rootView, id);
      if (phraseMatchingContainer == null) {
        break missingId;
      }

      id = R.id.sentenceMatchingContainer;
      RelativeLayout sentenceMatchingContainer = ViewBindings.findChildViewById(rootView, id);
      if (sentenceMatchingContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only the included layout's binding is stored; its class is
      // not checked here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Views inside the toolbar layout are resolved by ToolbarMainBinding.bind, so any check on
      // them happens there and not in the labeled block above.
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      // None of the lookups above checks the root's class, so a layout whose top view is not a
      // FrameLayout fails at this cast, after every child was found.
      return new NtActivityMainBinding((FrameLayout) rootView, actionButtons, bottomButtons,
          btnCompare, btnCompareHint, btnCreate, btnCreateHint, btnDescribe, btnDescribeHint,
          btnGenerate, btnGenerateHint, btnTest, buyNow, connectButton, logo, logoContainer,
          logoText, otherApps, phraseCompletionContainer, phraseMatchingContainer,
          sentenceMatchingContainer, binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example
    // <package>:id/btn_test, so the message names the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
