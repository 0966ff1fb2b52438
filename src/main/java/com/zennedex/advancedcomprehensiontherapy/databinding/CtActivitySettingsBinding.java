/*
 * Binds the views of the ct_activity_settings layout to typed fields. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by ID, casts it to its declared
 * widget type and passes all of them to the private constructor, which stores them in final
 * fields. bind is the only place an instance is created, so a binding either holds every view or
 * is never made. A missing ID ends in a NullPointerException that names that ID. The root
 * LinearLayout is reachable twice, through getRoot() and through mainRoot.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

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

import com.zennedex.advancedcomprehensiontherapy.R;

public final class CtActivitySettingsBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot() returns. bind casts the view it is given to
   * LinearLayout, so a root of another type fails with ClassCastException before any binding
   * exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buildTitle;

  @NonNull
  public final AppCompatCheckBox compareExpand;

  @NonNull
  public final AppCompatCheckBox createExpand;

  @NonNull
  public final ImageView createImage;

  @NonNull
  public final TextView createText;

  @NonNull
  public final FrameLayout followTitle;

  @NonNull
  public final AppCompatCheckBox generalExpand;

  @NonNull
  public final FrameLayout generalTitle;

  @NonNull
  public final AppCompatCheckBox generateExpand;

  @NonNull
  public final FrameLayout identifyTitle;

  /**
   * Same object as rootView. bind takes it by casting the root itself rather than by a child
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout mainRoot;

  /**
   * A ConstraintLayout found by the ID root somewhere below the top view. It is a different view
   * from the one getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollSettings;

  @NonNull
  public final FrameLayout settingsFragment1;

  @NonNull
  public final FrameLayout settingsFragment2;

  @NonNull
  public final FrameLayout settingsFragment3;

  @NonNull
  public final FrameLayout settingsFragment4;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is ever
   * null. The fields are final, so they cannot later be pointed at other views.
   */
  private CtActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout buildTitle, @NonNull AppCompatCheckBox compareExpand,
      @NonNull AppCompatCheckBox createExpand, @NonNull ImageView createImage,
      @NonNull TextView createText, @NonNull FrameLayout followTitle,
      @NonNull AppCompatCheckBox generalExpand, @NonNull FrameLayout generalTitle,
      @NonNull AppCompatCheckBox generateExpand, @NonNull FrameLayout identifyTitle,
      @NonNull LinearLayout mainRoot, @NonNull ConstraintLayout root,
      @NonNull ScrollView scrollSettings, @NonNull FrameLayout settingsFragment1,
      @NonNull FrameLayout settingsFragment2, @NonNull FrameLayout settingsFragment3,
      @NonNull FrameLayout settingsFragment4, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.buildTitle = buildTitle;
    this.compareExpand = compareExpand;
    this.createExpand = createExpand;
    this.createImage = createImage;
    this.createText = createText;
    this.followTitle = followTitle;
    this.generalExpand = generalExpand;
    this.generalTitle = generalTitle;
    this.generateExpand = generateExpand;
    this.identifyTitle = identifyTitle;
    this.mainRoot = mainRoot;
    this.root = root;
    this.scrollSettings = scrollSettings;
    this.settingsFragment1 = settingsFragment1;
    this.settingsFragment2 = settingsFragment2;
    this.settingsFragment3 = settingsFragment3;
    this.settingsFragment4 = settingsFragment4;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Returns the top LinearLayout, the view to attach to a window or parent. For this layout it is
   * the same object as mainRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout params from the XML are then
   * not resolved against any container, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static CtActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root gets layout params that suit it, and the inflater
   * is always told not to attach. This keeps the returned view the layout root rather than the
   * parent. A requested attach is done afterwards with addView, so parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static CtActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ct_activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs in the order written. When several views are missing, the exception names the
   * first of them in that sequence, for example build_title before toolbar_container.
   */
  @NonNull
  public static CtActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step assigns id before searching. A break out of this block therefore skips the
    // constructor call and reaches the error path with id still holding the ID that failed.
    missingId: {
      id = R.id.build_title;
      // findChildViewById searches below the root, and its result is cast to the declared type on
      // assignment. A view of another class under this ID raises ClassCastException instead of
      // being reported missing.
      FrameLayout buildTitle = ViewBindings.findChildViewById(rootView, id);
      if (buildTitle == null) {
        break missingId;
      }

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

      id = R.id.follow_title;
      FrameLayout followTitle = ViewBindings.findChildViewById(rootView, id);
      if (followTitle == null) {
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

      id = R.id.identify_title;
      FrameLayout identifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (identifyTitle == null) {
        break missingId;
      }

      // A cast of the root itself, not a child search. A root that is not a LinearLayout throws
      // ClassCastException here rather than taking the missing-view path.
      LinearLayout mainRoot = (LinearLayout) rootView;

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

      // Reached only when all 17 lookups returned views. rootView is cast again for the private
      // field, which gives the same object as mainRoot.
      return new CtActivitySettingsBinding((LinearLayout) rootView, buildTitle, compareExpand,
          createExpand, createImage, createText, followTitle, generalExpand, generalTitle,
          generateExpand, identifyTitle, mainRoot, root, scrollSettings, settingsFragment1,
          settingsFragment2, settingsFragment3, settingsFragment4, toolbarContainer);
    }
    // Turns the numeric ID into its full package:type/entry resource name so the message
    // identifies the view. This runs only after a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
