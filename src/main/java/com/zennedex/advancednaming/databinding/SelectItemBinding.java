/*
 * Binds the select_item layout: its root RelativeLayout plus three TextViews and six
 * RelativeLayout containers found by id. inflate builds the tree from R.layout.select_item and
 * defers to bind, which looks up the nine ids in a fixed order. bind either constructs the binding
 * from all of them or throws, naming the first missing one. Fields are final and set once in the
 * private constructor, so a binding keeps referring to the same views for its lifetime.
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

public final class SelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final RelativeLayout actionContainer;

  @NonNull
  public final RelativeLayout backgroundContainer;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final RelativeLayout ratingsContainer;

  @NonNull
  public final TextView what;

  @NonNull
  public final RelativeLayout whatContainer;

  @NonNull
  public final TextView who;

  @NonNull
  public final RelativeLayout whoContainer;

  private SelectItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView action,
      @NonNull RelativeLayout actionContainer, @NonNull RelativeLayout backgroundContainer,
      @NonNull RelativeLayout listContainer, @NonNull RelativeLayout ratingsContainer,
      @NonNull TextView what, @NonNull RelativeLayout whatContainer, @NonNull TextView who,
      @NonNull RelativeLayout whoContainer) {
    this.rootView = rootView;
    this.action = action;
    this.actionContainer = actionContainer;
    this.backgroundContainer = backgroundContainer;
    this.listContainer = listContainer;
    this.ratingsContainer = ratingsContainer;
    this.what = what;
    this.whatContainer = whatContainer;
    this.who = who;
    this.whoContainer = whoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_item, parent, false);
    // Attaching here, after inflation, rather than through the inflater keeps root as the layout's
    // own top view, which bind expects to be the RelativeLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null, so if both what and who are
      // absent the exception names only what.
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

      id = R.id.background_container;
      RelativeLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.list_container;
      RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.ratings_container;
      RelativeLayout ratingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingsContainer == null) {
        break missingId;
      }

      id = R.id.what;
      TextView what = ViewBindings.findChildViewById(rootView, id);
      if (what == null) {
        break missingId;
      }

      id = R.id.what_container;
      RelativeLayout whatContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatContainer == null) {
        break missingId;
      }

      id = R.id.who;
      TextView who = ViewBindings.findChildViewById(rootView, id);
      if (who == null) {
        break missingId;
      }

      id = R.id.who_container;
      RelativeLayout whoContainer = ViewBindings.findChildViewById(rootView, id);
      if (whoContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root class raises
      // ClassCastException here, after all lookups have succeeded.
      return new SelectItemBinding((RelativeLayout) rootView, action, actionContainer,
          backgroundContainer, listContainer, ratingsContainer, what, whatContainer, who,
          whoContainer);
    }
    // id still holds the failed lookup, so getResourceName turns it into the readable resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
