/*
 * Per-cell state for one word view, stored as that view's tag. It keeps the word, the sentence
 * index, the index in the layout the word came from (-1 when there is none) and whether the cell
 * is the source of a drag in progress. It also sets, strips or restores the view's listeners for
 * the empty, locked and active states.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop;

import android.view.View;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.R;

public class WordHolder {

    private int mKeyboardPosition = -1;
    private int mSentencePosition;
    private String mWord;
    private boolean isDragged;
    TextView mText;

    /**
     * Used for cells built empty or prefilled, so the source index stays -1; R.id.text_word is
     * looked up inside root, which View.findViewById also matches against root itself.
     */
    public WordHolder(View root, int sentencePosition) {
        mSentencePosition = sentencePosition;
        mText = (TextView) root.findViewById(R.id.text_word);
    }

    public WordHolder(View root, String word, int keyboardPosition, int sentencePosition) {
        mWord = word;
        mKeyboardPosition = keyboardPosition;
        mSentencePosition = sentencePosition;
        mText = (TextView) root.findViewById(R.id.text_word);
    }

    public int getKeyboardPosition() {
        return mKeyboardPosition;
    }

    public int getSentencePosition() {
        return mSentencePosition;
    }

    public String getWord() {
        return mWord;
    }

    public void setWord(String word) {
        mWord = word;
    }

    public boolean isDragged() {
        return isDragged;
    }

    public void setDragged(boolean dragged) {
        isDragged = dragged;
    }

    /**
     * Leaves the drag listener and background alone, so the emptied cell can still accept drops.
     */
    public void clear() {
        mWord = null;
        mKeyboardPosition = -1;
        mText.setText("");
        isDragged = false;
        mText.setOnClickListener(null);
        mText.setOnTouchListener(null);
    }

    /**
     * Removing touch and drag means the word can no longer be moved or replaced.
     */
    public void fix(View.OnClickListener clickListener) {
        mText.setOnClickListener(clickListener);
        mText.setOnTouchListener(null);
        mText.setOnDragListener(null);
    }

    public void updateListeners(View.OnClickListener clickListener, View.OnTouchListener touchListener, View.OnDragListener dragListener) {
        mText.setOnClickListener(clickListener);
        mText.setOnTouchListener(touchListener);
        mText.setOnDragListener(dragListener);
    }

    /**
     * INVISIBLE keeps the cell's space in the line, unlike GONE.
     */
    public void disable() {
        mText.setVisibility(View.INVISIBLE);
    }

    @Override
    public String toString() {
        return "WordHolder(keyboardPosition=" + mKeyboardPosition + ", sentencePosition=" + mSentencePosition + ", word=" + mWord + ", isDragged=" + isDragged + ", visibility=" + mText.getVisibility() + ")";
    }
}
