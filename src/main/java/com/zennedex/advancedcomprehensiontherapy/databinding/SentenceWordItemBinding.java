/*
 * Binds sentence_word_item, a layout whose root is itself the TextView, so getRoot and textWord
 * return the same view and bind performs no child lookups.
 */
package com.zennedex.advancedcomprehensiontherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedex.advancedcomprehensiontherapy.R;

public final class SentenceWordItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textWord;

  private SentenceWordItemBinding(@NonNull TextView rootView, @NonNull TextView textWord) {
    this.rootView = rootView;
    this.textWord = textWord;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand when asked; parent must then be non-null.
    View root = inflater.inflate(R.layout.sentence_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceWordItemBinding bind(@NonNull View rootView) {
    // This null check stands in for the per-child checks of the other bindings; without it, a null
    // root would pass both casts and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView textWord = (TextView) rootView;

    return new SentenceWordItemBinding((TextView) rootView, textWord);
  }
}
