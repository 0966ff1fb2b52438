/*
 * Lays out up to twelve word cells on two stacked rows that are inflated from the same template,
 * with positions 0 to 5 on the top row and 6 and up on the bottom. mWords maps position to word,
 * and addViews rebuilds every cell from it and from mWordsCount through the initTextView and
 * setListenersToChild hooks that subclasses override. Text sizes can be made equal across cells or
 * set from outside. A touch filter lets one pointer at a time through and drops gestures that
 * begin within 400 ms of the previous release.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.zennedex.advancedcomprehensiontherapy.R;

import java.util.ArrayList;
import java.util.TreeMap;

import timber.log.Timber;

public class WordsLayout extends LinearLayout implements View.OnDragListener {

    protected static final int MAX_WORDS_IN_LINE = 6;
    private static final String TAG = "WordsLayout";
    /**
     * Map from cell position to word; only filled positions have entries, and getWords returns
     * this same map.
     */
    protected TreeMap<Integer, String> mWords;
    private int mWordViewWidth;

    protected int mWordsCount = 0;
    /**
     * -1 means no fixed size, so new cells keep the sizing from their layout.
     */
    protected float mTextSize = -1;
    protected WordsLineHolder mTopLine;
    protected WordsLineHolder mBottomLine;
    protected boolean mIsTouchDisabled;

    public WordsLayout(Context context) {
        super(context);
        init();
    }

    public WordsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WordsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WordsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Called from every constructor, so overrides run before the subclass's own fields are
     * initialised.
     */
    protected void init() {
        initLayout();
        mWords = new TreeMap<>();
    }

    private void initLayout() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Both rows get weight 1, and addViews sets the weight sum to 1 or 2 depending on whether
        // the bottom row is shown.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.build_word_max_height), 1.0f);
        View topLine = View.inflate(getContext(), R.layout.words_line_template, null);
        mTopLine = new WordsLineHolder(topLine);
        addView(topLine, params);
        View bottomLine = View.inflate(getContext(), R.layout.words_line_template, null);
        mBottomLine = new WordsLineHolder(bottomLine);
        addView(bottomLine, params);
    }


    /**
     * Entries are added without clearing the map, and views are built only for the first
     * mWordsCount positions, so the count must be set beforehand.
     */
    public void setWords(ArrayList<String> words) {
        for (int x = 0; x < words.size(); x++) {
            mWords.put(x, words.get(x));
        }
        addViews();
    }

    public TreeMap<Integer, String> getWords() {
        return mWords;
    }

    public void setTouchDisabled(boolean touchDisabled) {
        mIsTouchDisabled = touchDisabled;
    }


    /**
     * Rows are emptied before rebuilding. Each cell gets its tag from initTextView before
     * setListenersToChild runs.
     */
    protected void addViews() {
        removeViews();
        mBottomLine.setVisible(mWordsCount > MAX_WORDS_IN_LINE);
        setWeightSum(mWordsCount > MAX_WORDS_IN_LINE ? 2 : 1);
        for (int position = 0; position < mWordsCount; position++) {
            TextView textView = initTextView(position);
            addChildTextView(textView, position);
            setListenersToChild(textView);
        }
    }


    /**
     * Takes the smallest current size across all cells, capped by the dimension, then turns off
     * auto-size and applies it to each; for example, with a cap of 48 px and sizes 40, 32 and 36,
     * every cell gets 32 px.
     */
    public void equalizeTextSizes() {
        mTextSize = getContext().getResources().getDimensionPixelOffset(R.dimen.build_word_text_size);
        for (int x = 0; x < mWordsCount; x++) {
            float textSize = ((TextView) getChildTextViewAt(x)).getTextSize();
            Timber.d("equalizeTextSizes: [" + x + "]: text=[" + ((TextView) getChildTextViewAt(x)).getText().toString()
                    + "], textSize=" + textSize);
            mTextSize = Math.min(mTextSize, textSize);
        }
        Timber.d("equalizeTextSizes: setMinTextSize = " + mTextSize);
        for (int x = 0; x < mWordsCount; x++) {
            TextView tv = (TextView) getChildTextViewAt(x);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
    }

    public void bindTextSize(float textSize) {
        mTextSize = textSize;
        Timber.d("bindTextSize: textSize = " + mTextSize + ", views = " + mWordsCount);
        for (int x = 0; x < mWordsCount; x++) {
            TextView tv = (TextView) getChildTextViewAt(x);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
    }

    public float getTextSize() {
        return mTextSize;
    }

    private void removeViews() {
        mTopLine.removeViews();
        mBottomLine.removeViews();
    }

    protected TextView initTextView(int position) {
        TextView textView = (TextView) View.inflate(getContext(), R.layout.sentence_word_item, null);
        // Auto-size is turned off first so the fixed size is not overridden.
        if (mTextSize != -1f){
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
        textView.setMinWidth(mWordViewWidth);
        textView.setTag(String.valueOf(position));
        if (mWords.size() > 0) {
            String word = mWords.get(position);
            // A missing position leaves the text null rather than calling trim.
            textView.setText(word != null ? word.trim() : word);
        }
        return textView;
    }

    protected void setListenersToChild(TextView v) {
        v.setOnDragListener(this);
    }

    public void setWordViewWidth(int width) {
        mWordViewWidth = width;
    }

    public void addChildTextView(View view, int position) {
        if (position < MAX_WORDS_IN_LINE) {
            mTopLine.addView(view);
        } else {
            mBottomLine.addView(view);
        }
    }

    /**
     * Maps a position to a row child; for example, position 7 gives the bottom row's child 1.
     * Positions past the built cells return null.
     */
    protected View getChildTextViewAt(int position) {
        if (position < MAX_WORDS_IN_LINE) {
            return mTopLine.getChildAt(position);
        } else {
            return mBottomLine.getChildAt(position - MAX_WORDS_IN_LINE);
        }
    }


    private int mCurrentPointerId = -1;
    private int DELAY_TOUCH = 400;
    private long mPrevReleaseTime = 0;

    // Tracks a single pointer and ignores touches that start too soon after the previous release.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // A down arriving within DELAY_TOUCH ms of the last release sets no pointer id, so the
        // whole gesture is swallowed by the check that follows.
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && !isTouchQuick()){
            mCurrentPointerId = event.getPointerId(0);
        }

        if (mCurrentPointerId == -1){
            return true;
        }

        final int pointerIndex = event.findPointerIndex(mCurrentPointerId);
        // Events for any pointer other than the tracked one are consumed without reaching the
        // children.
        if (event.getActionIndex() != pointerIndex){
            return true;
        }

        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // getAction includes the pointer index, so this case matches only when that index is
            // 0.
            case MotionEvent.ACTION_POINTER_UP:
                mPrevReleaseTime = System.currentTimeMillis();
                mCurrentPointerId = -1;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * For example, a release at t followed by a down at t+250 ms counts as quick and is ignored.
     */
    private boolean isTouchQuick(){
        return (System.currentTimeMillis() - mPrevReleaseTime) < DELAY_TOUCH;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        return false;
    }
}
