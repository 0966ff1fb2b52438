/*
 * Wraps the preferences_listitem_checkbox layout: a checkbox, the root RelativeLayout exposed
 * again as helpFrameLayout, and a nested binding for the child with id we. bind looks up cb_value
 * first and the we child second, and throws a NullPointerException with the resource name of the
 * first one missing. inflate only produces a root and defers to bind.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.databinding.PreferencesHintBinding;

public final class PreferencesListitemCheckboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with id cb_value is assigned to this AppCompatCheckBox type, so a view of another
   * type there fails with ClassCastException during bind.
   */
  @NonNull
  public final AppCompatCheckBox cbValue;

  /**
   * Same object as rootView, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout helpFrameLayout;

  @NonNull
  public final PreferencesHintBinding we;

  private PreferencesListitemCheckboxBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbValue, @NonNull RelativeLayout helpFrameLayout,
      @NonNull PreferencesHintBinding we) {
    this.rootView = rootView;
    this.cbValue = cbValue;
    this.helpFrameLayout = helpFrameLayout;
    this.we = we;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesListitemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesListitemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by hand so that bind receives the layout root
    // and not the parent.
    View root = inflater.inflate(R.layout.preferences_listitem_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesListitemCheckboxBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // cb_value is checked before the root is cast, so a missing checkbox is reported as a
    // NullPointerException even when the root type is also wrong.
    missingId: {
      id = R.id.cb_value;
      AppCompatCheckBox cbValue = ViewBindings.findChildViewById(rootView, id);
      if (cbValue == null) {
        break missingId;
      }

      RelativeLayout helpFrameLayout = (RelativeLayout) rootView;

      id = R.id.we;
      View we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }
      // The found child view, not this root, is handed on, so the nested binding covers only the
      // included part.
      PreferencesHintBinding wE = PreferencesHintBinding.bind(we);

      return new PreferencesListitemCheckboxBinding((RelativeLayout) rootView, cbValue,
          helpFrameLayout, wE);
    }
    // id holds whichever of cb_value or we failed, giving its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
