/*
 * Binds the report layout's views to typed fields so callers reach them without repeated lookups.
 * Callers either inflate through one of the two inflate overloads, which both end in bind, or call
 * bind directly on a view that is already inflated. bind looks up each required child by id and
 * builds the instance only when all of them are present. The root view also serves as the
 * background field, so both refer to the same RelativeLayout.
 */
package lannotra.therapylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.therapylib.R;
import lannotra.therapylib.ui.view.ImageButton;

public final class ViewReportFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final ImageButton btnDone;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  private ViewReportFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull LinearLayout bottomButtons,
      @NonNull ImageButton btnDone, @NonNull ImageButton btnShare, @NonNull TextView emailText,
      @NonNull ScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.bottomButtons = bottomButtons;
    this.btnDone = btnDone;
    this.btnShare = btnShare;
    this.emailText = emailText;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params of the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view explicitly afterwards; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_report_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the child that was not
    // found.
    int id;
    missingId: {
      // The root itself must be a RelativeLayout, otherwise this cast throws ClassCastException.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.bottomButtons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewReportFragmentBinding((RelativeLayout) rootView, background, bottomButtons,
          btnDone, btnShare, emailText, scrollView, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
