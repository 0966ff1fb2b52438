/*
 * Wraps the views of the wt_activity_settings layout in one object, so callers use typed fields
 * instead of id lookups. The inflate overloads build the tree and pass its root to bind. bind
 * looks up the checkboxes, title frames, five settings_fragment frames, the scroll view, the
 * toolbar container and the match image and text, all by id. It fills mainRoot from the root view
 * itself, with no lookup. A missing view makes bind throw before the private constructor runs, so
 * no instance is ever returned with a null field.
 */
package lannotra.advwriting.databinding;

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

import lannotra.advwriting.R;

/**
 * Instances cannot change after creation: all fields are final and are set once by the
 * constructor, which only bind calls.
 */
public final class WtActivitySettingsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. It is the same LinearLayout object that mainRoot
   * holds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox generalExpand;

  @NonNull
  public final FrameLayout generalTitle;

  /**
   * Not found by id: bind assigns the root view itself here, so mainRoot and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout mainRoot;

  @NonNull
  public final AppCompatCheckBox matchExpand;

  @NonNull
  public final ImageView matchImage;

  @NonNull
  public final TextView matchText;

  @NonNull
  public final FrameLayout matchTitle;

  /**
   * A ConstraintLayout found among the descendants under id root. It is a separate view from the
   * binding's root view, and getRoot() does not return it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollSettings;

  /**
   * bind requires all five settings_fragment frames; if any one is absent it throws, even when the
   * other four exist.
   */
  @NonNull
  public final FrameLayout settingsFragment1;

  @NonNull
  public final FrameLayout settingsFragment2;

  @NonNull
  public final FrameLayout settingsFragment3;

  @NonNull
  public final FrameLayout settingsFragment4;

  @NonNull
  public final FrameLayout settingsFragment5;

  @NonNull
  public final AppCompatCheckBox spellExpand;

  @NonNull
  public final FrameLayout spellTitle;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final AppCompatCheckBox typeExpand;

  @NonNull
  public final FrameLayout typeTitle;

  @NonNull
  public final AppCompatCheckBox writeExpand;

  @NonNull
  public final FrameLayout writeTitle;

  /**
   * Stores each argument without checking it; bind has already rejected nulls and done the root
   * cast.
   */
  private WtActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox generalExpand, @NonNull FrameLayout generalTitle,
      @NonNull LinearLayout mainRoot, @NonNull AppCompatCheckBox matchExpand,
      @NonNull ImageView matchImage, @NonNull TextView matchText, @NonNull FrameLayout matchTitle,
      @NonNull ConstraintLayout root, @NonNull ScrollView scrollSettings,
      @NonNull FrameLayout settingsFragment1, @NonNull FrameLayout settingsFragment2,
      @NonNull FrameLayout settingsFragment3, @NonNull FrameLayout settingsFragment4,
      @NonNull FrameLayout settingsFragment5, @NonNull AppCompatCheckBox spellExpand,
      @NonNull FrameLayout spellTitle, @NonNull FrameLayout toolbarContainer,
      @NonNull AppCompatCheckBox typeExpand, @NonNull FrameLayout typeTitle,
      @NonNull AppCompatCheckBox writeExpand, @NonNull FrameLayout writeTitle) {
    this.rootView = rootView;
    this.generalExpand = generalExpand;
    this.generalTitle = generalTitle;
    this.mainRoot = mainRoot;
    this.matchExpand = matchExpand;
    this.matchImage = matchImage;
    this.matchText = matchText;
    this.matchTitle = matchTitle;
    this.root = root;
    this.scrollSettings = scrollSettings;
    this.settingsFragment1 = settingsFragment1;
    this.settingsFragment2 = settingsFragment2;
    this.settingsFragment3 = settingsFragment3;
    this.settingsFragment4 = settingsFragment4;
    this.settingsFragment5 = settingsFragment5;
    this.spellExpand = spellExpand;
    this.spellTitle = spellTitle;
    this.toolbarContainer = toolbarContainer;
    this.typeExpand = typeExpand;
    this.typeTitle = typeTitle;
    this.writeExpand = writeExpand;
    this.writeTitle = writeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes produce no layout params and nothing
    // is attached; the caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than the parent,
    // while a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.wt_activity_settings, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static WtActivitySettingsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Each break leaves the block with id set to the lookup that failed, and the lookups after it
    // do not run. So if spell_title and write_title are both missing, only spell_title is named.
    missingId: {
      id = R.id.general_expand;
      // findChildViewById checks only descendants of rootView, and the assignment casts the
      // result. A view with this id but a different class throws ClassCastException rather than
      // being reported missing.
      AppCompatCheckBox generalExpand = ViewBindings.findChildViewById(rootView, id);
      if (generalExpand == null) {
        break missingId;
      }

      id = R.id.general_title;
      FrameLayout generalTitle = ViewBindings.findChildViewById(rootView, id);
      if (generalTitle == null) {
        break missingId;
      }

      // The cast sits between lookups. If both general_expand and general_title exist but the root
      // is not a LinearLayout, ClassCastException is thrown here before match_expand is looked up.
      LinearLayout mainRoot = (LinearLayout) rootView;

      id = R.id.match_expand;
      AppCompatCheckBox matchExpand = ViewBindings.findChildViewById(rootView, id);
      if (matchExpand == null) {
        break missingId;
      }

      id = R.id.match_image;
      ImageView matchImage = ViewBindings.findChildViewById(rootView, id);
      if (matchImage == null) {
        break missingId;
      }

      id = R.id.match_text;
      TextView matchText = ViewBindings.findChildViewById(rootView, id);
      if (matchText == null) {
        break missingId;
      }

      id = R.id.match_title;
      FrameLayout matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      id = R.id.root;
      // Because the search skips rootView itself, this matches only a descendant with id root,
      // never the top view.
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

      id = R.id.settings_fragment_5;
      FrameLayout settingsFragment5 = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragment5 == null) {
        break missingId;
      }

      id = R.id.spell_expand;
      AppCompatCheckBox spellExpand = ViewBindings.findChildViewById(rootView, id);
      if (spellExpand == null) {
        break missingId;
      }

      id = R.id.spell_title;
      FrameLayout spellTitle = ViewBindings.findChildViewById(rootView, id);
      if (spellTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.type_expand;
      AppCompatCheckBox typeExpand = ViewBindings.findChildViewById(rootView, id);
      if (typeExpand == null) {
        break missingId;
      }

      id = R.id.type_title;
      FrameLayout typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.write_expand;
      AppCompatCheckBox writeExpand = ViewBindings.findChildViewById(rootView, id);
      if (writeExpand == null) {
        break missingId;
      }

      id = R.id.write_title;
      FrameLayout writeTitle = ViewBindings.findChildViewById(rootView, id);
      if (writeTitle == null) {
        break missingId;
      }

      // The root cast repeats the one done for mainRoot and cannot fail once execution gets this
      // far.
      return new WtActivitySettingsBinding((LinearLayout) rootView, generalExpand, generalTitle,
          mainRoot, matchExpand, matchImage, matchText, matchTitle, root, scrollSettings,
          settingsFragment1, settingsFragment2, settingsFragment3, settingsFragment4,
          settingsFragment5, spellExpand, spellTitle, toolbarContainer, typeExpand, typeTitle,
          writeExpand, writeTitle);
    }
    // Produces a message such as "Missing required view with ID:
    // lannotra.advwriting:id/spell_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches this throw only through a break. The exception type is NullPointerException,
    // not a layout-specific one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
