/*
 * Binds toolbar_home_no_title, whose root is a Toolbar holding one required child, the action_home
 * image view. bind looks up that child and throws a NullPointerException with its resource name if
 * it is absent. Otherwise it exposes the root twice, through getRoot and through the toolbar
 * field.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;

public final class ToolbarHomeNoTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView actionHome;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarHomeNoTitleBinding(@NonNull Toolbar rootView, @NonNull ImageView actionHome,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionHome = actionHome;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHomeNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHomeNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the Toolbar root itself; attaching then
    // happens by hand, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_home_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHomeNoTitleBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // action_home is the only lookup, so it is the only id the exception can name.
    missingId: {
      id = R.id.action_home;
      ImageView actionHome = ViewBindings.findChildViewById(rootView, id);
      if (actionHome == null) {
        break missingId;
      }

      // The cast runs after the child check, so a missing action_home reports NullPointerException
      // even if the root is not a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarHomeNoTitleBinding((Toolbar) rootView, actionHome, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
