/*
 * Shows trial progress as text and a progress bar, and maps the current position to a trial id
 * through the given order list. Progress arrives through MessageBindProgress, is applied once in
 * the constructor with the initial values, and each bind posts MessageBindPrevButton with the
 * current zero-based trial index.
 */
package com.zennedex.advancednaming.ui.play.presenter;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.ui.play.message.MessageBindPrevButton;
import com.zennedex.advancednaming.ui.play.message.MessageBindProgress;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;

import timber.log.Timber;

public class ToolbarPresenter extends BasePresenter {

    private ProgressBar mProgressbar;
    private TextView mProgressText;
    private int mCurrentTrial = 0;
    private Context mContext;

    /**
     * Trial ids in play order, indexed by the zero-based trial position.
     */
    ArrayList<Long> mOrder;

    public ToolbarPresenter(ProgressBar progress, TextView progressText, Context context, int max, int progressValue, ArrayList<Long> order) {
        mProgressbar = progress;
        mProgressText = progressText;
        mContext = context;
        mOrder = order;
        bindProgress(new MessageBindProgress(progressValue, max));
    }

    @Override
    public void onDestroy() {
        mProgressbar = null;
        mProgressText = null;
        mContext = null;
    }

    @Subscribe
    public void bindProgress(MessageBindProgress msg) {
        mCurrentTrial = msg.getCurr();
        mProgressText.setText(mContext.getString(R.string.progress_text, msg.getCurr() + 1, msg.getMax()));
        mProgressbar.setProgress(msg.getCurr() + 1);
        mProgressbar.setMax(msg.getMax());
        EventBus.getDefault().post(new MessageBindPrevButton(mCurrentTrial));
    }

    /**
     * Returns the id at position mCurrentTrial + step. Example: trial 2 with step 1 reads
     * mOrder.get(3). An index outside the list throws IndexOutOfBoundsException.
     */
    public Long getCurrentTrialId(DaoSession daoSession, int step) {
        Timber.tag("ActivityPlay").d("getCurrentTrialId: " + (mCurrentTrial + step));
        return mOrder.get(mCurrentTrial + step);
    }


}
