/*
 * Inflates or wraps the fragment_read view tree and exposes its nine required descendants as typed
 * public fields, with the tree's root kept privately and returned by getRoot. Both inflate
 * overloads end in bind, which looks up each view by id and calls the private constructor only
 * when every lookup succeeds, so a built instance holds no null reference. A missing id stops
 * binding with a NullPointerException naming that id. A view of the wrong class fails at its
 * assignment with ClassCastException.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;
import lannotra.advreading.ui.play.read.ReadView;
import lannotra.therapylib.ui.view.ImageButton;
import lannotra.therapylib.ui.view.SingleClickRelativeLayout;

public final class FragmentReadBinding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to RelativeLayout; a root of any other class makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SingleClickRelativeLayout bottomControls;

  @NonNull
  public final ImageButton fullPlayBut;

  @NonNull
  public final ImageButton pauseBut;

  @NonNull
  public final RelativeLayout playContainer;

  @NonNull
  public final ReadView readView;

  /**
   * Typed as plain View, so a view of any class under this id binds without a cast failure.
   */
  @NonNull
  public final View scrollbarOverlay;

  @NonNull
  public final ImageButton sentencePlayBut;

  @NonNull
  public final ImageButton startQuizBut;

  @NonNull
  public final ImageButton wordPlayBut;

  private FragmentReadBinding(@NonNull RelativeLayout rootView,
      @NonNull SingleClickRelativeLayout bottomControls, @NonNull ImageButton fullPlayBut,
      @NonNull ImageButton pauseBut, @NonNull RelativeLayout playContainer,
      @NonNull ReadView readView, @NonNull View scrollbarOverlay,
      @NonNull ImageButton sentencePlayBut, @NonNull ImageButton startQuizBut,
      @NonNull ImageButton wordPlayBut) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.fullPlayBut = fullPlayBut;
    this.pauseBut = pauseBut;
    this.playContainer = playContainer;
    this.readView = readView;
    this.scrollbarOverlay = scrollbarOverlay;
    this.sentencePlayBut = sentencePlayBut;
    this.startQuizBut = startQuizBut;
    this.wordPlayBut = wordPlayBut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout's own root
    // rather than the parent; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_read, parent, false);
    // True requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentReadBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    // Lookups run in field order and the first null breaks out of the block. With pauseBut absent,
    // id ends as R.id.pauseBut, the six later views are never searched, and the message names only
    // that one.
    missingId: {
      id = R.id.bottomControls;
      SingleClickRelativeLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.fullPlayBut;
      ImageButton fullPlayBut = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayBut == null) {
        break missingId;
      }

      id = R.id.pauseBut;
      ImageButton pauseBut = ViewBindings.findChildViewById(rootView, id);
      if (pauseBut == null) {
        break missingId;
      }

      id = R.id.play_container;
      RelativeLayout playContainer = ViewBindings.findChildViewById(rootView, id);
      if (playContainer == null) {
        break missingId;
      }

      id = R.id.readView;
      ReadView readView = ViewBindings.findChildViewById(rootView, id);
      if (readView == null) {
        break missingId;
      }

      id = R.id.scrollbar_overlay;
      View scrollbarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scrollbarOverlay == null) {
        break missingId;
      }

      id = R.id.sentencePlayBut;
      ImageButton sentencePlayBut = ViewBindings.findChildViewById(rootView, id);
      if (sentencePlayBut == null) {
        break missingId;
      }

      id = R.id.startQuizBut;
      ImageButton startQuizBut = ViewBindings.findChildViewById(rootView, id);
      if (startQuizBut == null) {
        break missingId;
      }

      id = R.id.wordPlayBut;
      ImageButton wordPlayBut = ViewBindings.findChildViewById(rootView, id);
      if (wordPlayBut == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new FragmentReadBinding((RelativeLayout) rootView, bottomControls, fullPlayBut,
          pauseBut, playContainer, readView, scrollbarOverlay, sentencePlayBut, startQuizBut,
          wordPlayBut);
    }
    // getResourceName turns the int id into the full resource name, whose entry part is the id as
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
