/*
 * Binds the nt_activity_info screen: a RelativeLayout with a LollipopWebView, two image views, a
 * LinearLayout, a URL text and an included toolbar. inflate creates the tree and delegates to
 * bind, which resolves the children by id, treats the layout's own root as the root field, and
 * wraps the toolbar subtree in ToolbarHomeBinding. Callers then reach content through fields and
 * the container through getRoot.
 */
package com.zennedex.advancednaming.databinding;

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

import com.zennedex.advancednaming.R;

import lannotra.therapylib.databinding.ToolbarHomeBinding;
import lannotra.therapylib.ui.view.LollipopWebView;

public final class NtActivityInfoBinding implements ViewBinding {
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
   * The same object that getRoot returns, exposed as a public field under the layout's root id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textUrl;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  private NtActivityInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LollipopWebView contentWebview, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayout1, @NonNull ImageView logoName,
      @NonNull RelativeLayout root, @NonNull TextView textUrl,
      @NonNull ToolbarHomeBinding toolbar) {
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
  public static NtActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NtActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; adding to it happens in the next
    // step and only on request.
    View root = inflater.inflate(R.layout.nt_activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NtActivityInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view, whose id remains in id for the message; with
    // content_webview missing, none of the later children is searched.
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

      // The "root" view is the layout root itself
      RelativeLayout root = (RelativeLayout) rootView;

      // The root assignment above does no id lookup, so it can never send control to the
      // missing-id path; a non-RelativeLayout root fails there with ClassCastException before
      // text_url is checked.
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
      // The included toolbar's own views are resolved by ToolbarHomeBinding.bind; this method only
      // verifies that the include's root exists.
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // rootView is passed twice, as the private rootView and as the public root field, so both
      // refer to the same view.
      return new NtActivityInfoBinding((RelativeLayout) rootView, contentWebview, imageView1,
          linearLayout1, logoName, root, textUrl, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
