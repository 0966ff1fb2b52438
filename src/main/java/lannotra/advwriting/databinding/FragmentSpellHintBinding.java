/*
 * Binds the fragment_spell_hint layout's exit button, centre view, four text items and overlay
 * view to typed fields. inflate creates the layout and calls bind, which looks up all seven
 * required views in field order. If any is absent, bind throws and names the first missing id. The
 * root must be a RelativeLayout and is exposed through getRoot.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;
import lannotra.therapylib.ui.view.ImageButton;

public final class FragmentSpellHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This ImageButton is the one imported from lannotra.therapylib.ui.view, not the platform widget
   * of the same name, so the lookup in bind infers that class.
   */
  @NonNull
  public final ImageButton btnExitFoils;

  @NonNull
  public final View centerView;

  @NonNull
  public final TextView item1;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView item3;

  @NonNull
  public final TextView item4;

  @NonNull
  public final View overlayView;

  private FragmentSpellHintBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnExitFoils, @NonNull View centerView, @NonNull TextView item1,
      @NonNull TextView item2, @NonNull TextView item3, @NonNull TextView item4,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.btnExitFoils = btnExitFoils;
    this.centerView = centerView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpellHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpellHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done by addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_spell_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpellHintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the view being searched, so a break leaves it pointing at the
    // missing one. For example, if item3 is absent the message names item3, even when item4 is
    // also absent.
    missingId: {
      id = R.id.btn_exit_foils;
      ImageButton btnExitFoils = ViewBindings.findChildViewById(rootView, id);
      if (btnExitFoils == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.item1;
      TextView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      TextView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      TextView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      TextView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the inflated layout's root is not a
      // RelativeLayout.
      return new FragmentSpellHintBinding((RelativeLayout) rootView, btnExitFoils, centerView,
          item1, item2, item3, item4, overlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
