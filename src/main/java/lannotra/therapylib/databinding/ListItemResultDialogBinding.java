/*
 * Binds the list_item_result_dialog layout: five required children are looked up by id under a
 * RelativeLayout root and stored as final fields. inflate builds the view tree and forwards its
 * root to bind, and bind can also wrap a view inflated elsewhere. A missing child makes bind throw
 * a NullPointerException naming that id instead of returning a partial binding.
 */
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

public final class ListItemResultDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * background and centerView are plain View fields, so any view class with these ids is accepted;
   * the other three fields need an ImageView or a TextView.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView ivDialog;

  @NonNull
  public final TextView resultsTextPrimary;

  @NonNull
  public final TextView textSecondary;

  private ListItemResultDialogBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull View centerView, @NonNull ImageView ivDialog, @NonNull TextView resultsTextPrimary,
      @NonNull TextView textSecondary) {
    this.rootView = rootView;
    this.background = background;
    this.centerView = centerView;
    this.ivDialog = ivDialog;
    this.resultsTextPrimary = resultsTextPrimary;
    this.textSecondary = textSecondary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the root is attached afterwards and before bind, so
    // a bind failure leaves it in parent.
    View root = inflater.inflate(R.layout.list_item_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemResultDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so when the block is left early id names the failed view; e.g.
    // with background, centerView and iv_dialog present but results_text_primary absent, the
    // message names results_text_primary.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.iv_dialog;
      ImageView ivDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog == null) {
        break missingId;
      }

      id = R.id.results_text_primary;
      TextView resultsTextPrimary = ViewBindings.findChildViewById(rootView, id);
      if (resultsTextPrimary == null) {
        break missingId;
      }

      id = R.id.textSecondary;
      TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      // rootView is cast only on success, so a root that is not a RelativeLayout throws
      // ClassCastException after the five lookups pass.
      return new ListItemResultDialogBinding((RelativeLayout) rootView, background, centerView,
          ivDialog, resultsTextPrimary, textSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
