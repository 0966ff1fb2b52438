/*
 * Stores and updates the state of one therapy session in greenDAO tables: the session row with its
 * counters and timing, per-trial rows, the images shown in each trial and the words of a sentence
 * task. startNewSession clears every table first, so only one session's data exists at a time, and
 * the id it returns is the key that the timing and score methods load. The other methods load a
 * row by trial or session id, change fields and write it back through the DAOs of the shared
 * DaoSession. Image rows are found by matching their SessionId column to the trial id. Word rows
 * mark a word as unplaced with sentence position -1, and the word methods rely on that to match
 * each word to one row.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.session;

import com.zennedex.advancedcomprehensiontherapy.model.database.dao.CurrentSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowTarget;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowTrialInfo;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.ImageState;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.ImageStateDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.SessionInfo;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.SessionInfoDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.WordsInfo;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.WordsInfoDao;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import timber.log.Timber;

public class SessionUtils {
    private static final String TAG = "SessionUtils";

    /**
     * Deletes all rows of the six tables before inserting, so the new CurrentSession starts from
     * zero counters and the current time, and the id returned by the insert is the only session
     * row left.
     */
    public static long startNewSession(DaoSession daoSession) {
        Timber.d("startNewSession: deleting old...");
        daoSession.getSessionInfoDao().deleteAll();
        daoSession.getImageStateDao().deleteAll();
        daoSession.getFollowTrialInfoDao().deleteAll();
        daoSession.getFollowTargetDao().deleteAll();
        daoSession.getWordsInfoDao().deleteAll();
        daoSession.getCurrentSessionDao().deleteAll();

        Timber.d("startNewSession: creating new session...");
        CurrentSession current = new CurrentSession();
        current.setStart(System.currentTimeMillis());
        current.setActiveTime(0L);
        current.setHintRightScore(0);
        current.setRightScore(0);
        current.setWrongScore(0);
        current.setRepeatScore(0);
        long id = daoSession.getCurrentSessionDao().insert(current);
        return id;
    }

    /**
     * Adds the delta to the stored active time, so callers pass the time since their last save,
     * not a running total; for example 5000 stored plus 1200 saves 6200. The row for
     * currentSessionId must exist, since the loaded entity is used without a null check.
     */
    public static void saveActiveTime(DaoSession daoSession, long currentSessionId, long timeElapsed) {
        Timber.d("saveActiveTime() called with: daoSession = [" + daoSession + "], sessionId = [" + currentSessionId + "], timeElapsed = [" + timeElapsed + "]");
        CurrentSession currentSession = daoSession.getCurrentSessionDao().load(currentSessionId);
        long activeTime = currentSession.getActiveTime();
        currentSession.setActiveTime(activeTime+timeElapsed);
        daoSession.getCurrentSessionDao().update(currentSession);
    }

    /**
     * Adds the last elapsed time like saveActiveTime and also stamps the stop time with the
     * current clock.
     */
    public static void saveSessionEnd(DaoSession daoSession, long currentSessionId, long timeElapsed) {
        CurrentSession currentSession = daoSession.getCurrentSessionDao().load(currentSessionId);
        long activeTime = currentSession.getActiveTime();
        currentSession.setActiveTime(activeTime+timeElapsed);
        currentSession.setStop(System.currentTimeMillis());
        daoSession.getCurrentSessionDao().update(currentSession);

    }

    /**
     * Right and wrong scores are overwritten with the caller's totals, while the hint-right count
     * grows by one on each call made with isHintScore.
     */
    public static void saveSessionScore(DaoSession daoSession, long currentSessionId, int rightScore, int wrongScore, boolean isHintScore) {
        CurrentSession currentSession = daoSession.getCurrentSessionDao().load(currentSessionId);
        currentSession.setRightScore(rightScore);
        currentSession.setWrongScore(wrongScore);
        if (isHintScore) {
            int hintsRight = currentSession.getHintRightScore();
            hintsRight += 1;
            currentSession.setHintRightScore(hintsRight);
        }
        daoSession.getCurrentSessionDao().update(currentSession);
    }

    public static void saveSessionScore(DaoSession daoSession, long currentSessionId, int rightScore, int wrongScore) {
        CurrentSession currentSession = daoSession.getCurrentSessionDao().load(currentSessionId);
        currentSession.setRightScore(rightScore);
        currentSession.setWrongScore(wrongScore);
        daoSession.getCurrentSessionDao().update(currentSession);
    }


    /**
     * Flags the trial as repeated and adds one to the session's repeat count; both entities are
     * changed first and then written back one after the other.
     */
    public static void increaseSessionRepeat(DaoSession daoSession, long currentTrialId, long currentSessionId) {
        SessionInfo sessionInfo = daoSession.getSessionInfoDao().load(currentTrialId);
        sessionInfo.setRepeatRequested(true);

        CurrentSession currentSession = daoSession.getCurrentSessionDao().load(currentSessionId);
        int repeatRequests = currentSession.getRepeatScore();
        repeatRequests += 1;
        currentSession.setRepeatScore(repeatRequests);

        daoSession.getSessionInfoDao().update(sessionInfo);
        daoSession.getCurrentSessionDao().update(currentSession);


    }

    /**
     * Queries by the TrialId column rather than the primary key, and expects at most one matching
     * row.
     */
    public static SessionInfo getSessionForTrialId(long trialId, DaoSession daoSession) {
        return daoSession.getSessionInfoDao().queryBuilder().where(SessionInfoDao.Properties.TrialId.eq(trialId)).unique();
    }

    public static void upgradeSessionNewTrial(SessionInfo sessionInfo, DaoSession daoSession) {
        daoSession.getSessionInfoDao().update(sessionInfo);
    }

    /**
     * Loads by primary key, and daoSession.update chooses the DAO from the entity's class.
     */
    public static void updateSessionHintClicked(long trialId, boolean showText, DaoSession daoSession) {
        SessionInfo info = daoSession.getSessionInfoDao().load(trialId);
        info.setAnswered(true);
        info.setHintClicked(true);
        info.setHintTextVisible(showText);
        daoSession.update(info);
    }

    /**
     * Marks the clicked image and its index, then stores the position as the next answer on the
     * FollowTrialInfo whose key is the trial row's TrialId; the trial row itself is not marked
     * answered here.
     */
    public static void updateSessionCorrectAnswer(long trialId, String filename, int position, DaoSession daoSession) {
        SessionUtils.updateImageClicked(trialId, filename, position, daoSession);
        SessionInfo info = daoSession.getSessionInfoDao().load(trialId);
        FollowTrialInfo followTrialInfo = daoSession.getFollowTrialInfoDao().load(info.getTrialId());
        followTrialInfo.setNextAnswer(position);
        daoSession.getFollowTrialInfoDao().update(followTrialInfo);
    }

    /**
     * The session row is written back even when no hint was clicked, in which case it is
     * unchanged.
     */
    public static void updateSessionCorrectTrial(long trialId, long sessionId, boolean isHintClicked, DaoSession daoSession) {
        SessionInfo info = daoSession.getSessionInfoDao().load(trialId);
        info.setAnswered(true);
        info.setCorrect(true);
        daoSession.update(info);

        CurrentSession current = daoSession.getCurrentSessionDao().load(sessionId);
        int current_score;
        if (isHintClicked) {
            current_score = current.getHintRightScore();
            current.setHintRightScore(current_score+1);
        }
        daoSession.getCurrentSessionDao().update(current);
    }

    /**
     * Marks the trial answered and correct, then marks the clicked image by filename without
     * changing its index.
     */
    public static void updateSessionCorrectAnswer(long trialId, String filename, boolean hintClicked, DaoSession daoSession) {
        SessionInfo info = daoSession.getSessionInfoDao().load(trialId);
        info.setAnswered(true);
        info.setCorrect(true);
        daoSession.update(info);
        updateImageClicked(trialId, filename, daoSession);
    }

    /**
     * Same as the four-argument form with the clicked image also marked.
     */
    public static void updateSessionIncorrectAnswer(long trialId, String filename, DaoSession daoSession){
        SessionUtils.updateSessionIncorrectAnswer(trialId, filename, true, daoSession);
    }

    /**
     * Each wrong answer adds one to the trial's wrong count and turns on task text highlighting,
     * so repeated wrong taps keep counting.
     */
    public static void updateSessionIncorrectAnswer(long trialId, String filename, boolean updateImage, DaoSession daoSession) {
        SessionInfo info = daoSession.getSessionInfoDao().load(trialId);
        info.setAnswered(true);
        info.setWrongAnswers(info.getWrongAnswers()+1);
        info.setTaskTextHighlighted(true);
        daoSession.update(info);
        if(updateImage) {
            updateImageClicked(trialId, filename, daoSession);
        }
    }

    /**
     * Overwrites the correct flag either way, so a later false replaces an earlier true.
     */
    public static void updateSessionCheck(long trialId, boolean isCorrect, DaoSession daoSession) {
        SessionInfo info = daoSession.getSessionInfoDao().load(trialId);
        info.setAnswered(true);
        info.setCorrect(isCorrect);
        daoSession.update(info);
    }

    /**
     * Image rows are matched by comparing their SessionId column with the trial id; every row of
     * the trial is written back in one transaction, changed or not.
     */
    public static void updateWrongImagesFoiled(long trialId, List<String> foiledImages, DaoSession daoSession) {
        ArrayList<ImageState> infos = (ArrayList<ImageState>) daoSession.getImageStateDao().queryBuilder().where(ImageStateDao.Properties.SessionId.eq(trialId)).list();
        for (ImageState info : infos) {
            if (foiledImages.contains(info.getFilename())) {
                info.setClicked(true);
            }
        }
        daoSession.getImageStateDao().updateInTx(infos);
    }

    public static SessionInfo getSessionInfo(long sessionId, DaoSession daoSession) {
        SessionInfo sessionInfo = daoSession.getSessionInfoDao().load(sessionId);
        return sessionInfo;
    }

    /**
     * Expects one image row for this trial and filename; that row's clicked flag is set and saved.
     */
    public static void updateImageClicked(long trialId, String filename, DaoSession daoSession) {
        ImageState imageState = daoSession.getImageStateDao().queryBuilder().where(ImageStateDao.Properties.SessionId.eq(trialId), ImageStateDao.Properties.Filename.eq(filename)).unique();
        imageState.setClicked(true);
        daoSession.getImageStateDao().update(imageState);
    }

    public static void updateImageClicked(long trialId, String filename, int position, DaoSession daoSession) {
        ImageState imageState = daoSession.getImageStateDao().queryBuilder().where(ImageStateDao.Properties.SessionId.eq(trialId), ImageStateDao.Properties.Filename.eq(filename)).unique();
        imageState.setClicked(true);
        imageState.setIndex(position);
        daoSession.getImageStateDao().update(imageState);

    }


    /**
     * Links the image to its trial through the SessionId field and returns the entity that was
     * inserted.
     */
    public static ImageState addImageInfo(String filename, int pos, boolean isTarget, long trialId, DaoSession daoSession) {
        ImageState imageInfo = new ImageState();
        imageInfo.setFilename(filename);
        imageInfo.setPosition(pos);
        imageInfo.setTarget(isTarget);
        imageInfo.setSessionId(trialId);

        daoSession.getImageStateDao().insert(imageInfo);
        return imageInfo;


    }

    public static ArrayList<ImageState> getImageInfosForTrial(long trialId, DaoSession daoSession) {
        ArrayList<ImageState> list = (ArrayList<ImageState>) daoSession.getImageStateDao().queryBuilder().where(ImageStateDao.Properties.SessionId.eq(trialId)).list();
        return list;
    }

    /**
     * Filenames come back in the order the query returns the image rows.
     */
    public static ArrayList<String> getImagesForTrial(long trialId, DaoSession daoSession) {
        ArrayList<String> filenames = new ArrayList<>();
        ArrayList<ImageState> imageInfos = getImageInfosForTrial(trialId, daoSession);
        for(ImageState imageInfo : imageInfos) {
            filenames.add(imageInfo.getFilename());
        }
        return filenames;
    }


    /**
     * Each word is built with its index in the list, and all rows are inserted in one transaction.
     */
    public static void addWordInfos(long sessionId, ArrayList<String> words, DaoSession daoSession) {
        ArrayList<WordsInfo> infos = new ArrayList<>();
        for(int i = 0; i < words.size(); i++) {
            WordsInfo info = new WordsInfo(words.get(i), i, sessionId);
            infos.add(info);
        }
        daoSession.getWordsInfoDao().insertInTx(infos);
    }

    public static List<WordsInfo> getWordInfos(long sessionId, DaoSession daoSession) {
        return daoSession.getWordsInfoDao().queryBuilder().where(WordsInfoDao.Properties.SessionId.eq(sessionId)).list();
    }


    /**
     * Keys are visited in ascending order, so with duplicate words the lowest index claims the
     * first unplaced row. Rows that already hold a position are not reset, so they keep it, and a
     * word with no unplaced row left is skipped.
     */
    public static void updateWordsCheck(long sessionId, TreeMap<Integer, String> currentOrder, DaoSession daoSession) {
        List<WordsInfo> wordInfos = getWordInfos(sessionId, daoSession);
        for (Integer index : currentOrder.keySet()) {
            String word = currentOrder.get(index);
            WordsInfo infoForPos = findWord(word, wordInfos);
            if (infoForPos == null) {
                continue;
            }
            infoForPos.setSentencePosition(index);
        }
        daoSession.getWordsInfoDao().updateInTx(wordInfos);
    }

    /**
     * First unplaces and unfixes rows whose word no longer appears in currentOrder, so they can be
     * matched again. Then each key in ascending order is recorded and, where an unplaced row for
     * its word exists, that row gets the position and is fixed. For example, with words the, cat,
     * the all unplaced and currentOrder {0: the, 1: cat}, the first row is placed at 0 and cat at
     * 1, while the second the stays at -1.
     */
    public static ArrayList<Integer> updateWordsRight(long sessionId, TreeMap<Integer, String> currentOrder, DaoSession daoSession) {
        List<WordsInfo> wordInfos = getWordInfos(sessionId, daoSession);
        ArrayList<Integer> matchedOnes = new ArrayList<>();
        for (WordsInfo info : wordInfos) {
            String oldWord = info.getWord();
            if(!currentOrder.containsValue(oldWord)) {
                info.setFixed(false);
                info.setSentencePosition(-1);
            }
        }
        for (Integer index : currentOrder.keySet()) {
            String word = currentOrder.get(index);
            // Every key of currentOrder is returned, whether or not a row was found for its word.
            matchedOnes.add(index);
            WordsInfo infoForPos = findWord(word, wordInfos);
            if (infoForPos == null) {
                continue;
            }
            infoForPos.setSentencePosition(index);
            infoForPos.setFixed(true);

        }
        daoSession.getWordsInfoDao().updateInTx(wordInfos);
        return matchedOnes;
    }

    /**
     * Fixed rows keep their positions; all others are set back to -1 so findWord can match them
     * again.
     */
    public static void clearNotFixedWords(long sessionId, DaoSession daoSession) {
        List<WordsInfo> wordInfos = getWordInfos(sessionId, daoSession);
        for (WordsInfo info : wordInfos) {
            if (!(info.getFixed())) {
                info.setSentencePosition(-1);
            }
        }
        daoSession.getWordsInfoDao().updateInTx(wordInfos);
    }

    /**
     * Only rows with a negative sentence position can match, so repeated calls for a duplicated
     * word return different rows once each match has been given a position. Returns null if no
     * unplaced row has this word.
     */
    public static WordsInfo findWord(String word, List<WordsInfo> wordInfos) {
        for (WordsInfo info : wordInfos) {
            if ((word.equals(info.getWord())) && info.getSentencePosition() < 0) {
                return info;
            }
        }
        return null;
    }



    /**
     * With equal sizes pictures are paired by index; otherwise only the first three targets are
     * changed, so both lists need at least three entries. All existing targets are then written in
     * one transaction.
     */
    public static void updateTargetsPictures(ArrayList<FollowTarget> existingTargets, ArrayList<String> newTargets, DaoSession daoSession) {

        int existingSize = existingTargets.size();
        int newSize = newTargets.size();
        if (existingSize == newSize) {
            for (int i = 0; i < existingTargets.size(); i++) {
                    FollowTarget t = existingTargets.get(i);
                    t.setPicture(newTargets.get(i));
            }
        } else {
            existingTargets.get(0).setPicture(newTargets.get(0));
            existingTargets.get(1).setPicture(newTargets.get(1));
            existingTargets.get(2).setPicture(newTargets.get(2));
        }
        daoSession.getFollowTargetDao().updateInTx(existingTargets);
    }

}
