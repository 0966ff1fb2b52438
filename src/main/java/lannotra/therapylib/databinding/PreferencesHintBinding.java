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
import lannotra.therapylib.ui.view.ImageButton;

/**
 * The type Preferences hint binding.
 */
public final class PreferencesHintBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is the same object as helpLinearLayout.
   */
  private final RelativeLayout rootView;

  /**
   * The Help image view.
   */
  public final ImageButton helpImageView;

  /**
   * The Help image view small.
   */
  public final ImageButton helpImageViewSmall;

  /**
   * The Help linear layout.
   */
  public final RelativeLayout helpLinearLayout;

  /**
   * The Tv hint title.
   */
  public final TextView tvHintTitle;

  /**
   * Only bind creates instances, and only after every required child has been found.
   */
  private PreferencesHintBinding(RelativeLayout rootView, ImageButton helpImageView,
      ImageButton helpImageViewSmall, RelativeLayout helpLinearLayout, TextView tvHintTitle) {
    this.rootView = rootView;
    this.helpImageView = helpImageView;
    this.helpImageViewSmall = helpImageViewSmall;
    this.helpLinearLayout = helpLinearLayout;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  /*
   * Inflate, bind and .addView()/setContentView() returned view
   */
  public static @NonNull PreferencesHintBinding inflate(@NonNull LayoutInflater inflater) {
      // Nothing is attached here, so the caller must add getRoot() to a parent or set it as
      // content.
      return inflate(inflater, null, false);
  }

  /**
   * Inflate preferences hint binding.
   *
   * @param inflater    the inflater
   * @param parent      the parent
   * @param attachToParent the attach to parent
   * @return the preferences hint binding
   */
  public static @NonNull PreferencesHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToRoot false, inflate returns the layout
    // root for bind rather than the parent. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.preferences_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind preferences hint binding.
   *
   * @param rootView the root view
   * @return the preferences hint binding
   */
  public static @NonNull PreferencesHintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check. A break therefore leaves id naming
    // the first missing view, which the error message reports.
    missingId: {
      id = R.id.help_image_view;
      ImageButton helpImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpImageView == null) {
        break missingId;
      }

      id = R.id.help_image_view_small;
      ImageButton helpImageViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (helpImageViewSmall == null) {
        break missingId;
      }

      // The root itself serves as this field, so there is no lookup. A root that is not a
      // RelativeLayout fails this cast with ClassCastException.
      RelativeLayout helpLinearLayout = (RelativeLayout) rootView;

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      return new PreferencesHintBinding((RelativeLayout) rootView, helpImageView,
          helpImageViewSmall, helpLinearLayout, tvHintTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
