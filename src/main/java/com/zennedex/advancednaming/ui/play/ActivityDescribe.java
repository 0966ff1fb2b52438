/*
 * Hosts the describe exercise screen: it inflates the shared play layout, pads it for system bars
 * on newer Android, runs the base setup, then attaches an overlay presenter, a toolbar fragment
 * and a describe fragment. A one-time help overlay is driven by a persisted OverlayShowing row, so
 * it is shown on the first visit only. Whether a recording was made is learned from
 * MessageBindRecording events and carried across recreation in the saved-state bundle. The email
 * report, upgrade background, mode and activity name are supplied to the base class through
 * overrides.
 */
package com.zennedex.advancednaming.ui.play;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.NtActivityPlayBinding;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.OverlayShowing;
import com.zennedex.advancednaming.ui.play.fragment.FragmentDescribe;
import com.zennedex.advancednaming.ui.play.fragment.toolbar.FragmentToolbarCompare;
import com.zennedex.advancednaming.ui.play.message.MessageBindRecording;
import com.zennedex.advancednaming.ui.play.presenter.ActivityDescribePresenter;
import com.zennedex.advancednaming.ui.view.overlay.OverlayPresenter;
import com.zennedex.advancednaming.util.email.DescribeReport;
import com.zennedex.advancednaming.util.email.EmailReportBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;

public class ActivityDescribe extends BasePlayActivity {

    private NtActivityPlayBinding binding;

    private static final String TAG_TOOLBAR = "TAG_TOOLBAR";
    private static final String TAG_PLAY = "TAG_PLAY";
    private static final String ARG_RECORDINGS = "ARG_RECORDINGS";

    protected OverlayPresenter mOverlayPresenter;
    private boolean isUsedRecord = false;
    @Override
    protected BasePresenter createPresenter() {
        return new ActivityDescribePresenter(this, mDaoSession, mSavedState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NtActivityPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // On API 35 and above the play, settings and overlay layers are padded on all four sides
        // by system bar and cutout insets, while the toolbar container takes no bottom inset. The
        // insets are returned unconsumed, so child views still receive them.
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

        mOverlayPresenter = new OverlayPresenter(this);
        mOverlayPresenter.setOverlayLayout(binding.overlay);
        mOverlayPresenter.onCreate(savedInstanceState);

        // Only the first OverlayShowing row is used; when the table is empty a new object is
        // created and then saved below.
        List<OverlayShowing> list = mDaoSession.getOverlayShowingDao().loadAll();
        if (list.isEmpty()) {
            mOverlayShowing = new OverlayShowing();
        } else {
            mOverlayShowing = list.get(0);
        }
        // The describe flag is set and written back right after posting, so the help overlay
        // appears on the first visit only, including across app restarts.
        if (!mOverlayShowing.getDescribe()) {
            EventBus.getDefault().post(new MessageShowOverlay());
            mOverlayShowing.setDescribe(true);
            mDaoSession.getOverlayShowingDao().insertOrReplace(mOverlayShowing);
        }

        addToolbarFragment();
        addPlayFragment();

        View button = binding.overlay.findViewById(R.id.btn_help);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOverlayPresenter.hideOverlay();
            }
        });

        // On a first launch isUsedRecord keeps its initial false; after recreation it is restored
        // from the value onSaveInstanceState stored.
        if (savedInstanceState == null){
            return;
        }
        isUsedRecord = savedInstanceState.getBoolean(ARG_RECORDINGS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mOverlayPresenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mOverlayPresenter.onResume();
    }

    @Override
    protected int getUpgradeBackground() {
        return R.drawable.bg_describe_upgrade;
    }

    @Override
    protected EmailReportBuilder getBuilder(){
        return new DescribeReport(this, mDaoSession, mPlaySession);
    }

    @Override
    protected int getMode() {
        return 4;
    }

    /**
     * The tag check prevents a second toolbar fragment after recreation, when the FragmentManager
     * has already restored the previous one into the container.
     */
    private void addToolbarFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(TAG_TOOLBAR) != null) {
            return;
        }

        Fragment fragment = FragmentToolbarCompare.newInstance(R.string.describe, false);
        fm.beginTransaction().
                add(R.id.container_toolbar, fragment, TAG_TOOLBAR)
                .commit();
    }

    @Subscribe
    public void onRecordBind(MessageBindRecording message){
        if (1 == message.getmRecordState()){
            isUsedRecord = true;
        }
    }

    /**
     * Guarded by tag for the same reason as the toolbar, so a restored describe fragment is not
     * added twice.
     */
    private void addPlayFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(TAG_PLAY) != null) {
            return;
        }

        Fragment fragment = FragmentDescribe.newInstance();
        fm.beginTransaction().
                add(R.id.container_play, fragment, TAG_PLAY)
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOverlayPresenter.onDestroy();
    }

    @Override
    protected String getActivityName() {
        return "DESCRIBE";
    }

    @Override
    public List<CategoryCreate> getOrderList() {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written together with the overlay presenter's own state so both survive recreation and
        // are read back in onCreate.
        outState.putBoolean(ARG_RECORDINGS, isUsedRecord);
        mOverlayPresenter.onSaveInstanceState(outState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch handling goes through the base class's baseDispatchEvent instead of the default
        // dispatch.
        return baseDispatchEvent(ev);
    }
}
