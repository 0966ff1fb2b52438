/*
 * Binds the preference_number_letters layout: its RelativeLayout root, six checkboxes, and an
 * included hint layout wrapped in PreferencesHintBinding. inflate creates the layout and calls
 * bind. bind reuses the root as helpFrameLayout, then requires item1 through item6 and we in that
 * order. It throws a NullPointerException naming the first id it cannot find.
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

public final class PreferenceNumberLettersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView and the value getRoot returns. bind assigns it from the root
   * rather than finding it by id, so it can never be missing.
   */
  @NonNull
  public final RelativeLayout helpFrameLayout;

  /**
   * item1 to item6 are looked up in numeric order, which is also the order in which a missing one
   * is reported.
   */
  @NonNull
  public final AppCompatCheckBox item1;

  @NonNull
  public final AppCompatCheckBox item2;

  @NonNull
  public final AppCompatCheckBox item3;

  @NonNull
  public final AppCompatCheckBox item4;

  @NonNull
  public final AppCompatCheckBox item5;

  @NonNull
  public final AppCompatCheckBox item6;

  @NonNull
  public final PreferencesHintBinding we;

  private PreferenceNumberLettersBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout helpFrameLayout, @NonNull AppCompatCheckBox item1,
      @NonNull AppCompatCheckBox item2, @NonNull AppCompatCheckBox item3,
      @NonNull AppCompatCheckBox item4, @NonNull AppCompatCheckBox item5,
      @NonNull AppCompatCheckBox item6, @NonNull PreferencesHintBinding we) {
    this.rootView = rootView;
    this.helpFrameLayout = helpFrameLayout;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.we = we;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceNumberLettersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceNumberLettersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the same root reach bind whether or not it is
    // added. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.preference_number_letters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceNumberLettersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException rather
      // than the missing-view message.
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

      id = R.id.item4;
      AppCompatCheckBox item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      AppCompatCheckBox item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      AppCompatCheckBox item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.we;
      View we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }
      // Wraps the found include in its own binding. The we field holds this nested binding, so
      // callers reach the hint views through it.
      PreferencesHintBinding binding_we = PreferencesHintBinding.bind(we);

      return new PreferenceNumberLettersBinding((RelativeLayout) rootView, helpFrameLayout, item1,
          item2, item3, item4, item5, item6, binding_we);
    }
    // For example, a layout without item5 reports item5's resource name here, even though item1 to
    // item4 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
