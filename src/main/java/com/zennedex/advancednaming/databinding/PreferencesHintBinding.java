/*
 * Gives typed access to the preferences_hint layout, a RelativeLayout with two image buttons and a
 * title text. inflate creates the layout and passes its root to bind. bind requires both buttons
 * and the title, throws naming the first missing id, and reuses the root itself for one of the
 * fields.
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

import lannotra.therapylib.ui.view.ImageButton;

public final class PreferencesHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton helpImageView;

  @NonNull
  public final ImageButton helpImageViewSmall;

  /**
   * This is the root RelativeLayout itself, the same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout helpLinearLayout;

  @NonNull
  public final TextView tvHintTitle;

  private PreferencesHintBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton helpImageView, @NonNull ImageButton helpImageViewSmall,
      @NonNull RelativeLayout helpLinearLayout, @NonNull TextView tvHintTitle) {
    this.rootView = rootView;
    this.helpImageView = helpImageView;
    this.helpImageViewSmall = helpImageViewSmall;
    this.helpLinearLayout = helpLinearLayout;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root rather than the parent, so bind
    // receives the correct view.
    View root = inflater.inflate(R.layout.preferences_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Both buttons are required; if either is absent, bind fails and neither the title nor the
      // cast is reached.
      id = R.id.help_image_view;
      ImageButton helpImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpImageView == null) {
        break missingId;
      }

      id = R.id.help_image_view_small;
      ImageButton helpImageViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (helpImageViewSmall == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only descendants. A root
      // that is not a RelativeLayout throws ClassCastException here, before tv_hint_title is
      // checked.
      RelativeLayout helpLinearLayout = (RelativeLayout) rootView;

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      return new PreferencesHintBinding((RelativeLayout) rootView, helpImageView, helpImageViewSmall,
          helpLinearLayout, tvHintTitle);
    }
    // id is the one assigned just before the failing lookup, so the message names exactly the view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
