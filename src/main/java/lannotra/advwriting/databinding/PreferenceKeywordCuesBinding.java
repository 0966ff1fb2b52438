/*
 * Binds the preference_keyword_cues layout: its RelativeLayout root, three checkboxes and an
 * included hint layout. bind takes the root itself as helpFrameLayout, looks up the three
 * checkboxes and the we view by id, then wraps we in PreferencesHintBinding. The contents of we
 * are reached through that nested binding.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;
import lannotra.therapylib.databinding.PreferencesHintBinding;

public final class PreferenceKeywordCuesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView. bind sets it from the cast root rather than finding it
   * by id.
   */
  @NonNull
  public final RelativeLayout helpFrameLayout;

  @NonNull
  public final AppCompatCheckBox item1;

  @NonNull
  public final AppCompatCheckBox item2;

  @NonNull
  public final AppCompatCheckBox item3;

  /**
   * Holds a nested binding rather than a view; we.getRoot() gives the included view itself.
   */
  @NonNull
  public final PreferencesHintBinding we;

  private PreferenceKeywordCuesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout helpFrameLayout, @NonNull AppCompatCheckBox item1,
      @NonNull AppCompatCheckBox item2, @NonNull AppCompatCheckBox item3,
      @NonNull PreferencesHintBinding we) {
    this.rootView = rootView;
    this.helpFrameLayout = helpFrameLayout;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.we = we;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceKeywordCuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceKeywordCuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_keyword_cues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceKeywordCuesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is not looked up by id but cast directly, so this throws ClassCastException
      // before any lookup if the layout's root is not a RelativeLayout.
      RelativeLayout helpFrameLayout = (RelativeLayout) rootView;

      id = R.id.item1;
      AppCompatCheckBox item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      AppCompatCheckBox item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      AppCompatCheckBox item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.we;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }
      // Runs only after we was found, so PreferencesHintBinding.bind never receives null from this
      // path.
      PreferencesHintBinding binding_we = PreferencesHintBinding.bind(we);

      return new PreferenceKeywordCuesBinding((RelativeLayout) rootView, helpFrameLayout, item1,
          item2, item3, binding_we);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
