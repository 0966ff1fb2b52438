/*
 * Gives typed access to the four views of the activity_rationality layout, including a
 * SubsamplingScaleImageView for the target image. inflate creates the layout unattached, adds it
 * to the parent only when asked, then calls bind. bind finds each child by id and throws a
 * NullPointerException naming the first missing id.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import lannotra.advwriting.R;

public final class ActivityRationalityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView dontShow;

  @NonNull
  public final SubsamplingScaleImageView ivTarget;

  @NonNull
  public final ImageView nextBtn;

  private ActivityRationalityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnPrev,
      @NonNull ImageView dontShow, @NonNull SubsamplingScaleImageView ivTarget,
      @NonNull ImageView nextBtn) {
    this.rootView = rootView;
    this.btnPrev = btnPrev;
    this.dontShow = dontShow;
    this.ivTarget = ivTarget;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRationalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters are not built from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRationalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rationality, parent, false);
    // Attaching needs a non-null parent; inflation itself never attaches, so bind always receives
    // the freshly inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRationalityBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported.
    int id;
    // Any null lookup breaks to the error path below, with id left at the failing view's id.
    missingId: {
      id = R.id.btn_prev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.dont_show;
      ImageView dontShow = ViewBindings.findChildViewById(rootView, id);
      if (dontShow == null) {
        break missingId;
      }

      id = R.id.iv_target;
      SubsamplingScaleImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivityRationalityBinding((RelativeLayout) rootView, btnPrev, dontShow, ivTarget,
          nextBtn);
    }
    // Resolves the numeric id to its resource name so the exception message is readable, for
    // example naming dont_show when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
