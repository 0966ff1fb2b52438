/*
 * Binds the header_expand layout: a RelativeLayout root holding three text views and an inner
 * RelativeLayout. The inflate methods inflate that layout and pass the root to bind, which finds
 * four child ids in order and throws on the first one that is absent. bind can also be called on a
 * tree inflated elsewhere.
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

public final class HeaderExpandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerAction;

  @NonNull
  public final RelativeLayout headerContainerInternal;

  @NonNull
  public final TextView headerWhat;

  @NonNull
  public final TextView headerWho;

  /**
   * Private, so bind is the only way to create an instance; no argument is checked here.
   */
  private HeaderExpandBinding(@NonNull RelativeLayout rootView, @NonNull TextView headerAction,
      @NonNull RelativeLayout headerContainerInternal, @NonNull TextView headerWhat,
      @NonNull TextView headerWho) {
    this.rootView = rootView;
    this.headerAction = headerAction;
    this.headerContainerInternal = headerContainerInternal;
    this.headerWhat = headerWhat;
    this.headerWho = headerWho;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets its layout params; the inflater never attaches, and
    // attaching happens below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderExpandBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names
      // header_action before the others.
      id = R.id.header_action;
      TextView headerAction = ViewBindings.findChildViewById(rootView, id);
      if (headerAction == null) {
        break missingId;
      }

      id = R.id.header_container_internal;
      RelativeLayout headerContainerInternal = ViewBindings.findChildViewById(rootView, id);
      if (headerContainerInternal == null) {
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

      // Throws ClassCastException if the root is not a RelativeLayout, even though all four
      // children were found.
      return new HeaderExpandBinding((RelativeLayout) rootView, headerAction,
          headerContainerInternal, headerWhat, headerWho);
    }
    // For example, a missing header_who gives a message ending in
    // com.zennedex.advancednaming:id/header_who.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
