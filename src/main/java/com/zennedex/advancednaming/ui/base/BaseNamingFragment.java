/*
 * Fragment base that registers with the default EventBus and builds its presenter in
 * onCreateFragment. onStart feeds the presenter the most recent saved state, and onPause and
 * onSaveInstanceState pass save calls on to it.
 */
package com.zennedex.advancednaming.ui.base;

import android.os.Bundle;

import lannotra.therapylib.base.MessageStub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BaseFragment;

import timber.log.Timber;

public abstract class BaseNamingFragment extends BaseFragment {

    @Override
    protected void onCreateFragment(Bundle savedState) {
        mSavedState = savedState;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter = createPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onSaveState();
        Timber.d("Fragment: onPause:");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onStart() {
        super.onStart();
        // If no presenter exists yet, onCreateFragment builds one and registers before it is used.
        if (mPresenter == null) {
            onCreateFragment(mSavedState);
        }

        // Runs on every onStart, not once, using the state kept by onViewStateRestored.
        mPresenter.onCreate(mSavedState);
    }

    @Subscribe
    public void onStub(MessageStub message) {

    }
}
