/*
 * Binds the fragment_question layout: a RelativeLayout root, its required child views, and a
 * nested QuestionTitleBinding for the view with id question_title. bind checks each child by id in
 * a fixed order and throws on the first absent one. When it reaches question_title, it hands that
 * view to QuestionTitleBinding.bind before going on. The root is held twice, as rootLayout,
 * returned by getRoot, and as the public field rootView; both are set from the same cast root,
 * which is not looked up by id.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.advreading.R;
import lannotra.advreading.ui.view.PlayContainerLayout;

public final class FragmentQuestionBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public rootView field refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final View blueLine;

  @NonNull
  public final RelativeLayout bottomButtonPanel;

  @NonNull
  public final ImageView btnAnswer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnLookBack;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final PlayContainerLayout contentQuestion;

  @NonNull
  public final RelativeLayout item1;

  @NonNull
  public final RelativeLayout item2;

  @NonNull
  public final RelativeLayout item3;

  @NonNull
  public final RelativeLayout item4;

  @NonNull
  public final RelativeLayout navigationPanel;

  @NonNull
  public final RelativeLayout questionContainer;

  /**
   * Built from the view with id question_title; that view itself is not stored in a field.
   */
  @NonNull
  public final QuestionTitleBinding questionTitle;

  /**
   * Not a child lookup: bind sets it to the root itself, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topButtonPanel;

  /**
   * A plain View bound from R.id.touch_hack; only its presence is required.
   */
  @NonNull
  public final View touchHack;

  /**
   * Takes the root twice, as rootLayout and as rootView, and bind passes the same object for both.
   */
  private FragmentQuestionBinding(@NonNull RelativeLayout rootLayout, @NonNull View blueLine,
      @NonNull RelativeLayout bottomButtonPanel, @NonNull ImageView btnAnswer,
      @NonNull ImageView btnBack, @NonNull ImageView btnLookBack, @NonNull ImageView btnNext,
      @NonNull PlayContainerLayout contentQuestion, @NonNull RelativeLayout item1,
      @NonNull RelativeLayout item2, @NonNull RelativeLayout item3, @NonNull RelativeLayout item4,
      @NonNull RelativeLayout navigationPanel, @NonNull RelativeLayout questionContainer,
      @NonNull QuestionTitleBinding questionTitle, @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topButtonPanel, @NonNull View touchHack) {
    this.rootLayout = rootLayout;
    this.blueLine = blueLine;
    this.bottomButtonPanel = bottomButtonPanel;
    this.btnAnswer = btnAnswer;
    this.btnBack = btnBack;
    this.btnLookBack = btnLookBack;
    this.btnNext = btnNext;
    this.contentQuestion = contentQuestion;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.navigationPanel = navigationPanel;
    this.questionContainer = questionContainer;
    this.questionTitle = questionTitle;
    this.rootView = rootView;
    this.topButtonPanel = topButtonPanel;
    this.touchHack = touchHack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns rootLayout, which is the same object as the public rootView field.
    return rootLayout;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the new root, which bind needs; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips to the throw below, with id left at the lookup that failed.
    missingId: {
      id = R.id.blueLine;
      View blueLine = ViewBindings.findChildViewById(rootView, id);
      if (blueLine == null) {
        break missingId;
      }

      id = R.id.bottom_button_panel;
      RelativeLayout bottomButtonPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonPanel == null) {
        break missingId;
      }

      id = R.id.btn_answer;
      ImageView btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_look_back;
      ImageView btnLookBack = ViewBindings.findChildViewById(rootView, id);
      if (btnLookBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.content_question;
      PlayContainerLayout contentQuestion = ViewBindings.findChildViewById(rootView, id);
      if (contentQuestion == null) {
        break missingId;
      }

      id = R.id.item1;
      RelativeLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      RelativeLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      RelativeLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      RelativeLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.navigation_panel;
      RelativeLayout navigationPanel = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanel == null) {
        break missingId;
      }

      id = R.id.question_container;
      RelativeLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.question_title;
      // Fetched as a plain View because only its binding is kept, not the view.
      View questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }
      // Runs before the lookups that follow, so an exception from this nested bind stops the
      // method before top_button_panel and touch_hack are checked.
      QuestionTitleBinding binding_questionTitle = QuestionTitleBinding.bind(questionTitle);

      // Cast here, in the middle of the sequence, so a root that is not a RelativeLayout throws
      // ClassCastException before the last two lookups run.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.top_button_panel;
      RelativeLayout topButtonPanel = ViewBindings.findChildViewById(rootView, id);
      if (topButtonPanel == null) {
        break missingId;
      }

      id = R.id.touch_hack;
      View touchHack = ViewBindings.findChildViewById(rootView, id);
      if (touchHack == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same root; the nested binding is passed, not the
      // question_title view.
      return new FragmentQuestionBinding((RelativeLayout) rootView, blueLine, bottomButtonPanel,
          btnAnswer, btnBack, btnLookBack, btnNext, contentQuestion, item1, item2, item3, item4,
          navigationPanel, questionContainer, binding_questionTitle, rootView_, topButtonPanel,
          touchHack);
    }
    // getResourceName gives the full name, e.g. "lannotra.advreading:id/touch_hack", for the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
