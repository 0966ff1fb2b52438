/*
 * Holds typed references to the views of the expand_item layout, so callers reach them without
 * repeated lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up eight required children in a fixed order and builds the instance only when all are
 * found. The first missing id aborts with a NullPointerException naming it, and the root must be a
 * RelativeLayout.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.view.EditText;

public final class ExpandItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final RelativeLayout actionContainer;

  @NonNull
  public final ImageView btnKeyboard;

  @NonNull
  public final ImageView btnMicrophone;

  @NonNull
  public final RelativeLayout etContainer;

  @NonNull
  public final RelativeLayout ratingsContainerLeft;

  @NonNull
  public final RelativeLayout ratingsContainerRight;

  /**
   * The type is the project's own EditText from the ui.view package, so the view at tv_expand must
   * be that class; any other widget fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final EditText tvExpand;

  private ExpandItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView action,
      @NonNull RelativeLayout actionContainer, @NonNull ImageView btnKeyboard,
      @NonNull ImageView btnMicrophone, @NonNull RelativeLayout etContainer,
      @NonNull RelativeLayout ratingsContainerLeft, @NonNull RelativeLayout ratingsContainerRight,
      @NonNull EditText tvExpand) {
    this.rootView = rootView;
    this.action = action;
    this.actionContainer = actionContainer;
    this.btnKeyboard = btnKeyboard;
    this.btnMicrophone = btnMicrophone;
    this.etContainer = etContainer;
    this.ratingsContainerLeft = ratingsContainerLeft;
    this.ratingsContainerRight = ratingsContainerRight;
    this.tvExpand = tvExpand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets LayoutInflater build layout params from it while
    // attachment is left to the next lines; parent must be non-null whenever attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.expand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block to the throw below, so the constructor runs
    // only when all eight views exist; for example, if btn_microphone is absent, id still holds
    // R.id.btn_microphone at the break and et_container onward are never searched.
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action_container;
      RelativeLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.btn_keyboard;
      ImageView btnKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_microphone;
      ImageView btnMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (btnMicrophone == null) {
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

      id = R.id.tv_expand;
      EditText tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // every child was found.
      return new ExpandItemBinding((RelativeLayout) rootView, action, actionContainer, btnKeyboard,
          btnMicrophone, etContainer, ratingsContainerLeft, ratingsContainerRight, tvExpand);
    }
    // getResourceName returns the package-qualified name, in the form package:id/entry, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
