/*
 * Binds the choose_category_compare_item row layout: a checkbox, three TextViews for name, type
 * and word count, and the root RelativeLayout. inflate creates the row and passes it to bind,
 * which checks the four children in order and throws a NullPointerException naming the first
 * missing id.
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

public final class ChooseCategoryCompareItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox categoryCheckBox;

  @NonNull
  public final TextView categoryName;

  /**
   * Holds the same object as rootView; bind assigns both from the view it was given.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView wordCount;

  private ChooseCategoryCompareItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox categoryCheckBox, @NonNull TextView categoryName,
      @NonNull RelativeLayout root, @NonNull TextView type, @NonNull TextView wordCount) {
    this.rootView = rootView;
    this.categoryCheckBox = categoryCheckBox;
    this.categoryName = categoryName;
    this.root = root;
    this.type = type;
    this.wordCount = wordCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCategoryCompareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCategoryCompareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the row's own root is returned and addView does any
    // attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.choose_category_compare_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCategoryCompareItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of the labeled block with id set to the id that was not found.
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

      // The root is taken from rootView itself rather than searched for, since findChildViewById
      // looks among the descendants only.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.wordCount;
      TextView wordCount = ViewBindings.findChildViewById(rootView, id);
      if (wordCount == null) {
        break missingId;
      }

      return new ChooseCategoryCompareItemBinding((RelativeLayout) rootView, categoryCheckBox,
          categoryName, root, type, wordCount);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
