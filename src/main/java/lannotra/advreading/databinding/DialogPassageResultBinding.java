/*
 * Binds the dialog_passage_result layout, a RelativeLayout root with four required children, to
 * final fields. The inflate overloads inflate the layout and pass the root to bind, which finds
 * each child by id in order and throws on the first one missing.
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

public final class DialogPassageResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnNextPassage;

  @NonNull
  public final TextView tvPassageContent;

  @NonNull
  public final TextView tvPassageResults;

  @NonNull
  public final TextView tvPassageScore;

  /**
   * Only bind calls this, after every view has been checked to be non-null.
   */
  private DialogPassageResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnNextPassage, @NonNull TextView tvPassageContent,
      @NonNull TextView tvPassageResults, @NonNull TextView tvPassageScore) {
    this.rootView = rootView;
    this.btnNextPassage = btnNextPassage;
    this.tvPassageContent = tvPassageContent;
    this.tvPassageResults = tvPassageResults;
    this.tvPassageScore = tvPassageScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassageResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so that the inflater returns the new root to bind, not
    // the parent.
    View root = inflater.inflate(R.layout.dialog_passage_result, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassageResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the constructor call, and id then names the view that was not found.
    missingId: {
      id = R.id.btn_nextPassage;
      ImageView btnNextPassage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPassage == null) {
        break missingId;
      }

      id = R.id.tv_passage_content;
      TextView tvPassageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPassageContent == null) {
        break missingId;
      }

      id = R.id.tv_passage_results;
      TextView tvPassageResults = ViewBindings.findChildViewById(rootView, id);
      if (tvPassageResults == null) {
        break missingId;
      }

      id = R.id.tv_passage_score;
      TextView tvPassageScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPassageScore == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout with another root type throws
      // ClassCastException here.
      return new DialogPassageResultBinding((RelativeLayout) rootView, btnNextPassage,
          tvPassageContent, tvPassageResults, tvPassageScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_passage_score is absent, the message ends in the full resource name of
    // R.id.tv_passage_score.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
