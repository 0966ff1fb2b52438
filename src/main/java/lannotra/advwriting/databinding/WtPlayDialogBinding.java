/*
 * Wraps the inflated wt_play_dialog layout: a RelativeLayout root holding a list container, a
 * title area and a ListView. Callers get an instance from either inflate overload or from bind on
 * a view that is already inflated. Both paths end in bind, which resolves every child and passes
 * them to the private constructor, so the public fields are set once and never change.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;

public final class WtPlayDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogListContainer;

  @NonNull
  public final WtDialogTitleResultBinding titleContainer;

  @NonNull
  public final ListView wtDialogList;

  private WtPlayDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogListContainer, @NonNull WtDialogTitleResultBinding titleContainer,
      @NonNull ListView wtDialogList) {
    this.rootView = rootView;
    this.dialogListContainer = dialogListContainer;
    this.titleContainer = titleContainer;
    this.wtDialogList = wtDialogList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtPlayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtPlayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater uses it only to build layout
    // params for the root; attaching, when asked, happens in the following lines.
    View root = inflater.inflate(R.layout.wt_play_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtPlayDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a view is absent the break leaves
    // id at that view's ID and the exception names the first missing one.
    missingId: {
      id = R.id.dialog_list_container;
      RelativeLayout dialogListContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogListContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      View titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      WtDialogTitleResultBinding binding_titleContainer = WtDialogTitleResultBinding.bind(titleContainer);

      id = R.id.wt_dialog_list;
      ListView wtDialogList = ViewBindings.findChildViewById(rootView, id);
      if (wtDialogList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root fails with a
      // ClassCastException here.
      return new WtPlayDialogBinding((RelativeLayout) rootView, dialogListContainer,
          binding_titleContainer, wtDialogList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
