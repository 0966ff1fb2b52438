/*
 * Binds the match_hint layout's three SelectableImageView hints, its LinearLayout container, its
 * text and its image to typed fields. Both inflate overloads end in bind. bind requires all six
 * child views and a RelativeLayout root, and otherwise throws a NullPointerException naming the
 * first id not found, in field order.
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
import lannotra.therapylib.ui.view.SelectableImageView;

public final class MatchHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SelectableImageView hintHear;

  @NonNull
  public final SelectableImageView hintRead;

  @NonNull
  public final SelectableImageView hintSee;

  @NonNull
  public final LinearLayout matchHintContainer;

  @NonNull
  public final TextView matchHintText;

  @NonNull
  public final ImageView matchSeeHint;

  private MatchHintBinding(@NonNull RelativeLayout rootView, @NonNull SelectableImageView hintHear,
      @NonNull SelectableImageView hintRead, @NonNull SelectableImageView hintSee,
      @NonNull LinearLayout matchHintContainer, @NonNull TextView matchHintText,
      @NonNull ImageView matchSeeHint) {
    this.rootView = rootView;
    this.hintHear = hintHear;
    this.hintRead = hintRead;
    this.hintSee = hintSee;
    this.matchHintContainer = matchHintContainer;
    this.matchHintText = matchHintText;
    this.matchSeeHint = matchSeeHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflating rather than by the inflater, so the
    // same root is bound in both cases. A true flag needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.match_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchHintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hint_hear;
      SelectableImageView hintHear = ViewBindings.findChildViewById(rootView, id);
      if (hintHear == null) {
        break missingId;
      }

      id = R.id.hint_read;
      SelectableImageView hintRead = ViewBindings.findChildViewById(rootView, id);
      if (hintRead == null) {
        break missingId;
      }

      id = R.id.hint_see;
      SelectableImageView hintSee = ViewBindings.findChildViewById(rootView, id);
      if (hintSee == null) {
        break missingId;
      }

      id = R.id.match_hint_container;
      LinearLayout matchHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchHintContainer == null) {
        break missingId;
      }

      id = R.id.match_hint_text;
      TextView matchHintText = ViewBindings.findChildViewById(rootView, id);
      if (matchHintText == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means all six views exist.
      id = R.id.match_see_hint;
      ImageView matchSeeHint = ViewBindings.findChildViewById(rootView, id);
      if (matchSeeHint == null) {
        break missingId;
      }

      return new MatchHintBinding((RelativeLayout) rootView, hintHear, hintRead, hintSee,
          matchHintContainer, matchHintText, matchSeeHint);
    }
    // The break carries only the numeric id, and getResourceName turns it into the readable
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
