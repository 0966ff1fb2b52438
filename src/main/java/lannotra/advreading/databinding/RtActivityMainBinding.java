/*
 * Binds the views of the rt_activity_main layout to typed, final fields so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind searches that tree for each required id in a fixed order. It then either
 * wraps the results in a new instance or throws, naming the first id it could not find. The views
 * with ids bottomButtons and toolbar are passed to their own binding classes, so those two fields
 * hold nested bindings rather than raw views.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;
import lannotra.therapylib.databinding.ToolbarMainBinding;

public final class RtActivityMainBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind takes it as its argument and casts it to RelativeLayout,
   * and never looks it up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionButtons;

  /**
   * Nested binding built by passing the child view with id bottomButtons to
   * BottomLinksBinding.bind.
   */
  @NonNull
  public final BottomLinksBinding bottomButtons;

  @NonNull
  public final ImageView btnLevel1;

  @NonNull
  public final ImageView btnLevel2;

  @NonNull
  public final ImageView btnLevel3;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView logoText;

  @NonNull
  public final RelativeLayout title;

  /**
   * Nested binding built by passing the child view with id toolbar to ToolbarMainBinding.bind.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  private RtActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionButtons, @NonNull BottomLinksBinding bottomButtons,
      @NonNull ImageView btnLevel1, @NonNull ImageView btnLevel2, @NonNull ImageView btnLevel3,
      @NonNull ImageView logo, @NonNull ImageView logoText, @NonNull RelativeLayout title,
      @NonNull ToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.bottomButtons = bottomButtons;
    this.btnLevel1 = btnLevel1;
    this.btnLevel2 = btnLevel2;
    this.btnLevel3 = btnLevel3;
    this.logo = logo;
    this.logoText = logoText;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards matters because inflate
    // with true would return parent, not the layout root that bind needs. If attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.rt_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the failing id.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.actionButtons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      View bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so it always receives a found view.
      BottomLinksBinding bindingBottomButtons = BottomLinksBinding.bind(bottomButtons);

      id = R.id.btn_level1;
      ImageView btnLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLevel1 == null) {
        break missingId;
      }

      id = R.id.btn_level2;
      ImageView btnLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLevel2 == null) {
        break missingId;
      }

      id = R.id.btn_level3;
      ImageView btnLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (btnLevel3 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoText;
      ImageView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarMainBinding bindingToolbar = ToolbarMainBinding.bind(toolbar);

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new RtActivityMainBinding((RelativeLayout) rootView, actionButtons,
          bindingBottomButtons, btnLevel1, btnLevel2, btnLevel3, logo, logoText, title,
          bindingToolbar);
    }
    // getResourceName gives the full package:type/entry name. For example, if both btn_level2 and
    // logo are missing, the message names btn_level2 because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
