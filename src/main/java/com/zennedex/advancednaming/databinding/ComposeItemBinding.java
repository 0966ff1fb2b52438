/*
 * Binds the compose_item layout: two ImageViews, an EditText from
 * com.zennedex.advancednaming.ui.view, and three RelativeLayout containers under a RelativeLayout
 * root. CreateModeComposeBinding binds three copies of this layout through bind. bind checks the
 * six children in order and throws a NullPointerException naming the first missing id, so a
 * returned binding has every field set.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.view.EditText;

public final class ComposeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnComposeKeyboard;

  @NonNull
  public final ImageView btnComposeMicrophone;

  /**
   * The type is the app's own EditText from ui.view, not android.widget.EditText; a view of
   * another class under et_compose makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final EditText etCompose;

  @NonNull
  public final RelativeLayout etContainer;

  @NonNull
  public final RelativeLayout ratingsContainerLeft;

  @NonNull
  public final RelativeLayout ratingsContainerRight;

  private ComposeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnComposeKeyboard, @NonNull ImageView btnComposeMicrophone,
      @NonNull EditText etCompose, @NonNull RelativeLayout etContainer,
      @NonNull RelativeLayout ratingsContainerLeft, @NonNull RelativeLayout ratingsContainerRight) {
    this.rootView = rootView;
    this.btnComposeKeyboard = btnComposeKeyboard;
    this.btnComposeMicrophone = btnComposeMicrophone;
    this.etCompose = etCompose;
    this.etContainer = etContainer;
    this.ratingsContainerLeft = ratingsContainerLeft;
    this.ratingsContainerRight = ratingsContainerRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item's root layout parameters are not resolved against a
    // container and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the item's root is returned; addView attaches it only when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.compose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check breaks out of the labeled block while id names the view that was not found.
    missingId: {
      id = R.id.btn_compose_keyboard;
      ImageView btnComposeKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnComposeKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_compose_microphone;
      ImageView btnComposeMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (btnComposeMicrophone == null) {
        break missingId;
      }

      id = R.id.et_compose;
      EditText etCompose = ViewBindings.findChildViewById(rootView, id);
      if (etCompose == null) {
        break missingId;
      }

      id = R.id.et_container;
      RelativeLayout etContainer = ViewBindings.findChildViewById(rootView, id);
      if (etContainer == null) {
        break missingId;
      }

      id = R.id.ratings_container_left;
      RelativeLayout ratingsContainerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ratingsContainerLeft == null) {
        break missingId;
      }

      id = R.id.ratings_container_right;
      RelativeLayout ratingsContainerRight = ViewBindings.findChildViewById(rootView, id);
      if (ratingsContainerRight == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a different root type in the layout throws a
      // ClassCastException here.
      return new ComposeItemBinding((RelativeLayout) rootView, btnComposeKeyboard,
          btnComposeMicrophone, etCompose, etContainer, ratingsContainerLeft,
          ratingsContainerRight);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
