/*
 * Shows a sentence of empty word cells that the user fills by dropping words from another layout,
 * by adding them in code, or by dragging words between cells. Each cell's TextView carries a
 * WordHolder tag that records its word, its sentence index and the index it came from, while
 * mWords maps sentence index to word for the filled cells. Drags start on touch down in onTouch,
 * and onDrag then fills, moves or swaps cells on drop. When the drag ends, onDrag clears or
 * empties the source cell, and emptied cells report their source index to the listener. After
 * checking, clearWrongWords, fixWords and fixWordsRestore lock words or unlock them again.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.R;

import java.util.ArrayList;
import java.util.TreeMap;

import lannotra.therapylib.util.DeprecatedWrapper;
import lannotra.therapylib.util.Log;

import timber.log.Timber;

public class SentenceLayout extends WordsLayout implements OnClickListener, OnTouchListener {

    private static final String TAG = "SentenceLayout";
    private static final String LAYOUT_TAG = "sentence";

    /**
     * Receives word clicks and speaker clicks, and supplies words dropped from other layouts; it
     * must be set before any word is added or any cell reaches initTextView with a word.
     */
    private SentenceInteractionListener mListener;

    public SentenceLayout(Context context) {
        super(context);
    }

    public SentenceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SentenceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SentenceLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Needs mTopLine and mBottomLine, which the superclass constructor already built; both
     * speakers forward to the same listener.
     */
    public void setListener(SentenceInteractionListener listener) {
        mListener = listener;
        mTopLine.mSpeaker.setOnClickListener(onSpeakerClickListener);
        mBottomLine.mSpeaker.setOnClickListener(onSpeakerClickListener);
    }

    /**
     * Resets mTextSize to -1 so the rebuilt cells keep their layout's own sizing, then rebuilds
     * the cells from the new map using the count set earlier by setWordCount.
     */
    public void setWords(TreeMap<Integer, String> words) {
        mTextSize = -1f;
        mWords = words;
        addViews();
    }

    /**
     * Runs from the superclass constructor, before this class's listener fields are assigned, so
     * it must not use them.
     */
    @Override
    protected void init() {
        super.init();
    }

    /**
     * The superclass sets the tag to the position string first, and this override replaces it with
     * a WordHolder, because every other method here casts the tag to WordHolder.
     */
    @Override
    protected TextView initTextView(int position) {
        TextView textView = super.initTextView(position);
        WordHolder holder = new WordHolder(textView, position);
        holder.mText.setTag(holder);
        if (mWords.get(position) != null) {
            holder.mText.setText(mWords.get(position));
            DeprecatedWrapper.setBackgroundForView(holder.mText, R.drawable.bg_filled_word, getContext());
            holder.setWord(mWords.get(position).trim());
            // Passes the sentence index, since a holder built here keeps keyboard position -1.
            mListener.onSentenceWordClick(position);
        } else {
            DeprecatedWrapper.setBackgroundForView(holder.mText, R.drawable.bg_empty_word, getContext());
            holder.mText.setText("");
        }
        return textView;
    }

    /**
     * Empty cells keep the superclass drag listener so they can accept drops, but they get no
     * click handler until addWord sets one.
     */
    @Override
    protected void setListenersToChild(TextView v) {
        super.setListenersToChild(v);
        v.setOnClickListener(null);
    }

    /**
     * Clearing mWords first makes every rebuilt cell empty; the lines and full stop are then
     * styled to match the new count.
     */
    public void setWordCount(int count) {
        mWordsCount = count;
        mWords = new TreeMap<>();
        addViews();
        setupLines();
        addFullStop();
    }

    /**
     * The top line is always underlined, and the bottom line only when it holds words (count above
     * 6).
     */
    private void setupLines() {
        DeprecatedWrapper.setBackgroundForView(mTopLine.mWordsLine, R.drawable.bg_sentence_underline, getContext());
        if (mWordsCount > MAX_WORDS_IN_LINE) {
            DeprecatedWrapper.setBackgroundForView(mBottomLine.mWordsLine, R.drawable.bg_sentence_underline, getContext());
        } else  {
            DeprecatedWrapper.setBackgroundForView(mBottomLine.mWordsLine, R.drawable.bg_transparent_round, getContext());
        }
    }

    /**
     * Exactly one line shows the full stop and speaker: the top line for up to 6 words and the
     * bottom line for 7 to 12.
     */
    private void addFullStop() {
        mTopLine.showLineEnding(mWordsCount <= MAX_WORDS_IN_LINE);
        mBottomLine.showLineEnding(mWordsCount > MAX_WORDS_IN_LINE);
    }

    /**
     * Fills the lowest-numbered cell whose holder has no word; for example, with 4 cells and words
     * at 0 and 2, the word goes to cell 1.
     */
    public boolean addWordInFreeCell(int keyboardPosition, String word) {
        // During a drag the source's entry is missing from mWords while its holder still holds the
        // word, so this check can pass and the loop still find no free cell, which returns false.
        if (mWordsCount == mWords.size()) {
            return false;
        }
        for (int x = 0; x < mWordsCount; x++) {
            View v = getChildTextViewAt(x);
            WordHolder holder = (WordHolder) v.getTag();
            if (holder.getWord() == null) {
                addWord(word, x, keyboardPosition);
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the cell's holder with a filled one and attaches touch, drag and click handling, so
     * the word can be dragged away or tapped to remove it.
     */
    private void addWord(String word, int sentencePosition, int keyboardPosition) {
        Timber.d("addWord: ");
        WordHolder holder = new WordHolder(getChildTextViewAt(sentencePosition), word, keyboardPosition, sentencePosition);
        holder.mText.setText(word);
        DeprecatedWrapper.setTextColorForTextView(holder.mText, android.R.color.white, getContext());
        DeprecatedWrapper.setBackgroundForView(holder.mText, R.drawable.bg_filled_word, getContext());
        mWords.put(sentencePosition, word);
        int tempSize = mWords.size();
        holder.mText.setOnTouchListener(this);
        holder.mText.setOnDragListener(this);
        holder.mText.setOnClickListener(this);
        holder.mText.setTag(holder);
    }

    /**
     * holder.clear keeps the drag listener, so the emptied cell can still take drops.
     */
    private void removeWord(int sentencePosition) {
        Timber.d("removeWord: ");
        WordHolder holder = (WordHolder) getChildTextViewAt(sentencePosition).getTag();
        DeprecatedWrapper.setBackgroundForView(holder.mText, R.drawable.bg_empty_word, getContext());
        mWords.remove(holder.getSentencePosition());
        holder.clear();
    }

    /**
     * onDrag passes the drop target as dragged and the drag source as hovered. The source's word
     * is read from its holder because its mWords entry was removed when the drag started. For
     * example, if target 2 holds "cat" from index 5 and source 0 holds "dog" from index 1, cell 2
     * ends with "dog"/1 and cell 0 with "cat"/5. The source gets a new holder that is not marked
     * dragged, so ACTION_DRAG_ENDED does not clear it.
     */
    private void swapViews(int dragged, int hovered) {
        Timber.d("swapViews: ");
        WordHolder holder1 = (WordHolder) getChildTextViewAt(hovered).getTag();
        holder1.setDragged(false);
        String word1 = mWords.get(dragged);
        String word2 = holder1.getWord();
        mWords.remove(dragged);
        mWords.remove(hovered);
        mWords.put(dragged, word2);
        mWords.put(hovered, word1);
        updateHolder(hovered, ((WordHolder) getChildTextViewAt(dragged).getTag()).getKeyboardPosition());
        updateHolder(dragged, holder1.getKeyboardPosition());
    }

    /**
     * Builds a fresh holder from the mWords entry on the same TextView and leaves that view's
     * existing listeners in place.
     */
    private void updateHolder(int sentencePosition, int keyboardPosition) {
        WordHolder holder = (WordHolder) getChildTextViewAt(sentencePosition).getTag();
        WordHolder newHolder = new WordHolder(holder.mText, mWords.get(sentencePosition), keyboardPosition, sentencePosition);
        newHolder.mText.setText(newHolder.getWord());
        DeprecatedWrapper.setTextColorForTextView(newHolder.mText, android.R.color.white, getContext());
        DeprecatedWrapper.setBackgroundForView(newHolder.mText, R.drawable.bg_filled_word, getContext());
        newHolder.mText.setTag(newHolder);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Defines a variable to store the action type for the incoming event
        final int action = event.getAction();
        // Handles each of the expected events
        switch (action) {

            // Returning true here lets every cell receive the drop and drag-ended events that
            // follow.
            case DragEvent.ACTION_DRAG_STARTED:
                Log.d(TAG, "Sentence Action Drag Start ev.x" + event.getX() + " y = " + event.getY());
                return true;
            // isDragged is true only on the cell the drag started from, so a word dropped back on
            // its own cell goes to onClick, which reports the word and empties the cell.
            case DragEvent.ACTION_DROP:
                if (v instanceof TextView) {
                    WordHolder holder = (WordHolder) v.getTag();
                    if (!holder.isDragged()) {
                        // Drags from this layout carry the sentence index as the clip text; for
                        // any other label the text is read as the index in the source layout.
                        int keyboardPosition = Integer.parseInt(event.getClipData().getItemAt(0).getText().toString());
                        if (holder.getWord() != null) {
                            if (event.getClipDescription().getLabel().toString().equals(LAYOUT_TAG)) {
                                swapViews(holder.getSentencePosition(), keyboardPosition);
                                return true;
                            } else {
                                // A word from outside that lands on a filled cell first empties
                                // that cell through onClick, which reports the old word's index,
                                // and then falls through to add the new word.
                                v.callOnClick();
                            }
                        }
                        if (!event.getClipDescription().getLabel().toString().equals(LAYOUT_TAG)) {
                            addWord(mListener.getWordOnIndex(keyboardPosition), holder.getSentencePosition(), keyboardPosition);
                        } else {
                            // Moving within the sentence keeps the source's original index, and
                            // the source cell is emptied later when its ACTION_DRAG_ENDED arrives
                            // with a true result.
                            WordHolder toDragged = (WordHolder) getChildTextViewAt(keyboardPosition).getTag();
                            addWord(toDragged.getWord(), holder.getSentencePosition(), toDragged.getKeyboardPosition());
                        }
                    } else {
                        v.callOnClick();
                    }
                }
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                // Returns true; the value is ignored.
                WordHolder holder2 = (WordHolder) v.getTag();
                // Only the source cell has isDragged set. On a failed drop it is emptied through
                // onClick, which reports its index; on success its word has already been placed,
                // so it is only cleared.
                if (!event.getResult()) {
                    if (holder2.isDragged()) {
                        v.callOnClick();
                    }
                } else {
                    if (holder2.isDragged()) {
                        holder2.clear();
                    }
                }
                return true;

            // An unknown action type was received.
            default:
                return true;
        }

    }

    /**
     * Reports the cell's source index before clearing the holder, because clear resets that index
     * to -1.
     */
    @Override
    public void onClick(View v) {
        if (mIsTouchDisabled) return;
        WordHolder holder = (WordHolder) v.getTag();
        Timber.d("onClick: " + holder.getSentencePosition() + holder.getKeyboardPosition());
        mListener.onSentenceWordClick(holder.getKeyboardPosition());
        removeWord(holder.getSentencePosition());
    }

    /**
     * Every path returns false, so the event is not consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mIsTouchDisabled) return false;
        Rect rect = new Rect();
        v.getGlobalVisibleRect(rect);
        WordHolder holder = (WordHolder) v.getTag();
        switch (event.getAction()) {

            case MotionEvent.ACTION_UP:
                Log.d(TAG, "Sentence stop Drag and drop - view width = " + v.getWidth() + " height = " + v.getHeight() + " view coord = " + rect.toString() + " mot ev x = " + event.getRawX() + " mot ev y = " + event.getRawY());
                // cancelDragAndDrop exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (holder.isDragged()) {
                        v.cancelDragAndDrop();
                    }
                }
                return false;
            // A drag starts as soon as the finger goes down, labelled with LAYOUT_TAG so onDrag
            // can tell a move within the sentence from a drop from outside.
            case MotionEvent.ACTION_DOWN:
                String tag = String.valueOf(holder.getSentencePosition());
                ClipData.Item item = new ClipData.Item(tag);
                String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                ClipData dragData = new ClipData(LAYOUT_TAG, clipDescription, item);
                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                Log.d(TAG, "Keyboard Start Drag and drop - view width = " + v.getWidth() + " height = " + v.getHeight() + " view coord = " + rect.toString() + " mot ev x = " + event.getRawX() + " mot ev y = " + event.getRawY());
                if(v.startDrag(dragData,  // the data to be dragged
                        myShadow,  // the drag shadow builder
                        null,      // no need to use local data
                        0          // no flags
                )) {
                    DeprecatedWrapper.setTextColorForTextView(holder.mText, android.R.color.transparent, getContext());
                    DeprecatedWrapper.setBackgroundForView(holder.mText, R.drawable.bg_empty_word, getContext());
                    // The cell looks empty and leaves mWords while dragged, but the holder keeps
                    // its word until ACTION_DRAG_ENDED or a swap.
                    mWords.remove(holder.getSentencePosition());
                    holder.setDragged(true);
                } else {
                    return false;
                }
        }
        return false;
    }

    private OnClickListener onSpeakerClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mListener.onSpeakerClick();
        }
    };

    /**
     * Used by fix on locked words; it reports the word text, not an index.
     */
    private OnClickListener onRightWordClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            WordHolder holder = (WordHolder) v.getTag();
            mListener.onRightSentenceWordClick(holder.getWord());
        }
    };

    /**
     * Any index in wrongPositions must be below the word count. An empty cell in that list reports
     * -1 as its index.
     */
    public void clearWrongWords(ArrayList<Integer> wrongPositions) {
        if (mWords.size() == 0) {
            return;
        }
        for (int sentencePosition: wrongPositions) {
            WordHolder holder = (WordHolder) getChildTextViewAt(sentencePosition).getTag();
            mListener.onSentenceWordClick(holder.getKeyboardPosition());
            removeWord(sentencePosition);
        }

        // The words left after the wrong ones are removed are locked: they lose touch and drag,
        // and a click only reports the word.
        for (int position: mWords.keySet()) {
            WordHolder holder = (WordHolder) getChildTextViewAt(position).getTag();
            if (holder.getWord() != null) {
                holder.fix(onRightWordClickListener);
            }
        }
    }

    public void fixWords() {
        for (int position: mWords.keySet()) {
            WordHolder holder = (WordHolder) getChildTextViewAt(position).getTag();
            if (holder.getWord() != null) {
                holder.fix(onRightWordClickListener);
            }
        }
    }

    /**
     * Filled cells listed in wrongPositions are locked, and all other filled cells get touch, drag
     * and click back. Their source indexes come from keyboardPositions, which must hold an entry
     * for each of them or the unboxing throws.
     */
    public void fixWordsRestore(ArrayList<Integer> wrongPositions, TreeMap<Integer, Integer> keyboardPositions) {
        for (int position: mWords.keySet()) {
            WordHolder holder = (WordHolder) getChildTextViewAt(position).getTag();
            if (holder.getWord() != null) {
                if (wrongPositions.contains(position)) {
                    holder.fix(onRightWordClickListener);
                } else {
                    holder.updateListeners(this, this, this);
                    updateHolder(position, keyboardPositions.get(position));
                }
            }
        }
    }
}
