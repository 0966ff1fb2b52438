/*
 * Base for each play step: it owns a MediaPlayer for asset sounds, the three list row views, and
 * the VisitedItems and OverlayShowing records for the category at mPos. It talks to the rest of
 * the UI only through EventBus messages, posting requests to block the UI, show the keyboard, hide
 * the keyboard, show an overlay and speak text. Its @Subscribe methods react to dialogs, overlay
 * hiding, hints, trial moves, settings and text-to-speech start and finish. On a fresh create it
 * either shows the first-time overlay or plays the title sound with the UI blocked. The title
 * sound otherwise plays when the overlay is hidden. onSaveState writes both records, and onDestroy
 * releases the player and the handler.
 */
package com.zennedex.advancednaming.ui.play.presenter.step;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.OverlayShowing;
import com.zennedex.advancednaming.model.database.dao.VisitedItems;
import com.zennedex.advancednaming.model.database.dao.VisitedItemsDao;
import com.zennedex.advancednaming.ui.play.message.MessageAnimation;
import com.zennedex.advancednaming.ui.play.message.MessageBlockUi;
import com.zennedex.advancednaming.ui.play.message.MessageDialog;
import com.zennedex.advancednaming.ui.play.message.MessageDismissDialog;
import com.zennedex.advancednaming.ui.play.message.MessageHideKeyboard;
import com.zennedex.advancednaming.ui.play.message.MessageKeyboard;
import com.zennedex.advancednaming.ui.play.message.MessageKeyboardButton;
import com.zennedex.advancednaming.ui.play.message.MessagePlayHint;
import com.zennedex.advancednaming.ui.play.message.MessageTrialPosition;
import com.zennedex.advancednaming.ui.play.message.MessageTtsFinish;
import com.zennedex.advancednaming.ui.play.message.MessageTtsStart;
import com.zennedex.advancednaming.ui.settings.MessageSpeechTextEvent;
import com.zennedex.advancednaming.util.PrefUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageHideOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;
import lannotra.therapylib.util.message.MessageSettingsPlay;

import timber.log.Timber;

