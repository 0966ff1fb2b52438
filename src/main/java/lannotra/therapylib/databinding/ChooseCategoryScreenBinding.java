/*
 * Holds typed references to the views of the choose_category_screen layout. Either inflate
 * overload loads the layout and passes its root to bind, and bind can also be called alone on a
 * view inflated elsewhere. bind finds each required child by id in a fixed order, wraps the
 * toolbar child in a ToolbarHomeTitleBinding, and builds the instance. A missing child stops bind
 * with a NullPointerException naming that id, so a returned binding has every field set. The root
 * must be a RelativeLayout.
 */
package lannotra.therapylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.therapylib.R;

/**
 * Fields are final and set once in the private constructor, so the binding cannot be repointed
 * after bind, while the views themselves stay mutable and live in the hierarchy under rootView.
 */
public final class ChooseCategoryScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView advSettingsBtn;

  @NonNull
  public final RelativeLayout bottomButtons;

  @NonNull
  public final View categoriesLine;

  @NonNull
  public final FrameLayout categoriesTab;

  @NonNull
  public final View centerView;

  @NonNull
  public final LinearLayout chooseRadioGroup;

  @NonNull
  public final ImageView imageCategories;

  @NonNull
  public final ImageView imageSettings;

  @NonNull
  public final TextView lblChoose;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ImageView nextFragmentBtn;

  @NonNull
  public final ImageView prevBtn;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View settingsLine;

  @NonNull
  public final FrameLayout settingsTab;

  @NonNull
  public final FrameLayout setupFragment;

  @NonNull
  public final TextView textCategories;

  @NonNull
  public final TextView textSettings;

  /**
   * Holds the nested binding returned by ToolbarHomeTitleBinding.bind for the toolbar child, not
   * the child view itself.
   */
  @NonNull
  public final ToolbarHomeTitleBinding toolbar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ChooseCategoryScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView advSettingsBtn, @NonNull RelativeLayout bottomButtons,
      @NonNull View categoriesLine, @NonNull FrameLayout categoriesTab, @NonNull View centerView,
      @NonNull LinearLayout chooseRadioGroup, @NonNull ImageView imageCategories,
      @NonNull ImageView imageSettings, @NonNull TextView lblChoose, @NonNull ImageView nextBtn,
      @NonNull ImageView nextFragmentBtn, @NonNull ImageView prevBtn,
      @NonNull RelativeLayout root, @NonNull View settingsLine,
      @NonNull FrameLayout settingsTab, @NonNull FrameLayout setupFragment,
      @NonNull TextView textCategories, @NonNull TextView textSettings,
      @NonNull ToolbarHomeTitleBinding toolbar) {
    this.rootView = rootView;
    this.advSettingsBtn = advSettingsBtn;
    this.bottomButtons = bottomButtons;
    this.categoriesLine = categoriesLine;
    this.categoriesTab = categoriesTab;
    this.centerView = centerView;
    this.chooseRadioGroup = chooseRadioGroup;
    this.imageCategories = imageCategories;
    this.imageSettings = imageSettings;
    this.lblChoose = lblChoose;
    this.nextBtn = nextBtn;
    this.nextFragmentBtn = nextFragmentBtn;
    this.prevBtn = prevBtn;
    this.root = root;
    this.settingsLine = settingsLine;
    this.settingsTab = settingsTab;
    this.setupFragment = setupFragment;
    this.textCategories = textCategories;
    this.textSettings = textSettings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCategoryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCategoryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching is
    // done below by hand, so attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.choose_category_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is already added to parent, so if a required view is missing the
    // exception leaves the root attached.
    return bind(root);
  }

  @NonNull
  public static ChooseCategoryScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and the block is left with break at the first null, so
    // afterwards id names the view that was not found; e.g. if advSettingsBtn is found but
    // bottomButtons is not, the message names bottomButtons. The code after the block runs only
    // after a break, since the success path returns.
    missingId: {
      id = R.id.advSettingsBtn;
      // findChildViewById searches the children of rootView, not rootView itself, and its result
      // is cast to the declared type at assignment, so a view of another class with this id throws
      // ClassCastException rather than breaking out.
      ImageView advSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (advSettingsBtn == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      RelativeLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.categories_line;
      View categoriesLine = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLine == null) {
        break missingId;
      }

      id = R.id.categories_tab;
      FrameLayout categoriesTab = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTab == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.choose_radio_group;
      LinearLayout chooseRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (chooseRadioGroup == null) {
        break missingId;
      }

      id = R.id.image_categories;
      ImageView imageCategories = ViewBindings.findChildViewById(rootView, id);
      if (imageCategories == null) {
        break missingId;
      }

      id = R.id.image_settings;
      ImageView imageSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageSettings == null) {
        break missingId;
      }

      id = R.id.lbl_choose;
      TextView lblChoose = ViewBindings.findChildViewById(rootView, id);
      if (lblChoose == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nextFragmentBtn;
      ImageView nextFragmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextFragmentBtn == null) {
        break missingId;
      }

      id = R.id.prevBtn;
      ImageView prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      // root is rootView itself, not a child lookup, so no id is checked; the cast throws
      // ClassCastException if the root is not a RelativeLayout, after the earlier lookups have
      // passed.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.settings_line;
      View settingsLine = ViewBindings.findChildViewById(rootView, id);
      if (settingsLine == null) {
        break missingId;
      }

      id = R.id.settings_tab;
      FrameLayout settingsTab = ViewBindings.findChildViewById(rootView, id);
      if (settingsTab == null) {
        break missingId;
      }

      id = R.id.setup_fragment;
      FrameLayout setupFragment = ViewBindings.findChildViewById(rootView, id);
      if (setupFragment == null) {
        break missingId;
      }

      id = R.id.text_categories;
      TextView textCategories = ViewBindings.findChildViewById(rootView, id);
      if (textCategories == null) {
        break missingId;
      }

      id = R.id.text_settings;
      TextView textSettings = ViewBindings.findChildViewById(rootView, id);
      if (textSettings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The raw toolbar view is passed to ToolbarHomeTitleBinding.bind and only the returned
      // binding is kept.
      ToolbarHomeTitleBinding binding_toolbar = ToolbarHomeTitleBinding.bind(toolbar);

      // rootView is cast again here and handed in as both rootView and root.
      return new ChooseCategoryScreenBinding((RelativeLayout) rootView, advSettingsBtn,
          bottomButtons, categoriesLine, categoriesTab, centerView, chooseRadioGroup,
          imageCategories, imageSettings, lblChoose, nextBtn, nextFragmentBtn, prevBtn, root,
          settingsLine, settingsTab, setupFragment, textCategories, textSettings, binding_toolbar);
    }
    // getResourceName turns the int id into its full resource name, so callers get a
    // NullPointerException whose message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
