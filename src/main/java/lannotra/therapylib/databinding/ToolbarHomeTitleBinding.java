package lannotra.therapylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.therapylib.R;

/**
 * The type Toolbar home title binding.
 */
public final class ToolbarHomeTitleBinding implements ViewBinding {
  /**
   * Same object as toolbar.
   */
  private final Toolbar rootView;

  /**
   * The Action home.
   */
  public final ImageView actionHome;

  /**
   * The Toolbar.
   */
  public final Toolbar toolbar;

  /**
   * The Tv title.
   */
  public final TextView tvTitle;

  private ToolbarHomeTitleBinding(Toolbar rootView, ImageView actionHome, Toolbar toolbar,
      TextView tvTitle) {
    this.rootView = rootView;
    this.actionHome = actionHome;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  /*
   * Inflate, bind and .addView()/setContentView() returned view
   */
  public static ToolbarHomeTitleBinding inflate(LayoutInflater inflater) {
      // No nullability annotations here; passing a null parent is valid only because
      // attachToParent is false.
      return inflate(inflater, null, false);
  }

  /**
   * Inflate toolbar home title binding.
   *
   * @param inflater    the inflater
   * @param parent      the parent
   * @param attachToParent the attach to parent
   * @return the toolbar home title binding
   */
  public static ToolbarHomeTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only. attachToParent true requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.toolbar_home_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind toolbar home title binding.
   *
   * @param rootView the root view
   * @return the toolbar home title binding
   */
  public static ToolbarHomeTitleBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing child.
    missingId: {
      id = R.id.action_home;
      ImageView actionHome = ViewBindings.findChildViewById(rootView, id);
      if (actionHome == null) {
        break missingId;
      }

      // Taken by casting the root, so the root must be the AndroidX Toolbar, not the platform one.
      // This cast runs before tvTitle is checked.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ToolbarHomeTitleBinding((Toolbar) rootView, actionHome, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
