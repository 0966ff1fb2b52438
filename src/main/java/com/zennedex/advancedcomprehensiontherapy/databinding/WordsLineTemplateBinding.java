/*
 * Binds words_line_template, a RelativeLayout root holding a full_stop view, a speaker button from
 * the therapy library and the words_line LinearLayout. bind checks full_stop, casts the root as
 * lineRoot, then checks speaker and words_line, throwing a NullPointerException with the resource
 * name of the first absent child. The inflate overloads only produce the root and call bind.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.ui.view.ImageButton;

public final class WordsLineTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so any view type with id full_stop satisfies bind.
   */
  @NonNull
  public final View fullStop;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout lineRoot;

  @NonNull
  public final ImageButton speaker;

  @NonNull
  public final LinearLayout wordsLine;

  private WordsLineTemplateBinding(@NonNull RelativeLayout rootView, @NonNull View fullStop,
      @NonNull RelativeLayout lineRoot, @NonNull ImageButton speaker,
      @NonNull LinearLayout wordsLine) {
    this.rootView = rootView;
    this.fullStop = fullStop;
    this.lineRoot = lineRoot;
    this.speaker = speaker;
    this.wordsLine = wordsLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordsLineTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordsLineTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the RelativeLayout root; a true attachToParent
    // needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.words_line_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordsLineTemplateBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.full_stop;
      View fullStop = ViewBindings.findChildViewById(rootView, id);
      if (fullStop == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing full_stop gives NullPointerException first;
      // otherwise a wrong root type throws ClassCastException before speaker and words_line are
      // checked.
      RelativeLayout lineRoot = (RelativeLayout) rootView;

      id = R.id.speaker;
      ImageButton speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      id = R.id.words_line;
      LinearLayout wordsLine = ViewBindings.findChildViewById(rootView, id);
      if (wordsLine == null) {
        break missingId;
      }

      return new WordsLineTemplateBinding((RelativeLayout) rootView, fullStop, lineRoot, speaker,
          wordsLine);
    }
    // id holds the child whose lookup just failed, resolved to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
