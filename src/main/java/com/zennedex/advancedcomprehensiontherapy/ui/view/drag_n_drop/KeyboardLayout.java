/*
 * Keyboard of word views built by the WordsLayout base; each word can be tapped or dragged. Each
 * TextView carries a WordHolder tag holding its position and a dragged flag. A touch down speaks
 * the word and starts a drag labelled "keyboard" whose text is that position. The drag listener on
 * every word hides or restores the source when the drag ends. A tap asks the
 * KeyboardInteractionListener whether the word can be placed.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import lannotra.therapylib.util.Log;

import timber.log.Timber;

public class KeyboardLayout extends WordsLayout implements View.OnTouchListener, View.OnClickListener {
    private static final String TAG = "KeyboardLayout";
    private static final String LAYOUT_TAG = "keyboard";

    /**
     * When true, touches only speak the word: no drag starts and onWordClick is never called.
     */
    private boolean mIsOnlySpeak = false;
    private KeyboardInteractionListener mListener;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setListener(KeyboardInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void setWords(ArrayList<String> words) {
        // The inherited text size is reset to -1 and the word count set before the base builds the
        // views.
        mTextSize = -1;
        mWordsCount = words.size();
        super.setWords(words);
    }

    @Override
    protected TextView initTextView(int textIndex) {
        TextView textView = super.initTextView(textIndex);
        // The holder becomes the tag, so onClick, onTouch and onDrag can recover it from the view
        // alone.
        WordHolder holder = new WordHolder(textView, textIndex);
        holder.mText.setTag(holder);
        return textView;
    }

    @Override
    protected void setListenersToChild(TextView textView) {
        textView.setOnDragListener(KeyboardLayout.this);
        textView.setOnTouchListener(this);
        textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if ( mIsTouchDisabled) return;
        Timber.d("onClick: " + v.getTag() + ", onlySpeak=" + mIsOnlySpeak);
        WordHolder holder = (WordHolder) v.getTag();
        if (mIsOnlySpeak) {
            mListener.speakWord(holder.mText.getText().toString());
            return;
        }
        // True means the listener took the word, so it is hidden with INVISIBLE and keeps its
        // space. False restores the opacity that onTouch set to 0 for a drag.
        if (mListener.onWordClick(holder.getSentencePosition())) {
            Timber.d("onClick: added");
            holder.mText.setVisibility(View.INVISIBLE);
        } else {
            Timber.d("onClick: no free space");
            holder.mText.setAlpha(1f);
        }
        holder.setDragged(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the click listener still sees the tap.
        if ( mIsTouchDisabled) return false;

        WordHolder holder = (WordHolder) v.getTag();

        Rect rectSourceView = new Rect();
        v.getGlobalVisibleRect(rectSourceView);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.d(TAG, "Keyboard stop Drag and drop" +
                    " - view width = " + v.getWidth() +
                    " height = " + v.getHeight() +
                    " view coord = " + rectSourceView.toString() +
                    " mot ev x = " + event.getRawX() +
                    " mot ev y = " + event.getRawY());

            // A drag still flagged at finger-up is cancelled (API 24 and up).
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && (holder.isDragged()) ) {
                v.cancelDragAndDrop();
            }
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        if (mIsOnlySpeak) {
            mListener.speakWord(holder.mText.getText().toString());
            return false;
        }

        mListener.speakWord(holder.mText.getText().toString());
        // create the clip data and pass the word's sentence position as the clip text
        ClipData.Item clipDataItem = new ClipData.Item(String.valueOf(holder.getSentencePosition()));
        ClipData dragData = new ClipData(LAYOUT_TAG, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, clipDataItem);

        Log.d(TAG, "Keyboard Start Drag and drop - view width = " + v.getWidth() +
                " height = " + v.getHeight() +
                " view coord = " + rectSourceView.toString() +
                " mot ev x = " + event.getRawX() +
                " mot ev y = " + event.getRawY());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // startDragAndDrop exists from API 24; older versions use startDrag. If the drag fails
            // to start, the word stays opaque and unflagged.
            if (! v.startDragAndDrop(dragData, new View.DragShadowBuilder(v), null, 0))
                return false;
        }
        else {
            if (! v.startDrag(dragData, new View.DragShadowBuilder(v), null, 0))
                return false;
        }

        // The source turns fully transparent while its shadow moves, so onDrag can spot it later
        // by alpha 0.
        v.setAlpha(0.0f);
        holder.setDragged(true);
        return false;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        boolean isHideWord = false;

        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                Log.d(TAG, "Action Drag Start" +
                        " ev.x" + event.getX() +
                        " y = " + event.getY());
                // Drags from other layouts are refused; returning false here means this view gets
                // no further events for that drag.
                if ( !event.getClipDescription().getLabel().toString().equals(LAYOUT_TAG) )
                    return false;
                break;

            case DragEvent.ACTION_DROP:
                // The clip text is the word's position, used here as a child index, so positions
                // must match child order. The dragged word is made opaque again.
                int viewId = Integer.parseInt(event.getClipData().getItemAt(0).getText().toString());
                getChildTextViewAt(viewId).setAlpha(1f);
                isHideWord = true;
                // fall through

            case DragEvent.ACTION_DRAG_ENDED:
                WordHolder holder = (WordHolder) v.getTag();
                // If the drop succeeded or this word is already hidden, the drag flag is cleared
                // and a transparent source becomes INVISIBLE. Otherwise the word is shown and made
                // opaque again.
                if (event.getResult() || holder.mText.getVisibility() == View.INVISIBLE) {
                    if (holder.isDragged()) holder.setDragged(false);
                    if (v.getAlpha() == 0f) {
                        v.setVisibility(View.INVISIBLE);
                    }
                } else {
                    v.setVisibility(View.VISIBLE);
                    v.setAlpha(1f);
                }

                // A drop onto a word that is still flagged as dragged becomes a click, so onClick
                // decides whether the word is placed.
                if (isHideWord && holder.isDragged()) {
                    v.callOnClick();
                }
                break;
        }
        return true;
    }

    public void enableWord(int index) {
        Timber.d("enableWord() called with: word = [" + index + "]");
        // Negative indexes are ignored, so -1 can stand for no word.
        if (index < 0) return;
        getChildTextViewAt(index).setVisibility(View.VISIBLE);
        getChildTextViewAt(index).setAlpha(1f);
    }

    public void disableWords(ArrayList<Integer> indexes) {
        for (Integer index : indexes) {
            WordHolder wordHolder = (WordHolder) getChildTextViewAt(index).getTag();
            wordHolder.disable();
        }
    }

    public void setInteractionsState(boolean touchDisabled, boolean isOnlySpeak) {
        // touchDisabled wins: (true, true) gives disabled with speak-only off, (false, true) gives
        // speak-only, and (false, false) clears both.
        if (touchDisabled) {
            mIsTouchDisabled = true;
            mIsOnlySpeak = false;
        }
        else if (isOnlySpeak) {
            mIsTouchDisabled = false;
            mIsOnlySpeak = true;
        }
        else {
            mIsTouchDisabled = touchDisabled;
            mIsOnlySpeak = isOnlySpeak;
        }
    }
}
