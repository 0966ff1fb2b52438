/*
 * Presenter that only holds the DaoSession passed to its constructor; its onDestroy does nothing.
 */
package com.zennedex.advancednaming.ui.play.presenter;

import com.zennedex.advancednaming.model.database.dao.DaoSession;

import lannotra.therapylib.base.BasePresenter;

public class FoilsPresenter extends BasePresenter {
    private DaoSession mDaoSession;

    public FoilsPresenter(DaoSession daoSession) {
        mDaoSession = daoSession;
    }


    @Override
    public void onDestroy() {

    }
}
