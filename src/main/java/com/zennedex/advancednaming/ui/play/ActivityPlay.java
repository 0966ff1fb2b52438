/*
 * Runs the create exercise: it builds an ordered list of CategoryCreate items from the selected
 * CategoryCreateOrder, optionally shuffled, and hands their ids plus the selected order's item
 * count to PlayActivityPresenter. getOrderList caches that list in result and, after recreation,
 * rebuilds it from ids saved in onSaveInstanceState so the same order is kept. EventBus messages
 * drive the rest: foil messages set flags and start animations, keyboard messages focus a text
 * field, and dialog or settings messages stop text-to-speech. Speech recognition results arriving
 * in onActivityResult are forwarded as recognition or failure messages.
 */
package com.zennedex.advancednaming.ui.play;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zennedex.advancednaming.AdvancedNamingApplication;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.NtActivityPlayBinding;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.CategoryCreateOrder;
import com.zennedex.advancednaming.model.database.dao.CategoryCreateOrderDao;
import com.zennedex.advancednaming.ui.play.message.MessageAnimation;
import com.zennedex.advancednaming.ui.play.message.MessageDialog;
import com.zennedex.advancednaming.ui.play.message.MessageKeyboardButton;
import com.zennedex.advancednaming.ui.play.message.MessageRecognition;
import com.zennedex.advancednaming.ui.play.message.MessageRecognitionFail;
import com.zennedex.advancednaming.ui.play.message.MessageShowFoil;
import com.zennedex.advancednaming.ui.play.presenter.PlayActivityPresenter;
import com.zennedex.advancednaming.ui.settings.TextToSpeechPresenter;
import com.zennedex.advancednaming.ui.view.overlay.OverlayPresenter;
import com.zennedex.advancednaming.util.PrefUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.util.message.MessageSettingsPlay;

import timber.log.Timber;

public class ActivityPlay extends BasePlayActivity implements Session {

    private static final String ARG_ID = "ARG_ID";
    private static final String ARG_MC_SHOW = "ARG_MC_SHOW";
    /**
     * Both flags are only ever set to true by onFoilMessage and are kept across recreation through
     * the saved-state bundle.
     */
    private boolean isConjugationShow = false;
    private boolean isMCShow = false;
    private TextToSpeechPresenter mSpeechPresenter;
    /**
     * Cached order list; once set, getOrderList returns it unchanged.
     */
    private List<CategoryCreate> result;
    private static final String ARG_CONJUGATION_SHOW = "ARG_CONJUGATION_SHOW";
    protected OverlayPresenter mOverlayPresenter;
    private NtActivityPlayBinding binding;

    @Override
    protected BasePresenter createPresenter() {
        // getOrderList fills the result cache here, so the ids passed to the presenter are in the
        // same order later saved in onSaveInstanceState.
        List<CategoryCreate> allSessions = getOrderList();

        ArrayList<Long> ids = new ArrayList<>();
        for (CategoryCreate category : allSessions) {
            ids.add(category.getId());
        }
        Timber.d("createPresenter: ids =" + ids);
        return new PlayActivityPresenter(getSupportFragmentManager(), getTrialsCount(), this, ids);
    }

    private int getTrialsCount() {
        // Expects at least one selected CategoryCreateOrder and counts the items of the first;
        // shuffling does not change the size, so on a fresh start the count matches the order
        // list.
        return mDaoSession.getCategoryCreateOrderDao().queryBuilder()
                .where(CategoryCreateOrderDao.Properties.Selected.eq(true))
                .list().get(0).getCategoryCreateList().size();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mOverlayPresenter.onSaveInstanceState(outState);
        outState.putBoolean(ARG_MC_SHOW, isMCShow);
        outState.putBoolean(ARG_CONJUGATION_SHOW, isConjugationShow);
        // Ids are narrowed to int for the bundle and widened back to long in getOrderList; an id
        // of 17 is stored as 17 and loaded again as 17L.
        ArrayList<Integer> list = new ArrayList<>();
        for (CategoryCreate category : result) {
            list.add(category.getId().intValue());
        }
        Timber.d("Weee1: " + list);
        outState.putIntegerArrayList(ARG_ID, list);
    }