public abstract class BaseStepPresenter extends BasePresenter {
    /**
     * Fixed count of list rows. mListLayouts and the subclasses' arrays are sized to match it.
     */
    public static final int NUMBER_ITEMS = 3;
    /**
     * Milliseconds that playSound waits before it starts playback.
     */
    private static final long DELAY_COMPLETION = 75;
    protected View mList;
    protected View[] mListLayouts = new View[3];
    protected Handler mHandler = new Handler();
    protected Context mContext;
    protected MediaPlayer mMediaPlayer;
    protected int mPos;
    /**
     * True between MessageTtsStart and MessageTtsFinish. While it is set, playSound does nothing.
     */
    protected boolean isTtsPlay = false;
    protected DaoSession mDaoSession;
    protected List<CategoryCreate> mCategoryCreateList;
    protected OverlayHelper mOverlayHelper;
    protected VisitedItems mVisitedItems;
    protected OverlayShowing mOverlayShowing;
    protected boolean isTablet;
    /**
     * Default completion action for playSound: it lifts the UI block once a sound ends.
     */
    private MediaPlayer.OnCompletionListener unblockUiListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            blockUi(false);
        }
    };
    protected final boolean isScoringEnabled;
    private boolean isDialogShow;

    public BaseStepPresenter(View list, DaoSession daoSession, Context context, int pos,
            List<CategoryCreate> categoryCreateList) {
        // Read once from preferences at construction, so later changes to the setting do not
        // affect this presenter.
        isScoringEnabled = PrefUtil.isScoringEnabled(context);

        mList = list;
        mDaoSession = daoSession;
        mListLayouts[0] = list.findViewById(R.id.item1);
        mListLayouts[1] = list.findViewById(R.id.item2);
        mListLayouts[2] = list.findViewById(R.id.item3);

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mContext = context;
        isTablet = context.getResources().getBoolean(R.bool.tablet_screen);

        mPos = pos;
        mCategoryCreateList = categoryCreateList;

        // bindVisited needs mPos and mCategoryCreateList, so it must run after they are assigned.
        bindVisited();

        List<OverlayShowing> overlayShowingList = mDaoSession.getOverlayShowingDao().loadAll();
        // Only the first OverlayShowing row is used. With an empty table, a new in-memory record
        // is used until onSaveState stores it.
        if (overlayShowingList.isEmpty()) {
            mOverlayShowing = new OverlayShowing();
        } else {
            mOverlayShowing = overlayShowingList.get(0);
        }

        mOverlayHelper = new OverlayHelper(mContext);
    }

    @Subscribe
    public void onDialog(MessageDialog dialog) {
        mHandler.removeCallbacksAndMessages(null);
        saveCurrentTrial();
        EventBus.getDefault().post(new MessageHideKeyboard(true));
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        blockUi(false);
        isTtsPlay = false;
        isDialogShow = true;
    }

    @Subscribe
    public void onDismissDialog(MessageDismissDialog dialog) {
        isDialogShow = false;
    }

    protected void saveCurrentTrial() {

    }

    /**
     * Loads the visited record for the current category's verb id, or creates an unvisited one. It
     * writes the record at once, so it exists in the database even if the step is never saved.
     */
    private void bindVisited() {
        Long verbId = mCategoryCreateList.get(mPos).getId();
        QueryBuilder<VisitedItems> query = mDaoSession.getVisitedItemsDao().queryBuilder()
                .where(VisitedItemsDao.Properties.VerbId.eq(verbId));

        List<VisitedItems> items = query.list();

        if (items.isEmpty()) {
            Timber.d("bindVisited: empty");
            mVisitedItems = new VisitedItems(false);
            mVisitedItems.setVerbId(verbId);
        } else {
            Timber.d("bindVisited: not empty");
            mVisitedItems = items.get(0);
        }

        mDaoSession.getVisitedItemsDao().insertOrReplace(mVisitedItems);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // A restored state skips both the overlay and the title sound, so they are not repeated
        // after recreation.
        if (savedState != null) {
            return;
        }

        if (checkFirstOverlay()) {
            return;
        } else {
            blockUi(true);
            playSound(getTitleSound(), getFirstCompletionListener());
        }
    }

    protected void baseCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    /**
     * Returns true, and requests the overlay, only when the overlay has not yet been marked as
     * shown. The caller then waits for MessageHideOverlay instead of playing the title sound.
     */
    protected boolean checkFirstOverlay() {
        if (isOverlayShown()) {
            return false;
        } else {
            EventBus.getDefault().post(new MessageShowOverlay());
            return true;
        }
    }

    @Subscribe
    public void onOverlayHide(MessageHideOverlay message) {
        // Acts only while the overlay is still unmarked. setOverlayVisited then marks it, so a
        // later hide message does not replay the title sound.
        if (isOverlayShown()) {
            return;
        }

        playSound(getTitleSound(), getFirstCompletionListener());
        blockUi(true);
        setOverlayVisited();
    }

    protected abstract String getTitleSound();

    @Override
    public void onResume() {
        super.onResume();
        isTtsPlay = false;
    }

    protected void blockUi(boolean shouldBlock) {
        MessageBlockUi block = new MessageBlockUi(shouldBlock);
        EventBus.getDefault().post(block);
    }

    /**
     * Plays an asset file after DELAY_COMPLETION. It is ignored while a dialog or TTS is active. A
     * null completion listener means the UI is simply unblocked when playback ends.
     */
    protected void playSound(final String filename, final MediaPlayer.OnCompletionListener completionListener) {
        if (isDialogShow || isTtsPlay) {
            return;
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mMediaPlayer is null once onDestroy has run, so a runnable that fires afterwards
                // stops here.
                if (mMediaPlayer == null) {
                    return;
                }
                Timber.d("playSound: is play =" + mMediaPlayer.isPlaying());
                if (filename == null || mMediaPlayer.isPlaying()) {
                    return;
                }

                try {
                    AssetFileDescriptor afd = mContext.getAssets().openFd(filename);
                    // reset returns the player to the idle state, which setDataSource requires
                    // after an earlier playback. The new listener is installed before start, so it
                    // applies to this sound only.
                    mMediaPlayer.reset();
                    MediaPlayer.OnCompletionListener listener = completionListener == null
                            ? unblockUiListener : completionListener;
                    mMediaPlayer.setOnCompletionListener(listener);
                    mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                            afd.getLength());
                    afd.close();
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }, DELAY_COMPLETION);

    }

    /**
     * Chains sounds: when one sound completes, the returned listener plays filename with its own
     * listener. Nesting these calls builds a sequence that ends with the innermost listener.
     */
    protected MediaPlayer.OnCompletionListener getPlayListener(final String filename,
            final MediaPlayer.OnCompletionListener listener) {
        return new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playSound(filename, listener);
            }
        };
    }

    protected abstract MediaPlayer.OnCompletionListener getFirstCompletionListener();

    @Override
    public void onDestroy() {
        // Pending playSound runnables are removed before the handler is dropped, so none of them
        // can reach the released player.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mMediaPlayer.setOnCompletionListener(null);
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        mMediaPlayer.reset();
        mMediaPlayer.release();
        mMediaPlayer = null;
        mList.clearAnimation();
        mList = null;
        mOverlayHelper.destroy();
    }

    protected void onEditTouch(View editView, int i) {
        Timber.d("onTouch: edit up");

        // Only acts while some view in the activity has focus. The row index is reduced modulo
        // NUMBER_ITEMS, so index 4 animates row 1.
        if (((Activity) mList.getContext()).getCurrentFocus() == null) {
            return;
        }

        MessageKeyboard keyboard = new MessageKeyboard(true);
        MessageAnimation animation = new MessageAnimation(i % NUMBER_ITEMS, false);

        EventBus.getDefault().post(keyboard);
        EventBus.getDefault().post(animation);
    }

    @Subscribe
    public void onHintPlay(MessagePlayHint message) {
        playSound(getHintSound(), null);
    }

    protected abstract String getHintSound();

    protected abstract void setVisited();

    protected abstract void setOverlayVisited();

    protected abstract boolean isOverlayShown();

    protected void initOverlay() {
    }

    protected void onMessageEditorAction() {
        MessageHideKeyboard message = new MessageHideKeyboard(true);
        EventBus.getDefault().post(message);
    }

    @Subscribe
    public void onTrialMove(MessageTrialPosition message) {
        onChangeTrialPos(message.getDelta());
    }

    @Subscribe
    public void onTtsFinish(MessageTtsFinish finish) {
        isTtsPlay = false;
    }

    /**
     * Subclasses update mVisitedItems and mOverlayShowing through setVisited and setOverlayVisited
     * before both records are written.
     */
    @Override
    public void onSaveState() {
        super.onSaveState();
        Timber.d("onSaveState: ");
        setVisited();
        setOverlayVisited();
        mDaoSession.getVisitedItemsDao().insertOrReplace(mVisitedItems);
        mDaoSession.getOverlayShowingDao().insertOrReplace(mOverlayShowing);
        blockUi(false);
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    protected void requestKeyBoard(TextView view) {
        MessageKeyboardButton message = new MessageKeyboardButton(view);
        EventBus.getDefault().post(message);
    }

    /**
     * Rejects moves that would go below zero or above the list size. For example, mPos 1 with
     * delta -2 gives -1 and mPos stays unchanged.
     */
    protected void onChangeTrialPos(int delta) {
        int newPos = mPos + delta;

        if (newPos < 0 || newPos > mCategoryCreateList.size()) {
            return;
        }

        mPos += delta;
    }

    class EditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            onMessageEditorAction();
            // Returning false leaves the event unconsumed, so the editor's default action still
            // runs after the keyboard-hide message.
            return false;
        }
    }

    class EditListener implements View.OnFocusChangeListener {

        private int position;

        EditListener(int i) {
            position = i;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus is ignored. Only focus gain triggers the keyboard and animation
            // messages.
            if (!hasFocus) {
                return;
            }

            onEditTouch(v, position);
        }
    }

    protected void onSpeechEvent(String text) {
        // Speech is not requested while an asset sound is playing, so the two do not overlap.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            return;
        }

        MessageSpeechTextEvent speech = new MessageSpeechTextEvent(text);
        EventBus.getDefault().post(speech);
    }

    @Subscribe
    public void onPlaySettings(MessageSettingsPlay message) {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        // Clearing the listener stops any chained sound from following the stopped one.
        mMediaPlayer.setOnCompletionListener(null);
        blockUi(false);
    }

    @Subscribe
    public void onTtsStart(MessageTtsStart start) {
        isTtsPlay = true;
    }

    @Subscribe
    public void onInitOverlay(MessageInitOverlay  messageInitOverlay) {
        initOverlay();
    }
}
