/*
 * Binds the wt_activity_info layout: a LollipopWebView for content, two image views, a linear
 * layout, a URL text view and an included home toolbar. The inflate overloads build the tree and
 * pass its root to bind. bind resolves the children in a fixed order, wraps the toolbar view in
 * ToolbarHomeBinding, and throws, naming the first missing id. The root RelativeLayout is
 * reachable through getRoot and also through the public root field, which holds the same object.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;
import lannotra.therapylib.databinding.ToolbarHomeBinding;
import lannotra.therapylib.ui.view.LollipopWebView;

public final class WtActivityInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LollipopWebView contentWebview;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView logoName;

  /**
   * Not looked up: bind assigns rootView cast to RelativeLayout, so this equals getRoot().
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textUrl;

  /**
   * A nested binding built from the included view with id toolbar, giving access to that toolbar's
   * inner views.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  private WtActivityInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LollipopWebView contentWebview, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayout1, @NonNull ImageView logoName,
      @NonNull RelativeLayout root, @NonNull TextView textUrl, @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.contentWebview = contentWebview;
    this.imageView1 = imageView1;
    this.linearLayout1 = linearLayout1;
    this.logoName = logoName;
    this.root = root;
    this.textUrl = textUrl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches the root and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wt_activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtActivityInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is written before each lookup, so a break leaves it naming the absent view. For example,
    // a missing logo_name, after content_webview, imageView1 and linearLayout1 were found,
    // produces a message naming logo_name.
    missingId: {
      id = R.id.content_webview;
      LollipopWebView contentWebview = ViewBindings.findChildViewById(rootView, id);
      if (contentWebview == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.logo_name;
      ImageView logoName = ViewBindings.findChildViewById(rootView, id);
      if (logoName == null) {
        break missingId;
      }

      // The cast falls between the logo_name and text_url lookups. A root that is not a
      // RelativeLayout throws ClassCastException here, before text_url and toolbar are checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.text_url;
      TextView textUrl = ViewBindings.findChildViewById(rootView, id);
      if (textUrl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the toolbar view was found, so the included layout's own children are
      // handled by ToolbarHomeBinding.bind.
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      return new WtActivityInfoBinding((RelativeLayout) rootView, contentWebview, imageView1,
          linearLayout1, logoName, root, textUrl, binding_toolbar);
    }
    // Turns the id of the failed lookup into its resource name so the NullPointerException says
    // which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
