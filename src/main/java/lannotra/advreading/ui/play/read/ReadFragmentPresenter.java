/*
 * Plays a reading passage aloud and keeps an on-screen word highlight in step with the audio.
 * Timed speech markers are read from a JSON-per-line asset, and PlayerController plays either the
 * full passage recording or single-word recordings. Rx streams emit markers after delays scaled by
 * playback speed. The fields nextWordIndex and pausePosition form a shared cursor that word taps,
 * sentence stepping, the marker streams and the speak methods all read and move, so each result
 * depends on which of these calls ran before it. Marker times and player positions are treated as
 * milliseconds of the full recording.
 */
package lannotra.advreading.ui.play.read;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import lannotra.advreading.R;
import lannotra.advreading.ui.play.PlayerController;
import lannotra.advreading.util.PrefUtils;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.util.providerUtil.MediaProvider;

import timber.log.Timber;

/**
 * Presenter bound to one ReadFragment, whose context it borrows for every asset and player call
 * until onDestroy clears the reference.
 */
public class ReadFragmentPresenter extends BasePresenter {

    private PlayerController player;
    /**
     * Markers in file order plus one synthetic trailing sentence marker added by readMarkers;
     * nextWordIndex is an index into this list.
     */
    private ArrayList<SpeechMarker> markers;
    /**
     * Offset in the passage audio where speakFullText starts; 0 means play from the beginning.
     */
    private long pausePosition = 0;
    /**
     * Index of the next marker to speak or highlight; several methods reset it to 0 once it runs
     * past the end.
     */
    private int nextWordIndex = 0;

    private String passageName;

    private ReadFragment fragment;

    /**
     * Markers are loaded here through initPlayer, so the fragment must already have a context when
     * the presenter is built.
     */
    public ReadFragmentPresenter(String passageName, ReadFragment fragment) {
        this.fragment = fragment;
        player = new PlayerController(getContext());
        this.passageName = passageName;
        initPlayer();
    }

    private Context getContext() {
        return fragment.getContext();
    }

    public void initPlayer() {
        int progress = PrefUtils.getSpeechRate(getContext());
        // Maps the saved rate to a speed factor, e.g. progress 50 gives 1.0, 0 gives 0.5 and 150
        // gives 2.0.
        player.setSpeed((progress + 50) / 100f);
        player.setSoundFile(getContext(), getFullPassageFileName());
        readMarkers();
    }