    @Subscribe
    public void onDialog(MessageDialog message) {
        mSpeechPresenter.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = NtActivityPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                binding.containerPlay.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                binding.settingsBackground.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                binding.overlay.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                binding.containerToolbar.setPadding(insets.left, insets.top, insets.right, 0);
                return windowInsets;
            });
        }
        
        onCreateBase(savedInstanceState);
        
        // Fetched with the application object rather than this activity, then given this
        // activity's saved state.
        mSpeechPresenter = TextToSpeechPresenter.getInstance(AdvancedNamingApplication.getsInstance(), null);
        mSpeechPresenter.onCreate(savedInstanceState);

        View button = binding.overlay.findViewById(R.id.btn_help);
        // The listener reads mOverlayPresenter only when clicked, so assigning the presenter a few
        // lines below is still in time.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOverlayPresenter.hideOverlay();
            }
        });

        mOverlayPresenter = new OverlayPresenter(this);
        mOverlayPresenter.setOverlayLayout(binding.overlay);
        mOverlayPresenter.onCreate(savedInstanceState);
        // Restores the foil flags; on a first launch both stay false.
        if (savedInstanceState != null) {
            isConjugationShow = savedInstanceState.getBoolean(ARG_CONJUGATION_SHOW);
            isMCShow = savedInstanceState.getBoolean(ARG_MC_SHOW);
        }

        // Clicks on the play container itself are passed to the base class's onTouchRoot.
        getWindow().findViewById(R.id.container_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("onTouch: root");
                onTouchRoot();
            }
        });
    }

    @Override
    protected String getActivityName() {
        return "CREATE";
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSpeechPresenter.onResume();
        mOverlayPresenter.onResume();
    }

    @Override
    protected int getUpgradeBackground() {
        return R.drawable.bg_create_upgrade;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSpeechPresenter.onPause();
        mOverlayPresenter.onPause();
    }

    @Override
    protected boolean getSettingValue() {
        // Reports true exactly when scoring is turned off in preferences.
        return !PrefUtil.isScoringEnabled(this);
    }

    @Override
    protected String getSettingsString() {
        return getString(R.string.go_to_the_settings_create);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSpeechPresenter.onDestroy();
        mOverlayPresenter.onDestroy();
    }

    @Subscribe
    public void onFocusButton(MessageKeyboardButton message) {
        TextView view = message.getEditText();
        // A synthetic ACTION_UP at 0,0 is sent to the field before it takes focus; the keyboard is
        // toggled only when the base says it is closed, because toggleSoftInput would otherwise
        // hide an open keyboard.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        view.requestFocus();
        if (isKeyboardOpened) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, 0);
    }


    @Subscribe
    public void onFoilMessage(MessageShowFoil message) {
        this.isFoilOpened = message.isOpened();
        final int color = message.getColor();
        // Gold sets isConjugationShow, lily or green set isMCShow, and any other colour sets
        // neither; the flags are set even when the foil is closing.
        if (R.color.nt_gold == color) {
            isConjugationShow = true;
        } else if (R.color.lily == color || R.color.nt_green == color) {
            isMCShow = true;
        }

        // The animation for the foil's position is posted only when the foil opens, never on
        // close.
        if (!this.isFoilOpened) {
            return;
        }
        MessageAnimation message1 = new MessageAnimation(message.getPos(), true);
        EventBus.getDefault().post(message1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult: data isNull=%s", data == null);
        Timber.d("onActivityResult: resultCode=%s", resultCode);
        if (data != null) {
            Timber.d("onActivityResult: data = %s", data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS));
        }

        // Speech recognition result
        if (requestCode == 43) {
            // Success needs both RESULT_OK and non-null data; only the first entry of
            // EXTRA_RESULTS, the recognizer's top match, is forwarded, and every other outcome
            // posts MessageRecognitionFail.
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                MessageRecognition message = new MessageRecognition(result.get(0));
                EventBus.getDefault().post(message);
            } else {
                Timber.d("RecognitionFail: result code is ok = %s", resultCode == RESULT_OK);
                EventBus.getDefault().post(new MessageRecognitionFail());
            }
        }
    }

    @Override
    public List<CategoryCreate> getOrderList() {
        // Later calls return the cached list, so shuffling happens at most once per activity
        // instance.
        if (this.result != null) {
            return result;
        }

        // Without saved state the list comes from the first selected order and is shuffled in
        // place when the randomize preference is on.
        if (mSavedState == null) {
            CategoryCreateOrder createOrder = mDaoSession.getCategoryCreateOrderDao().queryBuilder().
                    where(CategoryCreateOrderDao.Properties.Selected.eq(true))
                    .list().get(0);
            result = createOrder.getCategoryCreateList();
            if (PrefUtil.isRandomizeOrder(this)) {
                Collections.shuffle(result);
            }
        } else {
            // After recreation each saved id is loaded in saved order, so a sequence shuffled
            // before recreation is replayed unchanged.
            result = new ArrayList<>();
            List<Integer> saved = mSavedState.getIntegerArrayList(ARG_ID);
            Timber.d("Weee1: " + saved);
            for (int id : saved) {
                result.add(mDaoSession.getCategoryCreateDao().load((long) id));
            }
        }

        return result;
    }

    @Override
    protected int getYesRes() {
        return R.drawable.ic_yesplease_create;
    }

    @Override
    protected int getNoRes() {
        return R.drawable.ic_notnow_create;
    }

    @Subscribe
    @Override
    public void onPlaySettings(MessageSettingsPlay message) {
        // The base handling runs first, then any speech in progress is stopped.
        super.onPlaySettings(message);
        mSpeechPresenter.stop();
    }

    @Override
    protected int getMode() {
        return 1;
    }
}
