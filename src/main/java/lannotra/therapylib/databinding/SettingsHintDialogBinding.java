package lannotra.therapylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.therapylib.R;

/**
 * The type Settings hint dialog binding.
 */
public final class SettingsHintDialogBinding implements ViewBinding {
  /**
   * Same object as settingHintBg.
   */
  private final RelativeLayout rootView;

  /**
   * The Main text.
   */
  public final TextView mainText;

  /**
   * The Setting hint bg.
   */
  public final RelativeLayout settingHintBg;

  /**
   * The Tv title.
   */
  public final TextView tvTitle;

  private SettingsHintDialogBinding(RelativeLayout rootView, TextView mainText,
      RelativeLayout settingHintBg, TextView tvTitle) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.settingHintBg = settingHintBg;
    this.tvTitle = tvTitle;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  /*
   * Inflate, bind and .addView()/setContentView() returned view
   */
  public static @NonNull SettingsHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Inflate settings hint dialog binding.
   *
   * @param inflater    the inflater
   * @param parent      the parent
   * @param attachToParent the attach to parent
   * @return the settings hint dialog binding
   */
  public static @NonNull SettingsHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.settings_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind settings hint dialog binding.
   *
   * @param rootView the root view
   * @return the settings hint dialog binding
   */
  public static @NonNull SettingsHintDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // The root itself is exposed as settingHintBg. It cannot be missing, but a root that is not
      // a RelativeLayout fails this cast.
      RelativeLayout settingHintBg = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SettingsHintDialogBinding((RelativeLayout) rootView, mainText, settingHintBg,
          tvTitle);
    }
    // Converts the numeric ID into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
