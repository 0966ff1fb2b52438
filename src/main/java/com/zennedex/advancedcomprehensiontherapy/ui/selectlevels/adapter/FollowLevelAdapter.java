/*
 * Adapter for follow levels that adds a colorblind rule to the base selection logic. When the
 * colorblind preference is on and the app is not in lite mode, colorblind-flagged items are
 * greyed, cannot be toggled, are forced unselected and are left out of the all/none count.
 * Select-all and deselect-all skip those items whenever the preference is on. Bulk changes are
 * saved through the follow DAO, and hints resolve to drawables named levelpreview_follow_ followed
 * by the number.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollow;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.ArrayList;

import lannotra.therapylib.util.DeprecatedWrapper;

public class FollowLevelAdapter extends BaseLevelAdapter<LevelNamesFollow> {

    public FollowLevelAdapter(Context context, ArrayList<LevelNamesFollow> objects) {
        super(context, R.layout.listitem_level, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base view is built first, so in full mode the background set below replaces its
        // color; lite rows keep the base lite coloring.
        View view = super.getView(position, convertView, parent);
        if (!isLite) {
            if (PrefUtils.isColorblind(mContext) && getItem(position).getColorblind()) {
                DeprecatedWrapper.setBackgroundColorForView(view, R.color.inactiveGray, mContext);
            } else {
                DeprecatedWrapper.setBackgroundColorForView(view, android.R.color.white, mContext);
            }
        }
        return view;
    }

    @Override
    public boolean toggleSelection(int position) {
        if (PrefUtils.isColorblind(mContext) && !isLite) {
            if (getItem(position).getColorblind()) {
                return false;
            }
        }
        return super.toggleSelection(position);
    }

    @Override
    public boolean checkAllSelected() {
        // The forced deselection changes only in-memory flags. They reach the database only when
        // bindAllSelection later writes all items.
        if (PrefUtils.isColorblind(mContext) && !isLite) {
            for (int i = 0; i < getCount(); i++) {
                if (getItem(i).getColorblind()) {
                    getItem(i).setSelected(false);
                }
            }
        }

        boolean allSelected = true;
        int selectedCount = 0;
        for (int i = 0; i < getCount(); i++) {
            // For example, 4 items, 1 of them colorblind and the other 3 selected, give
            // allSelected true and zeroSelected false.
            if (PrefUtils.isColorblind(mContext) && !isLite) {
                if (getItem(i).getColorblind()) {
                    continue;
                }
            }

            if (!getItem(i).getSelected()) {
                allSelected = false;
            } else {
                selectedCount++;
            }
        }

        boolean zeroSelected = selectedCount == 0;
        sendMessageSelectedAllState(allSelected, zeroSelected);
        return allSelected;
    }

    @Override
    protected void bindAllSelection(boolean isSelectAll, DaoSession session) {
        // This check does not depend on lite mode, so colorblind items keep their flags during
        // bulk changes in either mode.
        if (PrefUtils.isColorblind(mContext)) {
            for (int i = 0; i < getCount(); i++) {
                if (!getItem(i).getColorblind()) {
                    getItem(i).setSelected(isSelectAll);
                }
            }
        } else {
            super.bindAllSelection(isSelectAll, session);
        }
        // All items are written in one transaction, including the colorblind ones that were
        // skipped.
        session.getLevelNamesFollowDao().updateInTx(getAllItems());
    }

    @Override
    protected int getHintResId(int position) {
        String resName = "levelpreview_follow_" + position;
        return mContext.getResources().getIdentifier(resName, "drawable", mContext.getPackageName());
    }
}
