/*
 * Binds the nt_activity_choose_category screen: a RelativeLayout with two ImageButtons, a ListView
 * inside a container, a select-all checkbox with its label, a next image and an included toolbar.
 * inflate creates the tree and calls bind, which resolves every child by id in a fixed order and
 * stops at the first one absent. The toolbar is not kept as a View; its subtree is handed to
 * ToolbarHomeTitleBinding.bind, so its inner views are reached through that nested binding.
 */
package com.zennedex.advancednaming.databinding;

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

import com.zennedex.advancednaming.R;

import lannotra.therapylib.databinding.ToolbarHomeTitleBinding;
import lannotra.therapylib.ui.view.ImageButton;

public final class NtActivityChooseCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomControls;

  /**
   * Declared as plain View, so any widget type carrying the bottomView id satisfies the lookup.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageButton btnPhonemicTest;

  @NonNull
  public final ImageButton btnSemanticTest;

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
   * Holds the nested binding for the included toolbar layout, not the toolbar view itself; the
   * toolbar's root is reached through this object's own accessors.
   */
  @NonNull
  public final ToolbarHomeTitleBinding toolbar;

  private NtActivityChooseCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomControls, @NonNull View bottomView,
      @NonNull ImageButton btnPhonemicTest, @NonNull ImageButton btnSemanticTest,
      @NonNull RelativeLayout listContainer, @NonNull ListView listview, @NonNull ImageView nextBtn,
      @NonNull AppCompatCheckBox selectAllCheckBox, @NonNull TextView selectAllCheckBoxText,
      @NonNull ToolbarHomeTitleBinding toolbar) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.bottomView = bottomView;
    this.btnPhonemicTest = btnPhonemicTest;
    this.btnSemanticTest = btnSemanticTest;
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
  public static NtActivityChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NtActivityChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent decides separately whether the root
    // is added to it.
    View root = inflater.inflate(R.layout.nt_activity_choose_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NtActivityChooseCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each of the ten lookups stores its id before searching, so whichever lookup fails first
    // leaves its own id for the message; with bottom_controls present but bottomView absent, the
    // error names bottomView and later views are never checked.
    missingId: {
      id = R.id.bottom_controls;
      RelativeLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.bottomView;
      // The lookups themselves do not check widget types; a mismatched view would fail at the
      // assignment with ClassCastException instead of the missing-view error.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_phonemic_test;
      ImageButton btnPhonemicTest = ViewBindings.findChildViewById(rootView, id);
      if (btnPhonemicTest == null) {
        break missingId;
      }

      id = R.id.btn_semantic_test;
      ImageButton btnSemanticTest = ViewBindings.findChildViewById(rootView, id);
      if (btnSemanticTest == null) {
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
      // The included toolbar is located by its id like any other child; only after it is found is
      // it passed to the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any missing view inside the toolbar is detected by the nested bind, not by this method's
      // labeled block.
      ToolbarHomeTitleBinding binding_toolbar = ToolbarHomeTitleBinding.bind(toolbar);

      // The root cast comes last, so a root that is not a RelativeLayout is reported only after
      // all ten children have been found.
      return new NtActivityChooseCategoryBinding((RelativeLayout) rootView, bottomControls,
          bottomView, btnPhonemicTest, btnSemanticTest, listContainer, listview, nextBtn,
          selectAllCheckBox, selectAllCheckBoxText, binding_toolbar);
    }
    // The name has the package:type/entry form, e.g. com.zennedex.advancednaming:id/listview
    // when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
