/*
 * Wraps the views of the mode_switcher_options layout so that callers reach its three radio
 * buttons and their radio group through typed fields instead of repeated id lookups. Both inflate
 * overloads end in bind, and bind can also take a root that was inflated elsewhere. bind checks
 * every required child before it calls the constructor, so a constructed instance never holds a
 * null view.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;

public final class ModeSwitcherOptionsBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot. bind casts it to FrameLayout only after all four
   * lookups succeed, so a root of another type throws ClassCastException only when no child is
   * missing.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton modeBoth;

  @NonNull
  public final RadioButton modeListen;

  @NonNull
  public final RadioButton modeRead;

  @NonNull
  public final RadioGroup modeSwitcher;

  private ModeSwitcherOptionsBinding(@NonNull FrameLayout rootView, @NonNull RadioButton modeBoth,
      @NonNull RadioButton modeListen, @NonNull RadioButton modeRead,
      @NonNull RadioGroup modeSwitcher) {
    this.rootView = rootView;
    this.modeBoth = modeBoth;
    this.modeListen = modeListen;
    this.modeRead = modeRead;
    this.modeSwitcher = modeSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeSwitcherOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeSwitcherOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the
    // parent, and attaching is done by hand below. parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mode_switcher_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeSwitcherOptionsBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // Children are checked in this order, so when several are missing the exception names
    // mode_both before mode_listen, mode_read and mode_switcher.
    missingId: {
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

      return new ModeSwitcherOptionsBinding((FrameLayout) rootView, modeBoth, modeListen, modeRead,
          modeSwitcher);
    }
    // Reached only through a break, when id holds the missing view's id; it is turned into the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
