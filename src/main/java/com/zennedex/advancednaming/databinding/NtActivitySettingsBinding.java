/*
 * Wraps the settings screen layout. It exposes five groups (compare, create, describe, general,
 * generate), each with a title frame, an AppCompatCheckBox and a FrameLayout, plus a scroll view,
 * an inner ConstraintLayout, a toolbar container and the create group's image and text. inflate
 * builds the tree from nt_activity_settings and hands it to bind. bind resolves each required
 * child in a fixed order and returns a complete instance or throws an exception naming the first
 * missing id. References are final, so the binding describes the tree as it was when bound.
 */
package com.zennedex.advancednaming.databinding;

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

import com.zennedex.advancednaming.R;

/**
 * Every instance comes from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class NtActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under compare_expand must be an AppCompatCheckBox, or the typed assignment in bind
   * fails; the same rule applies to the other four expand fields.
   */
  @NonNull
  public final AppCompatCheckBox compareExpand;

  @NonNull
  public final FrameLayout compareTitle;

  @NonNull
  public final AppCompatCheckBox createExpand;

  @NonNull
  public final ImageView createImage;

  @NonNull
  public final TextView createText;

  @NonNull
  public final FrameLayout createTitle;

  @NonNull
  public final AppCompatCheckBox describeExpand;

  @NonNull
  public final FrameLayout describeTitle;

  @NonNull
  public final AppCompatCheckBox generalExpand;

  @NonNull
  public final FrameLayout generalTitle;

  @NonNull
  public final AppCompatCheckBox generateExpand;

  @NonNull
  public final FrameLayout generateTitle;

  /**
   * The root view itself under a second name. bind sets it by casting rootView, so it and
   * getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout mainRoot;

  /**
   * Despite its name, this is a ConstraintLayout found below the root under id root. It is a child
   * view, distinct from mainRoot and from getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollSettings;

  @NonNull
  public final FrameLayout settingsFragmentCompare;

  @NonNull
  public final FrameLayout settingsFragmentCreate;

  @NonNull
  public final FrameLayout settingsFragmentDescribe;

  @NonNull
  public final FrameLayout settingsFragmentGeneral;

  @NonNull
  public final FrameLayout settingsFragmentGenerate;

  @NonNull
  public final FrameLayout toolbarContainer;

  private NtActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox compareExpand, @NonNull FrameLayout compareTitle,
      @NonNull AppCompatCheckBox createExpand, @NonNull ImageView createImage,
      @NonNull TextView createText, @NonNull FrameLayout createTitle,
      @NonNull AppCompatCheckBox describeExpand, @NonNull FrameLayout describeTitle,
      @NonNull AppCompatCheckBox generalExpand, @NonNull FrameLayout generalTitle,
      @NonNull AppCompatCheckBox generateExpand, @NonNull FrameLayout generateTitle,
      @NonNull LinearLayout mainRoot, @NonNull ConstraintLayout root,
      @NonNull ScrollView scrollSettings, @NonNull FrameLayout settingsFragmentCompare,
      @NonNull FrameLayout settingsFragmentCreate, @NonNull FrameLayout settingsFragmentDescribe,
      @NonNull FrameLayout settingsFragmentGeneral, @NonNull FrameLayout settingsFragmentGenerate,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.compareExpand = compareExpand;
    this.compareTitle = compareTitle;
    this.createExpand = createExpand;
    this.createImage = createImage;
    this.createText = createText;
    this.createTitle = createTitle;
    this.describeExpand = describeExpand;
    this.describeTitle = describeTitle;
    this.generalExpand = generalExpand;
    this.generalTitle = generalTitle;
    this.generateExpand = generateExpand;
    this.generateTitle = generateTitle;
    this.mainRoot = mainRoot;
    this.root = root;
    this.scrollSettings = scrollSettings;
    this.settingsFragmentCompare = settingsFragmentCompare;
    this.settingsFragmentCreate = settingsFragmentCreate;
    this.settingsFragmentDescribe = settingsFragmentDescribe;
    this.settingsFragmentGeneral = settingsFragmentGeneral;
    this.settingsFragmentGenerate = settingsFragmentGenerate;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NtActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params; pass the
    // intended container through the other overload when it is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NtActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is the returned view; the parent, if any, only
    // shapes its layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.nt_activity_settings, parent, false);
    // A true attachToParent with a null parent fails on this addView call, so that combination
    // cannot be used.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NtActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // In this labeled block, the first null lookup breaks to the throw after it, with id still
    // naming the view that failed; success returns from inside the block.
    missingId: {
      // Order matters for reporting. If compare_expand and toolbar_container are both missing, the
      // message names compare_expand because the search stops there.
      id = R.id.compare_expand;
      AppCompatCheckBox compareExpand = ViewBindings.findChildViewById(rootView, id);
      if (compareExpand == null) {
        break missingId;
      }

      id = R.id.compare_title;
      FrameLayout compareTitle = ViewBindings.findChildViewById(rootView, id);
      if (compareTitle == null) {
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

      id = R.id.create_title;
      FrameLayout createTitle = ViewBindings.findChildViewById(rootView, id);
      if (createTitle == null) {
        break missingId;
      }

      id = R.id.describe_expand;
      AppCompatCheckBox describeExpand = ViewBindings.findChildViewById(rootView, id);
      if (describeExpand == null) {
        break missingId;
      }

      id = R.id.describe_title;
      FrameLayout describeTitle = ViewBindings.findChildViewById(rootView, id);
      if (describeTitle == null) {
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

      id = R.id.generate_title;
      FrameLayout generateTitle = ViewBindings.findChildViewById(rootView, id);
      if (generateTitle == null) {
        break missingId;
      }

      // Child lookups never match rootView itself, so the root is taken by casting. id stays at
      // generate_title here, which is harmless because this step cannot break out; a wrong root
      // class throws ClassCastException instead.
      LinearLayout mainRoot = (LinearLayout) rootView;

      // Distinct from mainRoot, this looks for a descendant whose id is root.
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

      id = R.id.settings_fragment_compare;
      FrameLayout settingsFragmentCompare = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentCompare == null) {
        break missingId;
      }

      id = R.id.settings_fragment_create;
      FrameLayout settingsFragmentCreate = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentCreate == null) {
        break missingId;
      }

      id = R.id.settings_fragment_describe;
      FrameLayout settingsFragmentDescribe = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentDescribe == null) {
        break missingId;
      }

      id = R.id.settings_fragment_general;
      FrameLayout settingsFragmentGeneral = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentGeneral == null) {
        break missingId;
      }

      id = R.id.settings_fragment_generate;
      FrameLayout settingsFragmentGenerate = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentGenerate == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // rootView is cast again for the private rootView field; both casts yield the same object
      // already stored in mainRoot.
      return new NtActivitySettingsBinding((LinearLayout) rootView, compareExpand, compareTitle,
          createExpand, createImage, createText, createTitle, describeExpand, describeTitle,
          generalExpand, generalTitle, generateExpand, generateTitle, mainRoot, root, scrollSettings,
          settingsFragmentCompare, settingsFragmentCreate, settingsFragmentDescribe,
          settingsFragmentGeneral, settingsFragmentGenerate, toolbarContainer);
    }
    // The id left from the failed step is resolved to its resource name, for example
    // <package>:id/scrollSettings when the scroll view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns an object with null fields; a layout lacking any of
    // these ids cannot be bound with this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
