/*
 * Checks a built sentence against a level's words: check compares each expected word with the
 * answer at the same position, ignoring case, and records the positions that are wrong. Callers
 * read the outcome through getWrongWords and isRightAnswer after check returns.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay;

import com.zennedex.advancedcomprehensiontherapy.model.database.dao.BuildLevel;

import java.util.ArrayList;
import java.util.TreeMap;

import timber.log.Timber;

public class BuildChecker {

    private static final String TAG = BuildChecker.class.getSimpleName();

    private BuildLevel mTrial;
    private ArrayList<Integer> mWrongWords;
    private boolean mRightAnswer;

    public BuildChecker(BuildLevel trial) {
        mTrial = trial;
    }

    public ArrayList<Integer> getWrongWords() {
        return mWrongWords;
    }

    public boolean isRightAnswer() {
        return mRightAnswer;
    }

    public boolean check(TreeMap<Integer, String> actualAnswer) {
        // An empty answer returns false without touching the fields, so the getters still report
        // the previous check.
        if (actualAnswer.isEmpty()) {
            Timber.d("check: answer is empty!");
            return false;
        }

        mRightAnswer = true;
        mWrongWords = new ArrayList<>();
        ArrayList<String> words = mTrial.getWords();
        // Missing and mismatched positions both count as wrong; for words [the, cup] and the
        // answer {0:"The"}, the wrong list is [1], and keys past the word count are ignored.
        for (int i = 0; i < words.size(); i++) {
            if (actualAnswer.get(i) == null) {
                addWrongWord(i);
                continue;
            }
            if (!actualAnswer.get(i).toLowerCase().equals(words.get(i).toLowerCase())) {
                addWrongWord(i);
            }

        }

        return mRightAnswer;
    }

    private void addWrongWord(int i) {
        Timber.d("check: wrong word!");
        mWrongWords.add(i);
        mRightAnswer = false;
    }
}
