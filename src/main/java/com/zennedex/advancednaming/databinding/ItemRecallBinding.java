/*
 * Binds the item_recall layout, exposing seven views under a RelativeLayout root: three text views
 * named action, what and who, and four RelativeLayout containers. inflate creates the tree and
 * passes it to bind. bind resolves the ids in order and either returns an instance with all fields
 * set or throws for the first one missing.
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

public final class ItemRecallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final RelativeLayout actionContainer;

  @NonNull
  public final RelativeLayout ratingsContainerLeft;

  @NonNull
  public final TextView what;

  @NonNull
  public final RelativeLayout whatContainer;

  @NonNull
  public final TextView who;

  @NonNull
  public final RelativeLayout whoContainer;

  /**
   * Private, so only bind creates instances; arguments are stored without checks.
   */
  private ItemRecallBinding(@NonNull RelativeLayout rootView, @NonNull TextView action,
      @NonNull RelativeLayout actionContainer, @NonNull RelativeLayout ratingsContainerLeft,
      @NonNull TextView what, @NonNull RelativeLayout whatContainer, @NonNull TextView who,
      @NonNull RelativeLayout whoContainer) {
    this.rootView = rootView;
    this.action = action;
    this.actionContainer = actionContainer;
    this.ratingsContainerLeft = ratingsContainerLeft;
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
  public static ItemRecallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root matching layout params, while the false flag
    // keeps it from attaching.
    View root = inflater.inflate(R.layout.item_recall, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecallBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // R.id.action is the same constant that HeaderRecallBinding looks up, since ids are shared
      // across layouts; the search is limited to descendants of rootView, so it finds only the
      // view inside this item.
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

      id = R.id.ratings_container_left;
      RelativeLayout ratingsContainerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ratingsContainerLeft == null) {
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

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemRecallBinding((RelativeLayout) rootView, action, actionContainer,
          ratingsContainerLeft, what, whatContainer, who, whoContainer);
    }
    // For example, a missing who view gives "Missing required view with ID:
    // com.zennedex.advancednaming:id/who".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
