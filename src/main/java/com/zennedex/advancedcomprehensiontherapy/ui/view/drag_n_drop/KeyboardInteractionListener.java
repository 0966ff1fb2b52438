package com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop;

/**
 * Callbacks a KeyboardLayout sends when a word is tapped or touched.
 */
public interface KeyboardInteractionListener {
    boolean onWordClick(int index);
    void speakWord(String word);
}
