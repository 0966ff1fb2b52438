/*
 * Binds the preference_listitem_list layout: helpFrameLayout is the RelativeLayout root itself,
 * tvValue is a child TextView, and the child with id we is wrapped by PreferencesHintBinding.bind
 * into a nested binding. inflate loads the layout and passes its root to bind, which throws a
 * NullPointerException naming the first missing id.
 */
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

public final class PreferenceListitemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout helpFrameLayout;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final PreferencesHintBinding we;

  private PreferenceListitemListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout helpFrameLayout, @NonNull TextView tvValue,
      @NonNull PreferencesHintBinding we) {
    this.rootView = rootView;
    this.helpFrameLayout = helpFrameLayout;
    this.tvValue = tvValue;
    this.we = we;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceListitemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceListitemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_listitem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceListitemListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup and sets no id, so a root that is not a RelativeLayout
      // throws ClassCastException here, before the missingId path could name anything.
      RelativeLayout helpFrameLayout = (RelativeLayout) rootView;

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.we;
      View we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }
      // Only the nested binding is stored; the raw view found for we is not kept as its own field.
      PreferencesHintBinding binding_we = PreferencesHintBinding.bind(we);

      return new PreferenceListitemListBinding((RelativeLayout) rootView, helpFrameLayout, tvValue,
          binding_we);
    }
    // id here is R.id.tv_value or R.id.we, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
