/*
 * Gives typed access to the listitem_level_count layout, a RelativeLayout row with the same check
 * box, hint button and level name fields as the plain level row, plus a count text view. bind
 * resolves the four children by id in a fixed order, casting the root part-way through, and
 * returns a binding only when all are present. Otherwise it throws with the resource name of the
 * first missing id. Both inflate overloads end in bind, so they fail the same way.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.ui.view.ImageButton;

public final class ListitemLevelCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbLevelSelected;

  @NonNull
  public final ImageButton ivLevelHint;

  @NonNull
  public final RelativeLayout root;

  /**
   * The one view this binding has beyond the level row binding; a layout without tv_level_count
   * fails to bind even if the rest matches.
   */
  @NonNull
  public final TextView tvLevelCount;

  @NonNull
  public final TextView tvLevelName;

  private ListitemLevelCountBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbLevelSelected, @NonNull ImageButton ivLevelHint,
      @NonNull RelativeLayout root, @NonNull TextView tvLevelCount,
      @NonNull TextView tvLevelName) {
    this.rootView = rootView;
    this.cbLevelSelected = cbLevelSelected;
    this.ivLevelHint = ivLevelHint;
    this.root = root;
    this.tvLevelCount = tvLevelCount;
    this.tvLevelName = tvLevelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemLevelCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemLevelCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_level_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemLevelCountBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Example: a row with cb_level_selected, iv_level_hint and tv_level_name but no
      // tv_level_count passes the first two lookups and the root cast, then exits at the count
      // lookup, so the message names tv_level_count.
      id = R.id.cb_level_selected;
      AppCompatCheckBox cbLevelSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbLevelSelected == null) {
        break missingId;
      }

      id = R.id.iv_level_hint;
      ImageButton ivLevelHint = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelHint == null) {
        break missingId;
      }

      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_level_count;
      TextView tvLevelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelCount == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      return new ListitemLevelCountBinding((RelativeLayout) rootView, cbLevelSelected, ivLevelHint,
          root, tvLevelCount, tvLevelName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
