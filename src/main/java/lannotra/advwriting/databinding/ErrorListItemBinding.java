/*
 * Gives typed access to the answer text and hint image of one error_list_item, whose root is a
 * FrameLayout. inflate creates the item unattached, adds it to the parent only when asked, and
 * passes it to bind. bind finds both children by id and throws a NullPointerException naming
 * whichever is missing first.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;

public final class ErrorListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView answerHint;

  @NonNull
  public final TextView answerItem;

  private ErrorListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView answerHint,
      @NonNull TextView answerItem) {
    this.rootView = rootView;
    this.answerHint = answerHint;
    this.answerItem = answerItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the root is added afterwards,
    // so a non-null parent is then required.
    View root = inflater.inflate(R.layout.error_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorListItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported.
    int id;
    // If answer_hint is missing, id stays at answer_hint and answer_item is never looked up.
    missingId: {
      id = R.id.answer_hint;
      ImageView answerHint = ViewBindings.findChildViewById(rootView, id);
      if (answerHint == null) {
        break missingId;
      }

      id = R.id.answer_item;
      TextView answerItem = ViewBindings.findChildViewById(rootView, id);
      if (answerItem == null) {
        break missingId;
      }

      // The root element must be a FrameLayout for this cast to succeed.
      return new ErrorListItemBinding((FrameLayout) rootView, answerHint, answerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
