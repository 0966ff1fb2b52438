/*
 * Wraps the inflated reread_item layout and holds typed references to three of its child views, so
 * callers reach them without repeated lookups. Either inflate method builds the view tree from
 * R.layout.reread_item and hands the root to bind, which finds each child by id and builds the
 * object through the private constructor. bind can also be called directly on a view tree inflated
 * elsewhere. The root must be a RelativeLayout and every listed id must be present, or bind
 * throws.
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

public final class RereadItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout etContainer;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final TextView tvReread;

  private RereadItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout etContainer,
      @NonNull RelativeLayout listContainer, @NonNull TextView tvReread) {
    this.rootView = rootView;
    this.etContainer = etContainer;
    this.listContainer = listContainer;
    this.tvReread = tvReread;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RereadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RereadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attaching is done separately below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.reread_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RereadItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_container;
      RelativeLayout etContainer = ViewBindings.findChildViewById(rootView, id);
      if (etContainer == null) {
        break missingId;
      }

      id = R.id.list_container;
      RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.tv_reread;
      TextView tvReread = ViewBindings.findChildViewById(rootView, id);
      if (tvReread == null) {
        break missingId;
      }

      return new RereadItemBinding((RelativeLayout) rootView, etContainer, listContainer,
          tvReread);
    }
    // Reached only when a lookup returned null; for example, a missing tv_reread leaves id at
    // R.id.tv_reread, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
