/*
 * Gives typed access to the views of one choose_category_item row: a checkbox, the name and word
 * count labels, and a help button. inflate creates the row unattached, adds it to the parent only
 * when asked, and calls bind. bind finds each child by id in order and throws a
 * NullPointerException naming the first missing one. The root field is the row's own
 * RelativeLayout, the same object getRoot returns.
 */
package lannotra.advwriting.databinding;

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

import lannotra.advwriting.R;
import lannotra.therapylib.ui.view.ImageButton;

public final class ChooseCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox categoryCheckBox;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageButton help;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView wordCount;

  private ChooseCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox categoryCheckBox, @NonNull TextView categoryName,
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
  public static ChooseCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given is used only for layout parameters here. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.choose_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCategoryItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported.
    int id;
    // Lookups run in order, and the first null one breaks out of the block with id set to that
    // view's id.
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

      id = R.id.help;
      ImageButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // root is the row's root cast rather than a child lookup, so it cannot be missing, but the
      // row's root element must be a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.wordCount;
      TextView wordCount = ViewBindings.findChildViewById(rootView, id);
      if (wordCount == null) {
        break missingId;
      }

      return new ChooseCategoryItemBinding((RelativeLayout) rootView, categoryCheckBox,
          categoryName, help, root, wordCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
