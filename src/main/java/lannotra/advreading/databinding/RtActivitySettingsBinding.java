/*
 * Binds the views of the rt_activity_settings layout to nineteen typed, final fields so callers
 * can reach them without their own lookups. inflate creates the tree and passes its root to bind.
 * bind looks up seventeen required child ids in a fixed order and builds the instance, or throws a
 * NullPointerException naming the first id it could not find. The LinearLayout layout root is
 * exposed both through getRoot and as mainRoot. The field called root is a different view: a
 * ConstraintLayout child found by id. Four of the lookups return AppCompatCheckBox views and ten
 * return FrameLayout views.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;

public final class RtActivitySettingsBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is the same object as mainRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox compareExpand;

  @NonNull
  public final AppCompatCheckBox createExpand;

  @NonNull
  public final ImageView createImage;

  @NonNull
  public final TextView createText;

  @NonNull
  public final AppCompatCheckBox generalExpand;

  @NonNull
  public final FrameLayout generalTitle;

  @NonNull
  public final AppCompatCheckBox generateExpand;

  @NonNull
  public final FrameLayout level1Title;

  @NonNull
  public final FrameLayout level2Title;

  @NonNull
  public final FrameLayout level3Title;

  /**
   * Same LinearLayout as rootView, cast from bind's argument without a lookup.
   */
  @NonNull
  public final LinearLayout mainRoot;

  /**
   * Child ConstraintLayout found by id root. It is not the layout root, which is held in rootView
   * and mainRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollSettings;

  /**
   * settingsFragment1 to settingsFragment4 are four separate FrameLayouts, each found by its own
   * settings_fragment id.
   */
  @NonNull
  public final FrameLayout settingsFragment1;

  @NonNull
  public final FrameLayout settingsFragment2;

  @NonNull
  public final FrameLayout settingsFragment3;

  @NonNull
  public final FrameLayout settingsFragment4;

  /**
   * Last view looked up in bind, so it is reported only when every other id is present.
   */
  @NonNull
  public final FrameLayout toolbarContainer;

  private RtActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox compareExpand, @NonNull AppCompatCheckBox createExpand,
      @NonNull ImageView createImage, @NonNull TextView createText,
      @NonNull AppCompatCheckBox generalExpand, @NonNull FrameLayout generalTitle,
      @NonNull AppCompatCheckBox generateExpand, @NonNull FrameLayout level1Title,
      @NonNull FrameLayout level2Title, @NonNull FrameLayout level3Title,
      @NonNull LinearLayout mainRoot, @NonNull ConstraintLayout root, @NonNull ScrollView scrollSettings,
      @NonNull FrameLayout settingsFragment1, @NonNull FrameLayout settingsFragment2,
      @NonNull FrameLayout settingsFragment3, @NonNull FrameLayout settingsFragment4,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.compareExpand = compareExpand;
    this.createExpand = createExpand;
    this.createImage = createImage;
    this.createText = createText;
    this.generalExpand = generalExpand;
    this.generalTitle = generalTitle;
    this.generateExpand = generateExpand;
    this.level1Title = level1Title;
    this.level2Title = level2Title;
    this.level3Title = level3Title;
    this.mainRoot = mainRoot;
    this.root = root;
    this.scrollSettings = scrollSettings;
    this.settingsFragment1 = settingsFragment1;
    this.settingsFragment2 = settingsFragment2;
    this.settingsFragment3 = settingsFragment3;
    this.settingsFragment4 = settingsFragment4;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself. The addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rt_activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out here with id set to the failing id. The only normal exit is
    // the return inside the block.
    missingId: {
      // The lookup order decides which id is reported when several are absent. For example, with
      // general_title and scrollSettings both missing, the message names general_title.
      id = R.id.compare_expand;
      AppCompatCheckBox compareExpand = ViewBindings.findChildViewById(rootView, id);
      if (compareExpand == null) {
        break missingId;
      }

      id = R.id.create_expand;
      AppCompatCheckBox createExpand = ViewBindings.findChildViewById(rootView, id);
      if (createExpand == null) {
        break missingId;
      }

      id = R.id.create_image;
      ImageView createImage = ViewBindings.findChildViewById(rootView, id);
      if (createImage == null) {
        break missingId;
      }

      id = R.id.create_text;
      TextView createText = ViewBindings.findChildViewById(rootView, id);
      if (createText == null) {
        break missingId;
      }

      id = R.id.general_expand;
      AppCompatCheckBox generalExpand = ViewBindings.findChildViewById(rootView, id);
      if (generalExpand == null) {
        break missingId;
      }

      id = R.id.general_title;
      FrameLayout generalTitle = ViewBindings.findChildViewById(rootView, id);
      if (generalTitle == null) {
        break missingId;
      }

      id = R.id.generate_expand;
      AppCompatCheckBox generateExpand = ViewBindings.findChildViewById(rootView, id);
      if (generateExpand == null) {
        break missingId;
      }

      id = R.id.level1_title;
      FrameLayout level1Title = ViewBindings.findChildViewById(rootView, id);
      if (level1Title == null) {
        break missingId;
      }

      id = R.id.level2_title;
      FrameLayout level2Title = ViewBindings.findChildViewById(rootView, id);
      if (level2Title == null) {
        break missingId;
      }

      id = R.id.level3_title;
      FrameLayout level3Title = ViewBindings.findChildViewById(rootView, id);
      if (level3Title == null) {
        break missingId;
      }

      // The layout root is cast rather than searched for, because findChildViewById looks only
      // among the root's children. It throws ClassCastException if the root is not a LinearLayout.
      LinearLayout mainRoot = (LinearLayout) rootView;

      // This search among the root's children does not match the layout root itself, so the
      // ConstraintLayout with id root must be a descendant.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.scrollSettings;
      ScrollView scrollSettings = ViewBindings.findChildViewById(rootView, id);
      if (scrollSettings == null) {
        break missingId;
      }

      id = R.id.settings_fragment_1;
      FrameLayout settingsFragment1 = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragment1 == null) {
        break missingId;
      }

      id = R.id.settings_fragment_2;
      FrameLayout settingsFragment2 = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragment2 == null) {
        break missingId;
      }

      id = R.id.settings_fragment_3;
      FrameLayout settingsFragment3 = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragment3 == null) {
        break missingId;
      }

      id = R.id.settings_fragment_4;
      FrameLayout settingsFragment4 = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragment4 == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so mainRoot and getRoot() return the same
      // view.
      return new RtActivitySettingsBinding((LinearLayout) rootView, compareExpand, createExpand,
          createImage, createText, generalExpand, generalTitle, generateExpand, level1Title,
          level2Title, level3Title, mainRoot, root, scrollSettings, settingsFragment1,
          settingsFragment2, settingsFragment3, settingsFragment4, toolbarContainer);
    }
    // getResourceName turns the id into its package:type/entry name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
