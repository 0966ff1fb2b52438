/*
 * Binds the wt_activity_choose_category screen: a list view inside its container, a select-all
 * checkbox with its label, a next button, bottom controls and an included toolbar. The inflate
 * overloads build the tree and call bind. bind resolves each child in a fixed order and throws,
 * naming the first one missing. For the toolbar, bind wraps the found view in a
 * ToolbarHomeTitleBinding rather than storing the raw view.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;
import lannotra.therapylib.databinding.ToolbarHomeTitleBinding;

public final class WtActivityChooseCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomControls;

  @NonNull
  public final View bottomView;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  @NonNull
  public final TextView selectAllCheckBoxText;

  /**
   * A nested binding over the included toolbar view, built in bind from the view with id toolbar,
   * so callers reach its inner views through this field.
   */
  @NonNull
  public final ToolbarHomeTitleBinding toolbar;

  /**
   * Private; bind creates each instance once every lookup has succeeded, including the view the
   * nested toolbar binding is built from.
   */
  private WtActivityChooseCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomControls, @NonNull View bottomView,
      @NonNull RelativeLayout listContainer, @NonNull ListView listview, @NonNull ImageView nextBtn,
      @NonNull AppCompatCheckBox selectAllCheckBox, @NonNull TextView selectAllCheckBoxText,
      @NonNull ToolbarHomeTitleBinding toolbar) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.bottomView = bottomView;
    this.listContainer = listContainer;
    this.listview = listview;
    this.nextBtn = nextBtn;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectAllCheckBoxText = selectAllCheckBoxText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wt_activity_choose_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityChooseCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so a break reports the right view. For example, if listview
    // is missing, bottom_controls, bottomView and list_container were found, id holds
    // R.id.listview, and the message names listview.
    missingId: {
      id = R.id.bottom_controls;
      RelativeLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.list_container;
      RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.selectAllCheckBox;
      AppCompatCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.selectAllCheckBoxText;
      TextView selectAllCheckBoxText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBoxText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as a plain View because this class does not use the view directly; it only hands it
      // to the nested binding below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view itself was found, so an absent toolbar is reported as
      // R.id.toolbar by this method. The included layout's inner views are left to
      // ToolbarHomeTitleBinding.bind.
      ToolbarHomeTitleBinding binding_toolbar = ToolbarHomeTitleBinding.bind(toolbar);

      // The root is cast to RelativeLayout only here, after all lookups. A root of another type
      // therefore surfaces as ClassCastException only when every child was found.
      return new WtActivityChooseCategoryBinding((RelativeLayout) rootView, bottomControls,
          bottomView, listContainer, listview, nextBtn, selectAllCheckBox, selectAllCheckBoxText,
          binding_toolbar);
    }
    // Resolves the id of the failed lookup to its resource name and throws it as a
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
