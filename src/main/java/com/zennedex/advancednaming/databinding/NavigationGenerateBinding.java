/*
 * Binds the navigation_generate layout, a RelativeLayout with a next and a previous ImageButton,
 * to typed fields. The inflate overloads create the view tree and delegate to bind, and bind
 * checks both buttons by id before building the immutable holder; callers reach the buttons
 * through btnNext and btnPrev and the container through getRoot.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancednaming.R;

import lannotra.therapylib.ui.view.ImageButton;

public final class NavigationGenerateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrev;

  private NavigationGenerateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnPrev) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done explicitly afterwards so the
    // same root is never added twice.
    View root = inflater.inflate(R.layout.navigation_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationGenerateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, next before previous; when both are missing, the first failure,
    // btn_next, is the one reported.
    missingId: {
      id = R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      return new NavigationGenerateBinding((RelativeLayout) rootView, btnNext, btnPrev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception escapes through inflate as well, so a layout lacking either button
    // fails at creation rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
