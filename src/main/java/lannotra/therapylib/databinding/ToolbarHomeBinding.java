package lannotra.therapylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.therapylib.R;

/**
 * The type Toolbar home binding.
 */
public final class ToolbarHomeBinding implements ViewBinding {
  /**
   * Same object as toolbar; bind takes both from the root by cast.
   */
  private final Toolbar rootView;

  /**
   * The Action home.
   */
  public final ImageView actionHome;

  /**
   * The Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarHomeBinding(@NonNull Toolbar rootView, @NonNull ImageView actionHome,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionHome = actionHome;
    this.toolbar = toolbar;
  }

  @Override
  public @NonNull Toolbar getRoot() {
    return rootView;
  }

  /*
   * Inflate, bind and .addView()/setContentView() returned view
   */
  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Inflate toolbar home binding.
   *
   * @param inflater    the inflater
   * @param parent      the parent
   * @param attachToParent the attach to parent
   * @return the toolbar home binding
   */
  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind toolbar home binding.
   *
   * @param rootView the root view
   * @return the toolbar home binding
   */
  @NonNull
  public static ToolbarHomeBinding bind(@NonNull View rootView) {
    // Only one child needs a lookup, so a direct null check replaces the labeled block used in the
    // other bindings.
    int id = R.id.action_home;

    ImageView actionHome = ViewBindings.findChildViewById(rootView, id);

    if (actionHome == null) {
      // Converts the numeric ID into its resource name for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be the AndroidX Toolbar; a platform android.widget.Toolbar fails this cast.
    Toolbar toolbar = (Toolbar) rootView;

    return new ToolbarHomeBinding((Toolbar) rootView, actionHome, toolbar);
  }
}
