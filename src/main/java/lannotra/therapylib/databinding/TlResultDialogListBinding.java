package lannotra.therapylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.therapylib.R;

/**
 * The type Tl result dialog list binding.
 */
public final class TlResultDialogListBinding implements ViewBinding {
  /**
   * Root passed to bind; distinct from the field root, which is a child found by ID.
   */
  private final RelativeLayout rootView;

  /**
   * The Center view.
   */
  public final View centerView;

  /**
   * The Iv dialog.
   */
  public final ImageView ivDialog;

  /**
   * The Root.
   */
  public final RelativeLayout root;

  /**
   * The Text 1.
   */
  public final TextView text1;

  /**
   * The Text secondary.
   */
  public final TextView textSecondary;

  private TlResultDialogListBinding(RelativeLayout rootView, View centerView, ImageView ivDialog,
      RelativeLayout root, TextView text1, TextView textSecondary) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.ivDialog = ivDialog;
    // This is the child with ID R.id.root, not rootView. getRoot() returns rootView.
    this.root = root;
    this.text1 = text1;
    this.textSecondary = textSecondary;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  /*
   * Inflate, bind and .addView()/setContentView() returned view
   */
  public static @NonNull TlResultDialogListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Inflate tl result dialog list binding.
   *
   * @param inflater    the inflater
   * @param parent      the parent
   * @param attachToParent the attach to parent
   * @return the tl result dialog list binding
   */
  public static @NonNull TlResultDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.tl_result_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind tl result dialog list binding.
   *
   * @param rootView the root view
   * @return the tl result dialog list binding
   */
  public static @NonNull TlResultDialogListBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being checked, so after a break it names the first missing view.
    missingId: {
      id = R.id.centerView;
      // Typed as a plain View, so any view carrying this ID satisfies the check.
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.iv_dialog;
      ImageView ivDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // This is the platform ID from android.R, not the library's R, so the error message names it
      // under the android package.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textSecondary;
      TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      // The root is cast only after all children were found. It must be a RelativeLayout.
      return new TlResultDialogListBinding((RelativeLayout) rootView, centerView, ivDialog, root,
          text1, textSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
