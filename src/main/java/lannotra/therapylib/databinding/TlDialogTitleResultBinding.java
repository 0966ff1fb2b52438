package lannotra.therapylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.therapylib.R;

/**
 * The type Tl dialog title result binding.
 */
public final class TlDialogTitleResultBinding implements ViewBinding {
  /**
   * The root is a LinearLayout. Any view bound through this class, such as an include, must be one
   * as well.
   */
  private final LinearLayout rootView;

  /**
   * The Message title result.
   */
  public final TextView messageTitleResult;

  /**
   * The Title.
   */
  public final TextView title;

  private TlDialogTitleResultBinding(LinearLayout rootView, TextView messageTitleResult,
      TextView title) {
    this.rootView = rootView;
    this.messageTitleResult = messageTitleResult;
    this.title = title;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  /*
   * Inflate, bind and .addView()/setContentView() returned view
   */
  public static @NonNull TlDialogTitleResultBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Inflate tl dialog title result binding.
   *
   * @param inflater    the inflater
   * @param parent      the parent
   * @param attachToParent the attach to parent
   * @return the tl dialog title result binding
   */
  public static @NonNull TlDialogTitleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tl_dialog_title_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind tl dialog title result binding.
   *
   * @param rootView the root view
   * @return the tl dialog title result binding
   */
  public static @NonNull TlDialogTitleResultBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being checked, so a break leaves it naming the first missing child.
    missingId: {
      id = R.id.message_title_result;
      TextView messageTitleResult = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleResult == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after both children were found. A missing child is therefore
      // reported before a wrong root type.
      return new TlDialogTitleResultBinding((LinearLayout) rootView, messageTitleResult, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
