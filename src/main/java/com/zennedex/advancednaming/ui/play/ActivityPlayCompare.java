/*
 * Hosts the compare-and-contrast screen on the shared play layout: it pads the containers for
 * system bars on newer Android, runs the base setup, and attaches a toolbar fragment and a compare
 * fragment once each. ActivityComparePresenter is given the overlay view, the DAO session and the
 * saved state. A flag recording whether a recording was bound is updated from MessageBindRecording
 * events and preserved through the saved-state bundle.
 */
package com.zennedex.advancednaming.ui.play;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.NtActivityPlayBinding;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.ui.play.fragment.FragmentCompare;
import com.zennedex.advancednaming.ui.play.fragment.toolbar.FragmentToolbarCompare;
import com.zennedex.advancednaming.ui.play.message.MessageBindRecording;
import com.zennedex.advancednaming.ui.play.presenter.ActivityComparePresenter;
import com.zennedex.advancednaming.util.email.CompareReport;
import com.zennedex.advancednaming.util.email.EmailReportBuilder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;

public class ActivityPlayCompare extends BasePlayActivity {

    private NtActivityPlayBinding binding;

    private static final String TAG_TOOLBAR = "TAG_TOOLBAR";
    private static final String TAG_PLAY = "TAG_PLAY";
    private static final String ARG_RECORDINGS = "ARG_RECORDINGS";

    private boolean isUsedRecord = false;

    @Override
    protected BasePresenter createPresenter() {
        // Reads binding.overlay, so it must not be called before onCreate has inflated binding.
        return new ActivityComparePresenter(this, binding.overlay, mDaoSession, mSavedState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NtActivityPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // Same inset handling as the other play screens: all four sides for the play, settings and
        // overlay layers, no bottom padding for the toolbar, and the insets stay unconsumed for
        // children.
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
        // Both adds skip themselves when a fragment with the tag already exists, which happens
        // after recreation restores the previous fragments.
        addToolbarFragment();
        addPlayFragment();

        // isUsedRecord stays false on a first launch and is restored from the bundle otherwise.
        if (savedInstanceState == null){
            return;
        }
        isUsedRecord = savedInstanceState.getBoolean(ARG_RECORDINGS);
    }

    @Override
    protected int getUpgradeBackground() {
        return R.drawable.bg_compare_upgrade;
    }

    @Override
    protected int getMode() {
        return 3;
    }

    private void addToolbarFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(TAG_TOOLBAR) != null) {
            return;
        }

        // Toolbar titled with the compare string; the second argument is true here, unlike the
        // describe screen's false.
        Fragment fragment = FragmentToolbarCompare.newInstance(R.string.compare_and_contrast, true);
        fm.beginTransaction().
                add(R.id.container_toolbar, fragment, TAG_TOOLBAR)
                .commit();
    }

    private void addPlayFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(TAG_PLAY) != null) {
            return;
        }

        Fragment fragment = FragmentCompare.newInstance();
        fm.beginTransaction().
                add(R.id.container_play, fragment, TAG_PLAY)
                .commit();
    }

    @Override
    protected EmailReportBuilder getBuilder(){
        return new CompareReport(this, mDaoSession, mPlaySession);
    }

    @Override
    protected String getActivityName() {
        return "COMPARE";
    }

    @Override
    public List<CategoryCreate> getOrderList() {
        return null;
    }

    @Subscribe
    public void onRecordBind(MessageBindRecording message){
        if (1 == message.getmRecordState()){
            isUsedRecord = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore the flag after recreation.
        outState.putBoolean(ARG_RECORDINGS, isUsedRecord);
    }

}
