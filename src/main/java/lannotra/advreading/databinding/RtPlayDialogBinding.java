/*
 * Wraps the inflated rt_play_dialog layout and holds typed references to its container, its list
 * and a nested binding for the included title section. Callers get an instance from inflate or
 * bind. bind looks up each view by id and either builds the binding or throws, naming the first id
 * it could not find.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;

public final class RtPlayDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogListContainer;

  @NonNull
  public final ListView rtDialogList;

  @NonNull
  public final RtDialogTitleResultBinding titleContainer;

  private RtPlayDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogListContainer, @NonNull ListView rtDialogList,
      @NonNull RtDialogTitleResultBinding titleContainer) {
    this.rootView = rootView;
    this.dialogListContainer = dialogListContainer;
    this.rtDialogList = rtDialogList;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtPlayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtPlayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout params and the
    // caller decides on attachment. With attachToParent true the parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.rt_play_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtPlayDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is stored before each lookup, so when a check breaks out of this block, id names the
    // missing view. The lookups run in field order and the first missing one decides the message.
    missingId: {
      id = R.id.dialog_list_container;
      RelativeLayout dialogListContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogListContainer == null) {
        break missingId;
      }

      id = R.id.rt_dialog_list;
      ListView rtDialogList = ViewBindings.findChildViewById(rootView, id);
      if (rtDialogList == null) {
        break missingId;
      }

      id = R.id.title_container;
      View titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      // The title container is an included layout, so its children are bound through their own
      // binding class instead of being kept as a raw View.
      RtDialogTitleResultBinding binding_titleContainer = RtDialogTitleResultBinding.bind(titleContainer);

      // This cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new RtPlayDialogBinding((RelativeLayout) rootView, dialogListContainer, rtDialogList,
          binding_titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
