/*
 * Callbacks from a sentence view: speaker and word taps, plus a lookup of the word at an index.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop;

public interface SentenceInteractionListener {
    void onSpeakerClick();
    void onSentenceWordClick(int index);
    void onRightSentenceWordClick(String word);
    String getWordOnIndex(int index);
}
