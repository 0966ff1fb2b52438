/*
 * Binds the activity_select_test layout to typed fields: the root RelativeLayout, a Space, two
 * ImageButtons, a RelativeLayout container and the binding of an included toolbar. inflate builds
 * the view tree and hands it to bind, which looks up each required child by id in a fixed order
 * and throws a NullPointerException naming the first id that is missing, so a returned binding
 * never holds a null view.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancednaming.R;

import lannotra.therapylib.databinding.ToolbarHomeTitleBinding;
import lannotra.therapylib.ui.view.ImageButton;

public final class ActivitySelectTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Space centerView;

  @NonNull
  public final ImageButton phonemicTest;

  @NonNull
  public final RelativeLayout selectTestRationale;

  @NonNull
  public final ImageButton semanticTest;

  /**
   * Nested binding for the included toolbar layout, built by ToolbarHomeTitleBinding.bind on the
   * view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarHomeTitleBinding toolbar;

  private ActivitySelectTestBinding(@NonNull RelativeLayout rootView, @NonNull Space centerView,
      @NonNull ImageButton phonemicTest, @NonNull RelativeLayout selectTestRationale,
      @NonNull ImageButton semanticTest, @NonNull ToolbarHomeTitleBinding toolbar) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.phonemicTest = phonemicTest;
    this.selectTestRationale = selectTestRationale;
    this.semanticTest = semanticTest;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout parameters are not resolved against any container,
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than parent; addView then attaches it.
    View root = inflater.inflate(R.layout.activity_select_test, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.centerView;
      Space centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.phonemic_test;
      ImageButton phonemicTest = ViewBindings.findChildViewById(rootView, id);
      if (phonemicTest == null) {
        break missingId;
      }

      id = R.id.select_test_rationale;
      RelativeLayout selectTestRationale = ViewBindings.findChildViewById(rootView, id);
      if (selectTestRationale == null) {
        break missingId;
      }

      id = R.id.semantic_test;
      ImageButton semanticTest = ViewBindings.findChildViewById(rootView, id);
      if (semanticTest == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeTitleBinding binding_toolbar = ToolbarHomeTitleBinding.bind(toolbar);

      // The cast requires the inflated layout's root to be a RelativeLayout, otherwise a
      // ClassCastException is thrown.
      return new ActivitySelectTestBinding((RelativeLayout) rootView, centerView, phonemicTest,
          selectTestRationale, semanticTest, binding_toolbar);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
