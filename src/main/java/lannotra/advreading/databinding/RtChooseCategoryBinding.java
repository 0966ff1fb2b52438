/*
 * Binds the five required child views of the rt_choose_category layout to typed, final fields.
 * inflate creates the tree and passes its root to bind. bind looks up each id in turn and builds
 * the instance, or throws a NullPointerException that names the first missing id.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;

public final class RtChooseCategoryBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts it to RelativeLayout without looking it up.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomControls;

  @NonNull
  public final ExpandableListView listview;

  @NonNull
  public final FrameLayout listviewBg;

  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  @NonNull
  public final TextView selectAllCheckBoxText;

  private RtChooseCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomControls, @NonNull ExpandableListView listview,
      @NonNull FrameLayout listviewBg, @NonNull AppCompatCheckBox selectAllCheckBox,
      @NonNull TextView selectAllCheckBoxText) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.listview = listview;
    this.listviewBg = listviewBg;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectAllCheckBoxText = selectAllCheckBoxText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root instead of parent. Attaching is
    // done separately, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rt_choose_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtChooseCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed check breaks out with id naming that view. Success returns inside the block, so the
    // lines after it run only on failure.
    missingId: {
      // Order matters for reporting. For example, if both listview and selectAllCheckBoxText are
      // absent, only listview is named.
      id = R.id.bottom_controls;
      RelativeLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.listview;
      ExpandableListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.listview_bg;
      FrameLayout listviewBg = ViewBindings.findChildViewById(rootView, id);
      if (listviewBg == null) {
        break missingId;
      }

      id = R.id.selectAllCheckBox;
      AppCompatCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.selectAllCheckBoxText;
      TextView selectAllCheckBoxText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBoxText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new RtChooseCategoryBinding((RelativeLayout) rootView, bottomControls, listview,
          listviewBg, selectAllCheckBox, selectAllCheckBoxText);
    }
    // getResourceName gives the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
