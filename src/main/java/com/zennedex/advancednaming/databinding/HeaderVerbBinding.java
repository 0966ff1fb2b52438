/*
 * Binds the header_verb layout, exposing eight views of a RelativeLayout root: three header text
 * views and five RelativeLayout containers. inflate creates the tree from that layout and hands it
 * to bind, and bind can also be used on an existing tree. bind resolves the ids in a fixed order
 * and either returns a fully populated instance or throws for the first missing id, so no field is
 * ever null.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancednaming.R;

public final class HeaderVerbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionContainer;

  @NonNull
  public final TextView headerAction;

  @NonNull
  public final TextView headerWhat;

  @NonNull
  public final TextView headerWho;

  @NonNull
  public final RelativeLayout ratingsContainerLeft;

  @NonNull
  public final RelativeLayout ratingsContainerRight;

  @NonNull
  public final RelativeLayout whatContainer;

  @NonNull
  public final RelativeLayout whoContainer;

  /**
   * Private, so every instance comes from bind; the references are stored as given, with no checks
   * of their own.
   */
  private HeaderVerbBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionContainer, @NonNull TextView headerAction,
      @NonNull TextView headerWhat, @NonNull TextView headerWho,
      @NonNull RelativeLayout ratingsContainerLeft, @NonNull RelativeLayout ratingsContainerRight,
      @NonNull RelativeLayout whatContainer, @NonNull RelativeLayout whoContainer) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.headerAction = headerAction;
    this.headerWhat = headerWhat;
    this.headerWho = headerWho;
    this.ratingsContainerLeft = ratingsContainerLeft;
    this.ratingsContainerRight = ratingsContainerRight;
    this.whatContainer = whatContainer;
    this.whoContainer = whoContainer;
  }

  /**
   * Returns the RelativeLayout type instead of View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderVerbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderVerbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only lets it build layout params for the root.
    View root = inflater.inflate(R.layout.header_verb, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws once the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static HeaderVerbBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView, and this order decides which id the
      // exception names when several are missing.
      id = R.id.action_container;
      RelativeLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.header_action;
      TextView headerAction = ViewBindings.findChildViewById(rootView, id);
      if (headerAction == null) {
        break missingId;
      }

      id = R.id.header_what;
      TextView headerWhat = ViewBindings.findChildViewById(rootView, id);
      if (headerWhat == null) {
        break missingId;
      }

      id = R.id.header_who;
      TextView headerWho = ViewBindings.findChildViewById(rootView, id);
      if (headerWho == null) {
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

      id = R.id.what_container;
      RelativeLayout whatContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatContainer == null) {
        break missingId;
      }

      id = R.id.who_container;
      RelativeLayout whoContainer = ViewBindings.findChildViewById(rootView, id);
      if (whoContainer == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root class throws ClassCastException after all
      // eight lookups have succeeded.
      return new HeaderVerbBinding((RelativeLayout) rootView, actionContainer, headerAction,
          headerWhat, headerWho, ratingsContainerLeft, ratingsContainerRight, whatContainer,
          whoContainer);
    }
    // id holds the lookup that failed. For example, a missing header_what gives "Missing required
    // view with ID: com.zennedex.advancednaming:id/header_what".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used instead of returning null, so callers never get a binding with
    // empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
