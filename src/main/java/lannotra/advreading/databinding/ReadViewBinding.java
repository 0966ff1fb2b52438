/*
 * Inflates or wraps the read_view tree, whose root is a FrameLayout, and exposes a line overlay
 * and a web view as typed fields. inflate creates the tree unattached, adds it to a parent only on
 * request, and calls bind. bind finds both views by id and throws a NullPointerException naming
 * the first missing one, so an instance never holds a null view.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;
import lannotra.advreading.ui.view.LineOverlayLayout;
import lannotra.advreading.ui.view.SelectableWebView;

public final class ReadViewBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a FrameLayout; getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineOverlayLayout lineOverlay;

  @NonNull
  public final SelectableWebView webView;

  private ReadViewBinding(@NonNull FrameLayout rootView, @NonNull LineOverlayLayout lineOverlay,
      @NonNull SelectableWebView webView) {
    this.rootView = rootView;
    this.lineOverlay = lineOverlay;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the FrameLayout root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.read_view, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadViewBinding bind(@NonNull View rootView) {
    int id;
    // If lineOverlay is missing, id stays R.id.lineOverlay and webView is never searched.
    missingId: {
      id = R.id.lineOverlay;
      LineOverlayLayout lineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (lineOverlay == null) {
        break missingId;
      }

      id = R.id.webView;
      SelectableWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ReadViewBinding((FrameLayout) rootView, lineOverlay, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
