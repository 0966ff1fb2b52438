/*
 * Binds the toolbar_navigation_play layout, giving typed access to the previous, next and center
 * hint image views and a center view. The inflate overloads create the view tree and hand it to
 * bind. bind resolves the four children in a fixed order and throws, naming the first one that is
 * missing. The root RelativeLayout is exposed both through getRoot and as the toolbar field.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;
import lannotra.therapylib.ui.view.SelectableImageView;

public final class ToolbarNavigationPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SelectableImageView actionNext;

  @NonNull
  public final SelectableImageView actionPrev;

  @NonNull
  public final SelectableImageView centerHint;

  @NonNull
  public final View centerView;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private, so each instance comes from bind with all four children already found.
   */
  private ToolbarNavigationPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectableImageView actionNext, @NonNull SelectableImageView actionPrev,
      @NonNull SelectableImageView centerHint, @NonNull View centerView,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.actionNext = actionNext;
    this.actionPrev = actionPrev;
    this.centerHint = centerHint;
    this.centerView = centerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarNavigationPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarNavigationPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView rather than by the inflater. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.toolbar_navigation_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNavigationPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so a break leaves it holding the id of the view that was not
    // found. For example, it names center_hint when action_next and action_prev were present.
    missingId: {
      id = R.id.action_next;
      SelectableImageView actionNext = ViewBindings.findChildViewById(rootView, id);
      if (actionNext == null) {
        break missingId;
      }

      id = R.id.action_prev;
      SelectableImageView actionPrev = ViewBindings.findChildViewById(rootView, id);
      if (actionPrev == null) {
        break missingId;
      }

      id = R.id.center_hint;
      SelectableImageView centerHint = ViewBindings.findChildViewById(rootView, id);
      if (centerHint == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      // toolbar is the root itself. The cast throws ClassCastException if the layout root is not a
      // RelativeLayout, and that happens only after all four lookups succeeded.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      return new ToolbarNavigationPlayBinding((RelativeLayout) rootView, actionNext, actionPrev,
          centerHint, centerView, toolbar);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
