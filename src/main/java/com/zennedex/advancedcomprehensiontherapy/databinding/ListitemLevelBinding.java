/*
 * Gives typed access to the listitem_level layout, a RelativeLayout row with a selection check
 * box, a hint ImageButton and a level name text. inflate builds the row, attaching it only on
 * request, then calls bind. bind finds the check box, the hint button and the name by id, casts
 * the root for the root field, and throws naming the first id it cannot find.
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

public final class ListitemLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbLevelSelected;

  @NonNull
  public final ImageButton ivLevelHint;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvLevelName;

  private ListitemLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbLevelSelected, @NonNull ImageButton ivLevelHint,
      @NonNull RelativeLayout root, @NonNull TextView tvLevelName) {
    this.rootView = rootView;
    this.cbLevelSelected = cbLevelSelected;
    this.ivLevelHint = ivLevelHint;
    this.root = root;
    this.tvLevelName = tvLevelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params but never attaches; only addView attaches, so a
    // true flag with a null parent throws.
    View root = inflater.inflate(R.layout.listitem_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemLevelBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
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

      // The cast sits between the lookups, so a non-RelativeLayout root with both earlier children
      // present throws ClassCastException before tv_level_name is checked; if cb_level_selected is
      // missing, the missing-view error comes first.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private rootView and once as the public root field,
      // so both refer to the same row view.
      return new ListitemLevelBinding((RelativeLayout) rootView, cbLevelSelected, ivLevelHint, root,
          tvLevelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
