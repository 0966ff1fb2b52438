/*
 * Wraps the views of the wt_activity_main layout in one object, so callers reach them through
 * typed fields instead of repeated id lookups. Both inflate overloads build the view tree from the
 * layout resource and pass its top view to bind. bind finds every required child by id and hands
 * the toolbar child to WtToolbarMainBinding.bind. Only then does it call the private constructor.
 * If the layout lacks any of these views, bind throws rather than return a partly filled object,
 * so every field of a returned instance is set.
 */
package lannotra.advwriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advwriting.R;
import lannotra.therapylib.ui.view.ImageButton;
import lannotra.therapylib.ui.view.OtherApps;

/**
 * Instances cannot change after creation: every field is final and is set once by the constructor,
 * which only bind calls.
 */
public final class WtActivityMainBinding implements ViewBinding {
  /**
   * Holds the layout's top view and is exposed only through getRoot. bind casts it to FrameLayout,
   * so a layout with any other root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final ImageView btnMatch;

  @NonNull
  public final ImageButton btnMatchHint;

  @NonNull
  public final ImageView btnSpell;

  @NonNull
  public final ImageButton btnSpellHint;

  @NonNull
  public final ImageView btnType;

  @NonNull
  public final ImageButton btnTypeHint;

  @NonNull
  public final ImageView btnWrite;

  @NonNull
  public final ImageButton btnWriteHint;

  @NonNull
  public final TextView buyNow;

  @NonNull
  public final TextView connectButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout logoContainer;

  @NonNull
  public final ImageView logoText;

  @NonNull
  public final OtherApps otherApps;

  @NonNull
  public final RelativeLayout phraseCompletionContainer;

  @NonNull
  public final RelativeLayout phraseMatchingContainer;

  @NonNull
  public final RelativeLayout sentenceMatchingContainer;

  /**
   * Holds a nested binding rather than a view; its own fields reach the toolbar's children, and
   * bind builds it from the descendant with id toolbar.
   */
  @NonNull
  public final WtToolbarMainBinding toolbar;

  /**
   * Stores each argument without checking it, because bind has already rejected every null lookup
   * before calling here.
   */
  private WtActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actionButtons,
      @NonNull LinearLayout bottomButtons, @NonNull ImageView btnMatch,
      @NonNull ImageButton btnMatchHint, @NonNull ImageView btnSpell,
      @NonNull ImageButton btnSpellHint, @NonNull ImageView btnType,
      @NonNull ImageButton btnTypeHint, @NonNull ImageView btnWrite,
      @NonNull ImageButton btnWriteHint, @NonNull TextView buyNow, @NonNull TextView connectButton,
      @NonNull ImageView logo, @NonNull RelativeLayout logoContainer, @NonNull ImageView logoText,
      @NonNull OtherApps otherApps, @NonNull RelativeLayout phraseCompletionContainer,
      @NonNull RelativeLayout phraseMatchingContainer,
      @NonNull RelativeLayout sentenceMatchingContainer, @NonNull WtToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.bottomButtons = bottomButtons;
    this.btnMatch = btnMatch;
    this.btnMatchHint = btnMatchHint;
    this.btnSpell = btnSpell;
    this.btnSpellHint = btnSpellHint;
    this.btnType = btnType;
    this.btnTypeHint = btnTypeHint;
    this.btnWrite = btnWrite;
    this.btnWriteHint = btnWriteHint;
    this.buyNow = buyNow;
    this.connectButton = connectButton;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.logoText = logoText;
    this.otherApps = otherApps;
    this.phraseCompletionContainer = phraseCompletionContainer;
    this.phraseMatchingContainer = phraseMatchingContainer;
    this.sentenceMatchingContainer = sentenceMatchingContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes on the layout's root element are not turned into
    // layout params and nothing is attached. The caller must add getRoot() to a window or view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // params for the root, and inflate returns the layout's own root rather than the parent, which
    // bind needs. The view then joins the parent only through the explicit addView below.
    View root = inflater.inflate(R.layout.wt_activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so if a required view is missing the exception
    // comes after the root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static WtActivityMainBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The label names a block, not the string declared after it. Each break jumps past the block
    // with id still holding the lookup that failed. Lookups run in a fixed order, so only the
    // first missing view is reported. For example, if both logo and toolbar are absent, the
    // message names logo.
    missingId: {
      id = R.id.actionButtons;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result is
      // cast to the declared type, so a view with the right id but another class fails with
      // ClassCastException instead of being reported missing.
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btn_match;
      ImageView btnMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnMatch == null) {
        break missingId;
      }

      id = R.id.btn_match_hint;
      ImageButton btnMatchHint = ViewBindings.findChildViewById(rootView, id);
      if (btnMatchHint == null) {
        break missingId;
      }

      id = R.id.btn_spell;
      ImageView btnSpell = ViewBindings.findChildViewById(rootView, id);
      if (btnSpell == null) {
        break missingId;
      }

      id = R.id.btn_spell_hint;
      ImageButton btnSpellHint = ViewBindings.findChildViewById(rootView, id);
      if (btnSpellHint == null) {
        break missingId;
      }

      id = R.id.btn_type;
      ImageView btnType = ViewBindings.findChildViewById(rootView, id);
      if (btnType == null) {
        break missingId;
      }

      id = R.id.btn_type_hint;
      ImageButton btnTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeHint == null) {
        break missingId;
      }

      id = R.id.btn_write;
      ImageView btnWrite = ViewBindings.findChildViewById(rootView, id);
      if (btnWrite == null) {
        break missingId;
      }

      id = R.id.btn_write_hint;
      ImageButton btnWriteHint = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteHint == null) {
        break missingId;
      }

      id = R.id.buy_now;
      TextView buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.connect_button;
      TextView connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_container;
      RelativeLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logoText;
      ImageView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.other_apps;
      OtherApps otherApps = ViewBindings.findChildViewById(rootView, id);
      if (otherApps == null) {
        break missingId;
      }

      id = R.id.phraseCompletionContainer;
      RelativeLayout phraseCompletionContainer = ViewBindings.findChildViewById(rootView, id);
      if (phraseCompletionContainer == null) {
        break missingId;
      }

      id = R.id.phraseMatchingContainer;
      RelativeLayout phraseMatchingContainer = ViewBindings.findChildViewById(rootView, id);
      if (phraseMatchingContainer == null) {
        break missingId;
      }

      id = R.id.sentenceMatchingContainer;
      RelativeLayout sentenceMatchingContainer = ViewBindings.findChildViewById(rootView, id);
      if (sentenceMatchingContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because this binding needs only the subtree;
      // WtToolbarMainBinding.bind resolves the children inside it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after every lookup in this layout has succeeded, so a missing view here is
      // reported before anything the toolbar binding checks.
      WtToolbarMainBinding binding_toolbar = WtToolbarMainBinding.bind(toolbar);

      // Every child has been found by this point, yet the cast can still fail if the layout's root
      // is not a FrameLayout.
      return new WtActivityMainBinding((FrameLayout) rootView, actionButtons, bottomButtons,
          btnMatch, btnMatchHint, btnSpell, btnSpellHint, btnType, btnTypeHint, btnWrite,
          btnWriteHint, buyNow, connectButton, logo, logoContainer, logoText, otherApps,
          phraseCompletionContainer, phraseMatchingContainer, sentenceMatchingContainer,
          binding_toolbar);
    }
    // getResourceName gives the full name, e.g. "lannotra.advwriting:id/logo", so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The failure surfaces as NullPointerException, so a caller that
    // wants to catch a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
