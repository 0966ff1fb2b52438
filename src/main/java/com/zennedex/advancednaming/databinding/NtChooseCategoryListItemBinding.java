/*
 * Gives typed access to the views in the nt_choose_category_list_item layout, a RelativeLayout
 * root holding a check box and two text views. inflate creates the layout and passes its root to
 * bind. bind looks up each required child in turn and throws naming the first id that is missing.
 * Otherwise it builds the binding from the views it found.
 */
package com.zennedex.advancednaming.databinding;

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

import com.zennedex.advancednaming.R;

public final class NtChooseCategoryListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox categoryCheckBox;

  @NonNull
  public final TextView categoryName;

  /**
   * Same object as rootView, since the root is cast rather than searched for.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView wordCount;

  private NtChooseCategoryListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox categoryCheckBox, @NonNull TextView categoryName,
      @NonNull RelativeLayout root, @NonNull TextView wordCount) {
    this.rootView = rootView;
    this.categoryCheckBox = categoryCheckBox;
    this.categoryName = categoryName;
    this.root = root;
    this.wordCount = wordCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NtChooseCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NtChooseCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view, so bind searches the right tree.
    // Attaching, when requested, happens afterwards with addView.
    View root = inflater.inflate(R.layout.nt_choose_category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NtChooseCategoryListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.categoryCheckBox;
      AppCompatCheckBox categoryCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (categoryCheckBox == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // This cast sits between two lookups. A root that is not a RelativeLayout therefore throws
      // ClassCastException before wordCount is checked, and no missing-view message is built.
      RelativeLayout root = (RelativeLayout) rootView;

      // id is reassigned before this lookup, so a missing wordCount is reported under its own name
      // and not categoryName's.
      id = R.id.wordCount;
      TextView wordCount = ViewBindings.findChildViewById(rootView, id);
      if (wordCount == null) {
        break missingId;
      }

      return new NtChooseCategoryListItemBinding((RelativeLayout) rootView, categoryCheckBox,
          categoryName, root, wordCount);
    }
    // id holds whichever id was assigned last before the break; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
