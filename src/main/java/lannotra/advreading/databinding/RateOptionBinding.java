/*
 * Inflates or wraps the rate_option tree and exposes an image view and two text views as typed
 * fields, with the root kept privately for getRoot. inflate creates the tree unattached, adds it
 * to a parent only on request, and passes it to bind. bind resolves the three ids in order and
 * builds an instance only if each is found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package lannotra.advreading.databinding;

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

import lannotra.advreading.R;

public final class RateOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView scoreImage;

  @NonNull
  public final TextView scoreNumeral;

  @NonNull
  public final TextView scoreText;

  private RateOptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView scoreImage,
      @NonNull TextView scoreNumeral, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.scoreImage = scoreImage;
    this.scoreNumeral = scoreNumeral;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the layout root itself reaches bind.
    View root = inflater.inflate(R.layout.rate_option, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateOptionBinding bind(@NonNull View rootView) {
    // Records the id being searched so the error names the view that failed.
    int id;
    // Order is scoreImage, scoreNumeral, scoreText. A missing scoreNumeral leaves id at
    // R.id.scoreNumeral, and scoreText is never looked up.
    missingId: {
      id = R.id.scoreImage;
      ImageView scoreImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreImage == null) {
        break missingId;
      }

      id = R.id.scoreNumeral;
      TextView scoreNumeral = ViewBindings.findChildViewById(rootView, id);
      if (scoreNumeral == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // lookups succeed.
      return new RateOptionBinding((RelativeLayout) rootView, scoreImage, scoreNumeral, scoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
