/*
 * Binds the views of the lt_activity_main layout to typed final fields: a RelativeLayout root,
 * four launcher LinearLayouts with their four icons, and a language FrameLayout. A caller either
 * inflates the layout through inflate, which ends in bind, or passes an already inflated root
 * straight to bind. bind looks up every required ID before the private constructor runs, so every
 * instance has all ten fields set. A layout lacking any of these IDs fails in bind with a
 * NullPointerException naming that resource.
 */
package lannotra.advlanguagetherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advlanguagetherapy.R;

public final class LtActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout comprehensionLauncher;

  @NonNull
  public final ImageView ctIcon;

  @NonNull
  public final FrameLayout languageIcon;

  @NonNull
  public final LinearLayout namingLauncher;

  @NonNull
  public final ImageView ntIcon;

  @NonNull
  public final LinearLayout readingLauncher;

  @NonNull
  public final ImageView rtIcon;

  @NonNull
  public final LinearLayout writingLauncher;

  @NonNull
  public final ImageView wtIcon;

  private LtActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout comprehensionLauncher, @NonNull ImageView ctIcon,
      @NonNull FrameLayout languageIcon, @NonNull LinearLayout namingLauncher,
      @NonNull ImageView ntIcon, @NonNull LinearLayout readingLauncher, @NonNull ImageView rtIcon,
      @NonNull LinearLayout writingLauncher, @NonNull ImageView wtIcon) {
    this.rootView = rootView;
    this.comprehensionLauncher = comprehensionLauncher;
    this.ctIcon = ctIcon;
    this.languageIcon = languageIcon;
    this.namingLauncher = namingLauncher;
    this.ntIcon = ntIcon;
    this.readingLauncher = readingLauncher;
    this.rtIcon = rtIcon;
    this.writingLauncher = writingLauncher;
    this.wtIcon = wtIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to be resolved against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LtActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, while parent still supplies layout params. When attachToParent is true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.lt_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LtActivityMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that was not found, and
    // the first absent ID in this order is the one reported. Example: if ct_icon is absent,
    // comprehension_launcher is found, id becomes R.id.ct_icon, the lookup returns null and
    // ct_icon is named.
    int id;
    missingId: {
      id = R.id.comprehension_launcher;
      LinearLayout comprehensionLauncher = ViewBindings.findChildViewById(rootView, id);
      if (comprehensionLauncher == null) {
        break missingId;
      }

      id = R.id.ct_icon;
      ImageView ctIcon = ViewBindings.findChildViewById(rootView, id);
      if (ctIcon == null) {
        break missingId;
      }

      id = R.id.language_icon;
      FrameLayout languageIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageIcon == null) {
        break missingId;
      }

      id = R.id.naming_launcher;
      LinearLayout namingLauncher = ViewBindings.findChildViewById(rootView, id);
      if (namingLauncher == null) {
        break missingId;
      }

      id = R.id.nt_icon;
      ImageView ntIcon = ViewBindings.findChildViewById(rootView, id);
      if (ntIcon == null) {
        break missingId;
      }

      id = R.id.reading_launcher;
      LinearLayout readingLauncher = ViewBindings.findChildViewById(rootView, id);
      if (readingLauncher == null) {
        break missingId;
      }

      id = R.id.rt_icon;
      ImageView rtIcon = ViewBindings.findChildViewById(rootView, id);
      if (rtIcon == null) {
        break missingId;
      }

      id = R.id.writing_launcher;
      LinearLayout writingLauncher = ViewBindings.findChildViewById(rootView, id);
      if (writingLauncher == null) {
        break missingId;
      }

      id = R.id.wt_icon;
      ImageView wtIcon = ViewBindings.findChildViewById(rootView, id);
      if (wtIcon == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new LtActivityMainBinding((RelativeLayout) rootView, comprehensionLauncher, ctIcon,
          languageIcon, namingLauncher, ntIcon, readingLauncher, rtIcon, writingLauncher, wtIcon);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
