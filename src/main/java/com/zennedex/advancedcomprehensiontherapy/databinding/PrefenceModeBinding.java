/*
 * Wraps the prefence_mode layout: the same three mode radio buttons and radio group, plus a nested
 * binding built from the child with id we. The inflate overloads only produce the root and then
 * delegate to bind. bind checks each required child in turn and throws a NullPointerException
 * naming the first missing id. helpFrameLayout is not a separate child but the root itself.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.databinding.PreferencesHintBinding;

public final class PrefenceModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout helpFrameLayout;

  @NonNull
  public final RadioButton modeBoth;

  @NonNull
  public final RadioButton modeListen;

  @NonNull
  public final RadioButton modeRead;

  @NonNull
  public final RadioGroup modeSwitcher;

  /**
   * Binding for the child with id we, built from that child view by PreferencesHintBinding.bind
   * rather than from this root.
   */
  @NonNull
  public final PreferencesHintBinding we;

  private PrefenceModeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout helpFrameLayout, @NonNull RadioButton modeBoth,
      @NonNull RadioButton modeListen, @NonNull RadioButton modeRead,
      @NonNull RadioGroup modeSwitcher, @NonNull PreferencesHintBinding we) {
    this.rootView = rootView;
    this.helpFrameLayout = helpFrameLayout;
    this.modeBoth = modeBoth;
    this.modeListen = modeListen;
    this.modeRead = modeRead;
    this.modeSwitcher = modeSwitcher;
    this.we = we;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefenceModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefenceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the new root; a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.prefence_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefenceModeBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // Taken from the root itself, so no id check applies. A root that is not a RelativeLayout
      // throws ClassCastException here, before any child lookup.
      RelativeLayout helpFrameLayout = (RelativeLayout) rootView;

      id = R.id.mode_both;
      RadioButton modeBoth = ViewBindings.findChildViewById(rootView, id);
      if (modeBoth == null) {
        break missingId;
      }

      id = R.id.mode_listen;
      RadioButton modeListen = ViewBindings.findChildViewById(rootView, id);
      if (modeListen == null) {
        break missingId;
      }

      id = R.id.mode_read;
      RadioButton modeRead = ViewBindings.findChildViewById(rootView, id);
      if (modeRead == null) {
        break missingId;
      }

      id = R.id.mode_switcher;
      RadioGroup modeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitcher == null) {
        break missingId;
      }

      // The child is looked up as a plain View and only then wrapped. A missing we child reports
      // the id we, and its own children are resolved by PreferencesHintBinding.bind.
      id = R.id.we;
      View we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }
      PreferencesHintBinding wE = PreferencesHintBinding.bind(we);

      return new PrefenceModeBinding((RelativeLayout) rootView, helpFrameLayout, modeBoth,
          modeListen, modeRead, modeSwitcher, wE);
    }
    // id still holds the value set just before the break that led here, so the message names the
    // first child found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
