/*
 * Binds the fragment_play_match layout, which holds four play items, a match hint, a play
 * container and a navigation toolbar. inflate creates the tree from the layout resource and always
 * hands the root to bind. bind finds each child by id in a fixed order and wraps the two included
 * layouts in their own bindings. The result exposes everything as non-null final fields; a missing
 * id stops the lookup at once and raises NullPointerException carrying that id's resource name.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;
import lannotra.advwriting.view.PlayContainerLayout;
import lannotra.advwriting.view.PlayItemLayout;

public final class FragmentPlayMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * item1 to item4 are each looked up by their own id, in that order, so the first missing one is
   * the one reported.
   */
  @NonNull
  public final PlayItemLayout item1;

  @NonNull
  public final PlayItemLayout item2;

  @NonNull
  public final PlayItemLayout item3;

  @NonNull
  public final PlayItemLayout item4;

  /**
   * Holds a nested binding rather than the view itself, so its views are reached through
   * matchHint.
   */
  @NonNull
  public final MatchHintBinding matchHint;

  @NonNull
  public final PlayContainerLayout playRoot;

  @NonNull
  public final ToolbarNavigationPlayBinding toolbarNavigation;

  private FragmentPlayMatchBinding(@NonNull RelativeLayout rootView, @NonNull PlayItemLayout item1,
      @NonNull PlayItemLayout item2, @NonNull PlayItemLayout item3, @NonNull PlayItemLayout item4,
      @NonNull MatchHintBinding matchHint, @NonNull PlayContainerLayout playRoot,
      @NonNull ToolbarNavigationPlayBinding toolbarNavigation) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.matchHint = matchHint;
    this.playRoot = playRoot;
    this.toolbarNavigation = toolbarNavigation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; the root is attached below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayMatchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.item1;
      PlayItemLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      PlayItemLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      PlayItemLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      PlayItemLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.match_hint;
      View matchHint = ViewBindings.findChildViewById(rootView, id);
      if (matchHint == null) {
        break missingId;
      }
      // The included layout's root is found as a plain View and handed to MatchHintBinding.bind;
      // the toolbar below is handled the same way with its own binding.
      MatchHintBinding binding_matchHint = MatchHintBinding.bind(matchHint);

      id = R.id.play_root;
      PlayContainerLayout playRoot = ViewBindings.findChildViewById(rootView, id);
      if (playRoot == null) {
        break missingId;
      }

      id = R.id.toolbar_navigation;
      View toolbarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNavigation == null) {
        break missingId;
      }
      ToolbarNavigationPlayBinding binding_toolbarNavigation = ToolbarNavigationPlayBinding.bind(toolbarNavigation);

      return new FragmentPlayMatchBinding((RelativeLayout) rootView, item1, item2, item3, item4,
          binding_matchHint, playRoot, binding_toolbarNavigation);
    }
    // Reached only through a break, with id still holding the value set just before the failed
    // lookup. For example, if item1 and item2 are present and item3 is absent, id is R.id.item3,
    // so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