    /**
     * Each line is parsed as its own JSON object rather than the file as an array; on an IO or
     * JSON error the list keeps whatever was parsed before it.
     */
    private void readMarkers() {
        markers = new ArrayList<>();
        try {
            InputStream is = getContext().getAssets().open(getMarkersFileName());
            String json = inputStreamToString(is);
            // The newline appended after the last line leaves a trailing empty string, which split
            // drops, so no empty object is parsed; a blank line in the middle would throw
            // JSONException and stop parsing there.
            String[] jsons = json.split("\n");
            for (String s : jsons) {
                JSONObject object = new JSONObject(s);
                SpeechMarker marker = new SpeechMarker(object.getLong("time"),
                        object.getString("type"),
                        object.getInt("start"),
                        object.getInt("end"),
                        object.getString("value"));

                markers.add(marker);
            }
            // Adds a sentence marker 2000 ms after the last real one, copying its start and end,
            // so the list always closes on a sentence boundary that the sentence stream can stop
            // on.
            SpeechMarker lastMarker = markers.get(markers.size() - 1);
            markers.add(new SpeechMarker(lastMarker.getTime() + 2000,
                    "sentence",
                    lastMarker.getStart(),
                    lastMarker.getEnd(),
                    ""));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-joins lines with a newline after each one, and the finally block closes the reader and
     * the wrapped stream even when reading throws.
     */
    private String inputStreamToString(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        try {
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            return stringBuilder.toString();
        } finally {
            reader.close();
        }
    }

    /**
     * Sets the resume point 10 ms ahead of the next marker so full play starts just before that
     * word, e.g. a marker at 4200 gives 4190; past the end, both cursor values go back to 0.
     */
    public void savePausePosition() {
        if (nextWordIndex < markers.size()) {
            pausePosition = player.getCurrentPosition();
            pausePosition = markers.get(nextWordIndex).getTime() - 10;
            Timber.d("savePausePosition: position = " + pausePosition + " nextmarker = " + markers.get(nextWordIndex));
        } else {
            nextWordIndex = 0;
            pausePosition = 0;
        }
    }

    public long getCurrentAudioPosition() {
        return player.getCurrentPosition();
    }

    public float getCurrentSpeed() {
        return player.getSpeed();
    }

    /**
     * Time of the marker just behind the cursor, the one most recently passed; needs nextWordIndex
     * of at least 1.
     */
    public long getNextWordTimeStart() {
        return markers.get(nextWordIndex - 1).getTime();
    }

    public void resetPausePosition() {
        pausePosition = 0;
    }

    public void resetNextWordIndex() {
        nextWordIndex = 0;
    }

    /**
     * Steps the cursor back one marker, never below 0.
     */
    public void decrementNextWordIndex() {
        if (nextWordIndex > 0)
            nextWordIndex--;
        Timber.d("decrementNextWordIndex: nextmarker = " + markers.get(nextWordIndex));
    }

    /**
     * True past the end of the list, or when the marker two places behind the cursor is a sentence
     * marker; the logging reads three markers back, so an in-range cursor must be at least 3.
     */
    public boolean isSentenceEnd() {
        if (nextWordIndex >= markers.size())
            return true;
        Timber.d("isSentenceEnd: " + " 0: " + markers.get(nextWordIndex));
        Timber.d("isSentenceEnd: " + "-1: " + markers.get(nextWordIndex - 1));
        Timber.d("isSentenceEnd: " + "-2: " + markers.get(nextWordIndex - 2));
        Timber.d("isSentenceEnd: " + "-3: " + markers.get(nextWordIndex - 3));
        return markers.get(nextWordIndex - 2).getType().equals("sentence");
    }

    /**
     * Finds the first non-sentence marker whose time equals the given time exactly. isWord true
     * points the cursor at it and false at the marker after it, e.g. a match at index 5 with
     * isWord false gives nextWordIndex 6 and pausePosition equal to marker 6's time. If nothing
     * matches, no state changes.
     */
    public void findWordPosition(int time, boolean isWord) {
        for (int i = 0; i < markers.size(); i++) {
            SpeechMarker marker = markers.get(i);
            if (marker.getType().equals("sentence"))
                continue;
            if (marker.getTime() == time) {
                if (isWord)
                    nextWordIndex = i;
                else
                    nextWordIndex = ++i;
                if (nextWordIndex < markers.size())
                    pausePosition = markers.get(nextWordIndex).getTime();
                else {
                    nextWordIndex = 0;
                    pausePosition = 0;
                }
                Timber.d("findWordPosition: nextWordIndex = " + nextWordIndex + ", markersCount = " + markers.size());
                return;
            }
        }
    }

    /**
     * After a word tap, scans back from the cursor, including its own slot, to the nearest
     * sentence marker and rewinds both cursor values to it, so full play restarts at that
     * boundary; with no sentence marker found, nothing changes.
     */
    public void prepareFullPlay(boolean isWordTouched) {
        Timber.d("prepareFullPlay: wordTouched = " + isWordTouched);
        if (!isWordTouched)
            return;
        int i = nextWordIndex;
        for (; i >= 0; i--) {
            if (markers.get(i).getType().equals("sentence")) {
                nextWordIndex = i;
                pausePosition = markers.get(nextWordIndex).getTime();
                return;
            }
        }
    }

    public ArrayList<HintInfo> findHint(String selectedText) {
        Timber.d("findHint: " + selectedText);
        HintFormer hintFormer = new HintFormer(selectedText, markers);
        return hintFormer.findHint();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Either value at 0 makes getWordMarkers stream the whole list instead of the tail from the
     * cursor.
     */
    public boolean isFullPlayFromBeginning() {
        return pausePosition == 0 || nextWordIndex == 0;
    }

    /**
     * Loading the word clip replaces the passage file in the player, which is why speakFullText
     * and speakNextSentence reload the passage before playing. On the final synthetic marker, the
     * cursor is rewound so the next full play starts over.
     */
    public Completable speakWord(String word) {
        Timber.d("speakWord: word = " + word);
        Timber.d("speakWord: getSingleWordFileName = " + getSingleWordFileName(word));
        player.setSoundFile(getContext(), getSingleWordFileName(word));
        if (nextWordIndex == markers.size() - 1) {
            nextWordIndex = 0;
            pausePosition = 0;
        }
        return player.startPlayback();
    }

    /**
     * Not a pure getter: a sentence marker at the cursor is skipped by advancing the cursor once.
     * With fewer than two markers left, it returns a placeholder of type "null", which
     * speakNextWord treats as the end of the text.
     */
    public SpeechMarker getNextWordMarker() {
        if (nextWordIndex + 1 >= markers.size()) {
            return new SpeechMarker(0, "null", 0, 0, "");
        }
        if (markers.get(nextWordIndex).getType().equals("sentence")) {
            nextWordIndex++;
        }
        return markers.get(nextWordIndex);
    }

    public SpeechMarker getLastWordMarker() {
        return markers.get(markers.size() - 1);
    }

    public Completable speakNextWord() {
        if (nextWordIndex >= markers.size())
            return Completable.complete();
        // Strips a leading "(", a trailing comma, period, colon or ")", and any "!", "(" or "?"
        // anywhere, e.g. "(Hello," becomes "hello".
        String word = getNextWordMarker().getValue().toLowerCase().replaceAll("^[(]|[,.:)]$|[!(?]", "");
        Timber.d("speakNextWord: word = " + word);
        player.setSoundFile(getContext(), getSingleWordFileName(word));
        // Moving the cursor and setting the resume point 10 ms before the following marker lets a
        // later full play continue after this word; at the end both values reset to 0.
        nextWordIndex++;
        if (!getNextWordMarker().getType().equals("null")) {
            pausePosition = getNextWordMarker().getTime() - 10;
        } else {
            pausePosition = 0;
            nextWordIndex = 0;
        }
        return player.startPlayback();
    }

    public Completable speakFullText() {
        player.setSoundFile(getContext(), getFullPassageFileName());
        return player.startPlayback(pausePosition);
    }

    /**
     * Starts the passage 10 ms before the marker at the cursor, after getNextWordMarker has
     * stepped past a sentence marker sitting there.
     */
    public Completable speakNextSentence() {
        if (nextWordIndex >= markers.size())
            return Completable.complete();
        player.setSoundFile(getContext(), getFullPassageFileName());
        return player.startPlayback(getNextWordMarker().getTime() - 10);
    }

    public Observable<SpeechMarker> getWordMarkers() {
        List<SpeechMarker> markersSublist;
        if (isFullPlayFromBeginning())
            markersSublist = markers;
        else
            markersSublist = markers.subList(nextWordIndex, markers.size());
        // The filter increments nextWordIndex for every marker it sees, whatever its type, and
        // drops markers that are not words or whose time the player has already passed.
        return Observable.fromIterable(markersSublist)
                .filter(new Predicate<SpeechMarker>() {
                    @Override
                    public boolean test(SpeechMarker speechMarker) throws Exception {
                        nextWordIndex++;
                        Timber.d("test getWordMarkers increment " + nextWordIndex + ", thread = " + Thread.currentThread().getName());
                        return speechMarker.getType().equals("word") && speechMarker.getTime() > player.getCurrentPosition();
                    }
                })
                .concatMap(new Function<SpeechMarker, ObservableSource<? extends SpeechMarker>>() {
                    @Override
                    public ObservableSource<? extends SpeechMarker> apply(SpeechMarker speechMarker) throws Exception {
                        Timber.d("concatMap: " + speechMarker + ", thread = " + Thread.currentThread().getName());
                        player.applyPlaybackSpeed();
                        // Waits for the remaining audio time divided by speed, measured when
                        // concatMap reaches this marker, i.e. after the previous one was emitted,
                        // e.g. marker 5000, position 4000, speed 2.0 gives 500 ms; emissions
                        // arrive on the main thread.
                        long delay = calcDelayForSpeed(speechMarker.getTime() - player.getCurrentPosition());
                        return Observable.just(speechMarker)
                                .delay(delay, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    /**
     * Emits markers from the cursor up to the next sentence marker, which takeWhile consumes but
     * does not emit. Each marker takeWhile sees, including that sentence marker, advances the
     * cursor, leaving it just past the boundary. The sublist is fixed at call time, so a sentence
     * marker already at the cursor ends the stream at once; speakNextSentence steps past it first
     * through getNextWordMarker.
     */
    public Observable<SpeechMarker> getWordsMarkersForNextSentence() {
        // A one-element array lets the anonymous class read the value; it is never updated, so it
        // holds the time this method was called.
        final long[] startTime = {System.currentTimeMillis()};
        return Observable.fromIterable(markers.subList(nextWordIndex, markers.size()))
                .concatMap(new Function<SpeechMarker, ObservableSource<? extends SpeechMarker>>() {
                    @Override
                    public ObservableSource<? extends SpeechMarker> apply(SpeechMarker speechMarker) throws Exception {
                        Timber.d("concatMap: " + speechMarker);
                        player.applyPlaybackSpeed();
                        long delay = calcDelayForSpeed(speechMarker.getTime() - player.getCurrentPosition());
                        if (speechMarker.getType().equals("sentence")) {
                            Timber.d("apply: delay = " + delay);
                            // Once at least 350 ms have passed since the stream was built, a
                            // sentence marker's delay is cut by 350 ms, e.g. 900 becomes 550, so
                            // the boundary arrives before its recorded time.
                            if (System.currentTimeMillis() - startTime[0] >= 350) {
                                delay -= 350;
                            }
                        }
                        Timber.d("concatMap: delay = " + delay + ", speed = " + player.getSpeed());
                        return Observable.just(speechMarker)
                                .delay(delay, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .takeWhile(new Predicate<SpeechMarker>() {
                    @Override
                    public boolean test(SpeechMarker speechMarker) throws Exception {
                        Timber.d("takeWhile: " + speechMarker);
                        nextWordIndex++;
                        return speechMarker.getType().equals("word");
                    }
                });
    }

    /**
     * Applies the passage-specific word overrides, then turns the word into a file name under
     * sounds/words served by MediaProvider. Edge punctuation and typographic quotes are trimmed,
     * and "/", ":", "%", apostrophes, "é" and "°" are replaced. A leading "-$" becomes "minus$",
     * and any other leading "-" is dropped, e.g. "-$5" gives "minus$5" and "-5" gives "5".
     */
    private String getSingleWordFileName(String word) {
        word = word.trim();
        Timber.d("getSingleWordFileName: word = [" + word + "]");

        String fileName;
        if (needCheckWordForm())
            fileName = getWordForm(word);
        else
            fileName = word;

        fileName = fileName
                .replaceAll("^[(‘]|[,.:)’]$", "")
                .replace("/", "_")
                .replace(":", "-")
                .replace("%", "percent")
                .replace("’", "!")
                .replace("'", "!")
                .replace("é", "e")
                .replace("°", "degree")
                .replaceAll("^(-\\$)", "minus\\$")
                .replaceAll("^-", "");
        Timber.d("getSingleWordFileName: " + fileName + ".mp3");
        return "content://" + MediaProvider.AUTHORITY + "/sounds/words/" + fileName + ".mp3";
    }

    /**
     * Lists the same ten passages that getWordForm checks, so words from other passages skip the
     * override lookup.
     */
    private boolean needCheckWordForm() {
        return passageName.equals("functional_-_texas_chief_schedule") ||
                passageName.equals("stories_-_pet_presentation") ||
                passageName.equals("history_-_from_peking_to_paris") ||
                passageName.equals("peopleplaces_-_the_inklings") ||
                passageName.equals("functional_-_prescription_label") ||
                passageName.equals("history_-_viewing_history") ||
                passageName.equals("ae_-_cirque_du_soleil") ||
                passageName.equals("ae_-_hello_dolly") ||
                passageName.equals("news_-_miller_pond_scare") ||
                passageName.equals("sports_-_fishing_for_family_fun");
    }

    /**
     * Returns a different recording name only for a given word in given passages, e.g. "read" in
     * one of three passages becomes "red"; every other word is returned unchanged. The match is
     * exact and case-sensitive and runs before the punctuation trimming in getSingleWordFileName.
     */
    private String getWordForm(String word) {
        if (word.equals("ok") && passageName.equals("functional_-_texas_chief_schedule")) {
            Timber.d("getWordForm: oklahoma");
            return "oklahoma";
        }
        if (word.equals("read") && (passageName.equals("stories_-_pet_presentation") ||
                passageName.equals("history_-_from_peking_to_paris") ||
                passageName.equals("peopleplaces_-_the_inklings"))) {
            Timber.d("getWordForm: red");
            return "red";
        }
        if (word.equals("live") && (passageName.equals("ae_-_cirque_du_soleil") ||
                passageName.equals("ae_-_hello_dolly") ||
                passageName.equals("sports_-_fishing_for_family_fun"))) {
            Timber.d("getWordForm: live");
            return "laiv";
        }
        if (word.equals("x") && passageName.equals("functional_-_prescription_label")) {
            return "times";
        }
        if (word.equals("us") && (passageName.equals("history_-_viewing_history") ||
                passageName.equals("news_-_miller_pond_scare"))) {
            return "us_country";
        }
        if (word.equals("am") && passageName.equals("history_-_viewing_history")) {
            return "am_frequency";
        }
        return word;
    }

    private String getFullPassageFileName() {
        // Apostrophes become "!" in the same way as in word file names.
        String replacedName = passageName.replace("’", "!").replace("'", "!");
        return "content://" + MediaProvider.AUTHORITY + "/sounds/" + replacedName + ".mp3";
    }

    /**
     * Uses the passage name without the apostrophe mapping, as a path inside the app assets.
     */
    private String getMarkersFileName() {
        return "marks/" + passageName + ".marks";
    }

    /**
     * Truncates toward zero, e.g. 1000 ms at speed 1.5 gives 666.
     */
    private long calcDelayForSpeed(long baseDelay) {
        float playbackSpeed = player.getSpeed();
        return (long) (baseDelay / playbackSpeed);
    }

    /**
     * After the fragment reference is cleared, any method that calls getContext can no longer be
     * used.
     */
    @Override
    public void onDestroy() {
        Timber.d("onDestroy: ");
        fragment = null;
        player.destroy();
    }

    /**
     * Logs the player state and file, then shows a short toast, which needs the fragment still
     * attached.
     */
    public void onPlayerError(Throwable throwable) {
        Timber.e(throwable, "onPlayerError: state= %1s", player.getState() + " file=" + player.getFile());
        Toast.makeText(getContext(), getContext().getString(R.string.playback_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the application context rather than the fragment and applies the saved speech rate the
     * same way as initPlayer; like speakWord, it replaces the file loaded in the player.
     */
    public Completable playTest() {
        int progress = PrefUtils.getSpeechRate(TherapyApplication.getInstance());
        player.setSpeed((progress + 50) / 100f);
        player.setSoundFile(TherapyApplication.getInstance(), "file:///android_asset/sounds/instructions/settings_test.mp3");
        return player.startPlayback();
    }

}
