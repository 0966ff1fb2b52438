/*
 * Finds where a hint appears in a passage's speech markers. The hint is split on "//" into parts,
 * and each part is matched against runs of consecutive word markers. For each part, one HintInfo
 * holds the span HTML of the first and last matched markers, or two empty strings when the part is
 * not found.
 */
package lannotra.advreading.ui.play.read;

import java.util.ArrayList;

import timber.log.Timber;

public class HintFormer {

    private String hint;
    private ArrayList<SpeechMarker> markers;
    private ArrayList<String> text;
    private String[] hintWords;
    private int wordIndex;
    private ArrayList<HintInfo> mHintInfos;

    public HintFormer(String hint, ArrayList<SpeechMarker> markers) {
        this.hint = hint;
        this.markers = markers;
    }

    public ArrayList<HintInfo> findHint() {
        Timber.d("findHint: " + hint);
        mHintInfos = new ArrayList<>();
        String[] hints = hint.split("//");
        for (String s : hints) {
            mHintInfos.add(formMarkedHintString(s.trim()));
        }
        return mHintInfos;
    }

    // Looks for a run of consecutive speech markers matching the hint words
    private HintInfo formMarkedHintString(String hintQ) {
        // Words left empty after punctuation is stripped are skipped.
        ArrayList<String> words = new ArrayList<>();
        for (String w : hintQ.split(" ")) {
            if (!getWord(w).isEmpty()) words.add(w);
        }
        hintWords = words.toArray(new String[0]);
        if (hintWords.length == 0) {
            return new HintInfo("", "");
        }
        text = new ArrayList<>();
        wordIndex = 0;
        int start = 0;
        for (int i = 0; i < markers.size(); i++) {
            SpeechMarker marker = markers.get(i);
            if (marker.getType().equals("sentence")) continue;
            if (matchMarker(marker)) {
                if (text.isEmpty()) start = i;
                text.add("<span id=\"" + marker.getTime() + "\">" + marker.getValue() + "</span>");
                if (wordIndex >= hintWords.length) {
                    return new HintInfo(text.get(0), text.get(text.size() - 1));
                }
            } else {
                // A partial run only needs a retry when the mismatch came after at least one
                // match; a mismatch on the first word simply moves on.
                boolean restart = !text.isEmpty();
                text = new ArrayList<>();
                wordIndex = 0;
                // Retry from the marker after the failed start
                if (restart) {
                    // Setting i to start lets the loop's i++ resume at the marker just after where
                    // the failed run began.
                    i = start;
                }
            }
        }

        return new HintInfo("", "");
    }

    /**
     * A marker holding several space-separated words matches only if each of its words contains
     * the next hint word in turn; wordIndex moves forward with each match, and the caller reads it
     * to tell when the hint is used up.
     */
    private boolean matchMarker(SpeechMarker marker) {
        String nextWord = getWord(hintWords[wordIndex]);
        if (marker.getValue().contains(" ")) {
            for (String word : marker.getValue().split(" ")) {
                if (word.contains(nextWord)) {
                    wordIndex++;
                    if (wordIndex < hintWords.length) {
                        nextWord = getWord(hintWords[wordIndex]);
                    }
                } else {
                    return false;
                }
            }
            return true;
        } else {
            if (marker.getValue().contains(nextWord)) {
                wordIndex++;
                return true;
            } else {
                return false;
            }
        }
    }

    // Strips leading and trailing punctuation
    private String getWord(String word) {
        // The character class covers hyphen, ellipsis, common ASCII and curly quotes and
        // punctuation, non-breaking space, parentheses and newline, and a word made only of these
        // becomes empty.
        while (!word.isEmpty() && String.valueOf(word.charAt(word.length() - 1)).matches("[-\u2026.,!?\"':;\u201c\u201d\u2018\u2019\u00a0)(\\n]")) {
            word = word.substring(0, word.length() - 1);
        }
        while (!word.isEmpty() && String.valueOf(word.charAt(0)).matches("[-\u2026.,!?\"':;\u201c\u201d\u2018\u2019\u00a0)(\\n]")) {
            word = word.substring(1);
        }
        return word;
    }
}
