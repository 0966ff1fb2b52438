/*
 * Typed view references for the ct_activity_info layout: the root RelativeLayout, its named
 * children and a nested binding for the toolbar. Both inflate overloads inflate the layout and
 * hand the result to bind, which looks up every required child by ID and throws if any is absent,
 * so a returned binding never holds a missing view. All fields are final and assigned only in the
 * private constructor.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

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

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.ui.view.LollipopWebView;

public final class CtActivityInfoBinding implements ViewBinding {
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
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textUrl;

  /**
   * Nested binding for the included toolbar layout, created by ToolbarHomeNoTitleBinding.bind on
   * the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarHomeNoTitleBinding toolbar;

  private CtActivityInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LollipopWebView contentWebview, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayout1, @NonNull ImageView logoName,
      @NonNull RelativeLayout root, @NonNull TextView textUrl,
      @NonNull ToolbarHomeNoTitleBinding toolbar) {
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
  public static CtActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's root rather than the parent,
    // while parent still supplies layout params; attachment is done by hand below.
    View root = inflater.inflate(R.layout.ct_activity_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtActivityInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of this block leaves id
    // naming the first missing view in the order checked.
    missingId: {
      id = R.id.content_webview;
      // findChildViewById searches the views below rootView, and its unchecked generic cast means
      // a view of another type under this ID fails with ClassCastException.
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
      ToolbarHomeNoTitleBinding toolbarBinding = ToolbarHomeNoTitleBinding.bind(toolbar);

      return new CtActivityInfoBinding((RelativeLayout) rootView, contentWebview, imageView1,
          linearLayout1, logoName, root, textUrl, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: a layout missing text_url reports its full resource name, such as
    // package:id/text_url.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
