package com.zennedex.advancednaming.ui.base;

import android.os.Bundle;

import lannotra.therapylib.base.BasePlayActivity;
import lannotra.therapylib.base.BasePresenter;

/**
 * Base of the naming play screens. The presenter is made in onCreateBase, not in onCreate, because
 * createPresenter may read views that the subclass binds first. Until then mPresenter is null and
 * the lifecycle calls are not forwarded.
 */
public abstract class NamingBasePlayActivity extends BasePlayActivity {

    protected BasePresenter mPresenter;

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
}
