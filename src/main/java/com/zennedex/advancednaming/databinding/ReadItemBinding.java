/*
 * Gives typed access to the read_item layout, a RelativeLayout holding nested containers for the
 * who, what and action texts plus ratings, list, padding and background areas. inflate creates the
 * layout and passes its root to bind. bind looks up ten required children in a fixed order and
 * stops at the first one missing, throwing with its resource name. Otherwise it passes all ten,
 * together with the root, to the private constructor. Unlike some other bindings here, no field is
 * the root itself.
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

public final class ReadItemBinding implements ViewBinding {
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
  public final RelativeLayout paddingContainer;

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

  /**
   * Takes the root plus ten children in the same order that bind finds them; every argument is
   * expected non-null, because bind returns only after all lookups succeed.
   */
  private ReadItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView action,
      @NonNull RelativeLayout actionContainer, @NonNull RelativeLayout backgroundContainer,
      @NonNull RelativeLayout listContainer, @NonNull RelativeLayout paddingContainer,
      @NonNull RelativeLayout ratingsContainer, @NonNull TextView what,
      @NonNull RelativeLayout whatContainer, @NonNull TextView who,
      @NonNull RelativeLayout whoContainer) {
    this.rootView = rootView;
    this.action = action;
    this.actionContainer = actionContainer;
    this.backgroundContainer = backgroundContainer;
    this.listContainer = listContainer;
    this.paddingContainer = paddingContainer;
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
  public static ReadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's root rather than the parent. Attaching, when requested,
    // is done afterwards with addView, so bind still searches the item's own tree.
    View root = inflater.inflate(R.layout.read_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups run in the order action, action_container, background_container, list_container,
    // padding_container, ratings_container, what, what_container, who, who_container. For example,
    // if the first six are found and what is missing, id equals R.id.what at the break. The
    // message then names what, and the last three lookups never run.
    missingId: {
      id = R.id.action;
      // findChildViewById searches the descendants of the root, so these views may sit inside the
      // nested containers rather than directly under the root.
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

      id = R.id.padding_container;
      RelativeLayout paddingContainer = ViewBindings.findChildViewById(rootView, id);
      if (paddingContainer == null) {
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

      // Reached only when all ten lookups succeeded. The root cast throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      return new ReadItemBinding((RelativeLayout) rootView, action, actionContainer,
          backgroundContainer, listContainer, paddingContainer, ratingsContainer, what,
          whatContainer, who, whoContainer);
    }
    // Runs only after a break; id still holds the lookup that failed, and its resource name is put
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
