package lannotra.therapylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.therapylib.R;

/**
 * The type Preferences listitem checkbox binding.
 */
public final class PreferencesListitemCheckboxBinding implements ViewBinding {
  /**
   * Same object as helpFrameLayout, which bind takes from the root by cast.
   */
  private final RelativeLayout rootView;

  /**
   * The Cb value.
   */
  public final AppCompatCheckBox cbValue;

  /**
   * The Help frame layout.
   */
  public final RelativeLayout helpFrameLayout;

  /**
   * The We.
   */
  public final PreferencesHintBinding we;

  private PreferencesListitemCheckboxBinding(RelativeLayout rootView, AppCompatCheckBox cbValue,
      RelativeLayout helpFrameLayout, PreferencesHintBinding we) {
    this.rootView = rootView;
    this.cbValue = cbValue;
    this.helpFrameLayout = helpFrameLayout;
    this.we = we;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  /*
   * Inflate, bind and .addView()/setContentView() returned view
   */
  public static @NonNull PreferencesListitemCheckboxBinding inflate(
      @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Inflate preferences listitem checkbox binding.
   *
   * @param inflater    the inflater
   * @param parent      the parent
   * @param attachToParent the attach to parent
   * @return the preferences listitem checkbox binding
   */
  public static @NonNull PreferencesListitemCheckboxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.preferences_listitem_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind preferences listitem checkbox binding.
   *
   * @param rootView the root view
   * @return the preferences listitem checkbox binding
   */
  public static @NonNull PreferencesListitemCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id always holds the ID being checked. On break, it names the
    // first view that was not found.
    missingId: {
      id = R.id.cb_value;
      AppCompatCheckBox cbValue = ViewBindings.findChildViewById(rootView, id);
      if (cbValue == null) {
        break missingId;
      }

      // Root is cast rather than looked up, so it must be a RelativeLayout.
      RelativeLayout helpFrameLayout = (RelativeLayout) rootView;

      id = R.id.we;
      // The included layout is fetched as a plain View because its own binding resolves its
      // children.
      View we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }
      // This can throw its own NullPointerException for a child missing inside the include. The
      // include's root must also be a RelativeLayout.
      PreferencesHintBinding binding_we = PreferencesHintBinding.bind(we);

      return new PreferencesListitemCheckboxBinding((RelativeLayout) rootView, cbValue,
          helpFrameLayout, binding_we);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
