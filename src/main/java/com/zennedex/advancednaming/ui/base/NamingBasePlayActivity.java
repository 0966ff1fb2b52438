package com.zennedex.advancednaming.ui.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import lannotra.therapylib.base.BasePlayActivity;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.base.MessageClickableView;

/**
 * Base of the naming play screens. The presenter is made in onCreateBase, not in onCreate, because
 * createPresenter may read views that the subclass binds first. Until then mPresenter is null and
 * the lifecycle calls are not forwarded.
 */
public abstract class NamingBasePlayActivity extends BasePlayActivity {

    protected BasePresenter mPresenter;

    /**
     * Views that stay touchable while the screen blocks touches, as posted by the fragments with
     * MessageClickableView once they are laid out.
     */
    private final List<View> mClickableViews = new ArrayList<>();

    protected abstract BasePresenter createPresenter();

    protected void onCreateBase(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Subscribe
    public void onClickableView(MessageClickableView message) {
        if (!mClickableViews.contains(message.getView())) {
            mClickableViews.add(message.getView());
        }
    }

    /**
     * True when the touch falls on one of the posted clickable views that is shown.
     */
    protected boolean isViewClickable(MotionEvent ev) {
        int[] location = new int[2];
        for (View view : mClickableViews) {
            if (!view.isShown()) {
                continue;
            }
            view.getLocationOnScreen(location);
            if (ev.getRawX() >= location[0] && ev.getRawX() < location[0] + view.getWidth()
                    && ev.getRawY() >= location[1] && ev.getRawY() < location[1] + view.getHeight()) {
                return true;
            }
        }
        return false;
    }
}
