/*
 * Binds toolbar_main_links, a LinearLayout root holding buy_now and connect_button text views and
 * an OtherApps view with id otherAppsButton. The inflate overloads produce the root and call bind.
 * bind reuses the root as bottomButtons, then checks the three children in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.ui.view.OtherApps;

public final class ToolbarMainLinksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a looked-up child.
   */
  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final TextView buyNow;

  @NonNull
  public final TextView connectButton;

  /**
   * Typed as the therapy library's OtherApps, so the view with id otherAppsButton must be that
   * type or bind throws ClassCastException.
   */
  @NonNull
  public final OtherApps otherAppsButton;

  private ToolbarMainLinksBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomButtons, @NonNull TextView buyNow,
      @NonNull TextView connectButton, @NonNull OtherApps otherAppsButton) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.buyNow = buyNow;
    this.connectButton = connectButton;
    this.otherAppsButton = otherAppsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that the inflater returns the LinearLayout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_main_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainLinksBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root of the wrong type throws ClassCastException
      // before any missing id can be reported.
      LinearLayout bottomButtons = (LinearLayout) rootView;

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

      // This is the last check, so it is reported only when buy_now and connect_button are both
      // present.
      id = R.id.otherAppsButton;
      OtherApps otherAppsButton = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsButton == null) {
        break missingId;
      }

      return new ToolbarMainLinksBinding((LinearLayout) rootView, bottomButtons, buyNow,
          connectButton, otherAppsButton);
    }
    // id holds the value set just before the failing check, so the message names exactly one
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
