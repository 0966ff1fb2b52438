/*
 * Binds the choose_category_create_list_item row layout: a RadioButton held in categoryCheckBox,
 * name and word-count TextViews, a help ImageButton from the therapy library, and the root
 * RelativeLayout. bind looks up the four children in order and throws a NullPointerException
 * naming the first id that is missing; both inflate overloads end in bind.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancednaming.R;

import lannotra.therapylib.ui.view.ImageButton;

public final class ChooseCategoryCreateListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RadioButton even though the field and its id are named categoryCheckBox.
   */
  @NonNull
  public final RadioButton categoryCheckBox;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageButton help;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView wordCount;

  private ChooseCategoryCreateListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton categoryCheckBox, @NonNull TextView categoryName,
      @NonNull ImageButton help, @NonNull RelativeLayout root, @NonNull TextView wordCount) {
    this.rootView = rootView;
    this.categoryCheckBox = categoryCheckBox;
    this.categoryName = categoryName;
    this.help = help;
    this.root = root;
    this.wordCount = wordCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCategoryCreateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCategoryCreateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the row's root comes back; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.choose_category_create_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCategoryCreateListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup leaves this labeled block with id still naming the missing view.
    missingId: {
      id = R.id.categoryCheckBox;
      RadioButton categoryCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (categoryCheckBox == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.help;
      ImageButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // Not looked up: the root is the view passed in, cast to RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.wordCount;
      TextView wordCount = ViewBindings.findChildViewById(rootView, id);
      if (wordCount == null) {
        break missingId;
      }

      // rootView is cast again here; both casts need the layout's root to be a RelativeLayout, or
      // a ClassCastException is thrown.
      return new ChooseCategoryCreateListItemBinding((RelativeLayout) rootView, categoryCheckBox,
          categoryName, help, root, wordCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
