/*
 * Wraps the views of the verb_item layout in typed, final fields so an item's views are reached
 * without repeated lookups. The inflate overloads inflate the layout and hand its root to bind.
 * bind can also be used on a tree inflated elsewhere. bind fetches each of sixteen children by id
 * in a fixed order and, only if all are present, builds the binding through the private
 * constructor. The root must be a RelativeLayout, but unlike the toolbar binding it is not also
 * stored in a public field, only returned by getRoot.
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

public final class VerbItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final RelativeLayout actionContainer;

  @NonNull
  public final ImageView btnActionList;

  @NonNull
  public final ImageView btnWhatKeyboard;

  @NonNull
  public final ImageView btnWhatList;

  @NonNull
  public final ImageView btnWhatMicrophone;

  @NonNull
  public final ImageView btnWhoKeyboard;

  @NonNull
  public final ImageView btnWhoList;

  @NonNull
  public final ImageView btnWhoMicrophone;

  /**
   * Typed as plain View, so any view class carrying overlay_view satisfies the lookup, while the
   * other fields require their declared classes.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final RelativeLayout ratingsContainerLeft;

  @NonNull
  public final RelativeLayout ratingsContainerRight;

  @NonNull
  public final EditText what;

  @NonNull
  public final RelativeLayout whatContainer;

  @NonNull
  public final EditText who;

  @NonNull
  public final RelativeLayout whoContainer;

  /**
   * Private so that only bind, after its null checks, can create a binding; each argument is
   * stored as given.
   */
  private VerbItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView action,
      @NonNull RelativeLayout actionContainer, @NonNull ImageView btnActionList,
      @NonNull ImageView btnWhatKeyboard, @NonNull ImageView btnWhatList,
      @NonNull ImageView btnWhatMicrophone, @NonNull ImageView btnWhoKeyboard,
      @NonNull ImageView btnWhoList, @NonNull ImageView btnWhoMicrophone,
      @NonNull View overlayView, @NonNull RelativeLayout ratingsContainerLeft,
      @NonNull RelativeLayout ratingsContainerRight, @NonNull EditText what,
      @NonNull RelativeLayout whatContainer, @NonNull EditText who,
      @NonNull RelativeLayout whoContainer) {
    this.rootView = rootView;
    this.action = action;
    this.actionContainer = actionContainer;
    this.btnActionList = btnActionList;
    this.btnWhatKeyboard = btnWhatKeyboard;
    this.btnWhatList = btnWhatList;
    this.btnWhatMicrophone = btnWhatMicrophone;
    this.btnWhoKeyboard = btnWhoKeyboard;
    this.btnWhoList = btnWhoList;
    this.btnWhoMicrophone = btnWhoMicrophone;
    this.overlayView = overlayView;
    this.ratingsContainerLeft = ratingsContainerLeft;
    this.ratingsContainerRight = ratingsContainerRight;
    this.what = what;
    this.whatContainer = whatContainer;
    this.who = who;
    this.whoContainer = whoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact RelativeLayout passed to bind.
    return rootView;
  }

  @NonNull
  public static VerbItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is given only for building the root's layout params; attaching is always done by hand
    // below, so a null parent is allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.verb_item, parent, false);
    // attachToParent true needs a non-null parent; the root is added before bind checks its
    // children, so a failing bind still leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView with ViewBindings.findChildViewById and breaks out at the
   * first null. The order of the lookups fixes which id is reported: if action and
   * action_container exist but btn_action_list does not, the error names btn_action_list even when
   * later views are also missing. A found view whose class does not match its field fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static VerbItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Only a break leaves this block without returning, and each break happens with id set to the
    // lookup that returned null.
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

      id = R.id.btn_action_list;
      ImageView btnActionList = ViewBindings.findChildViewById(rootView, id);
      if (btnActionList == null) {
        break missingId;
      }

      id = R.id.btn_what_keyboard;
      ImageView btnWhatKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_what_list;
      ImageView btnWhatList = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatList == null) {
        break missingId;
      }

      id = R.id.btn_what_microphone;
      ImageView btnWhatMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatMicrophone == null) {
        break missingId;
      }

      id = R.id.btn_who_keyboard;
      ImageView btnWhoKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnWhoKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_who_list;
      ImageView btnWhoList = ViewBindings.findChildViewById(rootView, id);
      if (btnWhoList == null) {
        break missingId;
      }

      id = R.id.btn_who_microphone;
      ImageView btnWhoMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (btnWhoMicrophone == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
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

      id = R.id.what;
      EditText what = ViewBindings.findChildViewById(rootView, id);
      if (what == null) {
        break missingId;
      }

      id = R.id.what_container;
      RelativeLayout whatContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatContainer == null) {
        break missingId;
      }

      id = R.id.who;
      EditText who = ViewBindings.findChildViewById(rootView, id);
      if (who == null) {
        break missingId;
      }

      id = R.id.who_container;
      RelativeLayout whoContainer = ViewBindings.findChildViewById(rootView, id);
      if (whoContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups succeed, so a root that is not a
      // RelativeLayout is detected last.
      return new VerbItemBinding((RelativeLayout) rootView, action, actionContainer, btnActionList,
          btnWhatKeyboard, btnWhatList, btnWhatMicrophone, btnWhoKeyboard, btnWhoList,
          btnWhoMicrophone, overlayView, ratingsContainerLeft, ratingsContainerRight, what,
          whatContainer, who, whoContainer);
    }
    // Converts the numeric id into its full resource name, such as package:id/who, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads call bind, so they propagate this exception for a verb_item layout
    // that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
