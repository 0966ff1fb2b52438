/*
 * Gives typed access to the dialog_hint layout: a RelativeLayout root, a hint image and a level
 * name text. Callers either inflate the layout through an inflate overload, which ends in bind, or
 * call bind on a view tree they already have. bind looks up each required child by id and throws
 * if any is absent, so a returned binding never holds a null view.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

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

import com.zennedex.advancedcomprehensiontherapy.R;

public final class DialogHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHint;

  /**
   * The same RelativeLayout object as rootView, kept as a public field alongside getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvLevelName;

  private DialogHintBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHint,
      @NonNull RelativeLayout root, @NonNull TextView tvLevelName) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.root = root;
    this.tvLevelName = tvLevelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching, so the inflater can take layout params from it;
    // attaching is done separately below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here, after iv_hint has been found but before tv_level_name is checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      return new DialogHintBinding((RelativeLayout) rootView, ivHint, root, tvLevelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
