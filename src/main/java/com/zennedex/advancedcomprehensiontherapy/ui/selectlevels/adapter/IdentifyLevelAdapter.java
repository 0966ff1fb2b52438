/*
 * Adapter for identify levels that shows an entry count on each row. It writes bulk select-all and
 * deselect-all changes back through the identify DAO, and finds hint previews as drawables named
 * levelpreview_identify_ followed by the number.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.adapter;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesIdentify;

import java.util.ArrayList;

public class IdentifyLevelAdapter extends ItemCountLevelAdapter<LevelNamesIdentify> {

    public IdentifyLevelAdapter(Context context, ArrayList<LevelNamesIdentify> objects) {
        super(context, R.layout.listitem_level_count, objects);
    }

    @Override
    protected void bindAllSelection(boolean isSelectAll, DaoSession session) {
        super.bindAllSelection(isSelectAll, session);
        // updateInTx writes every item, changed or not, in one transaction.
        session.getLevelNamesIdentifyDao().updateInTx(getAllItems());
    }

    @Override
    protected int getHintResId(int position) {
        String resName = "levelpreview_identify_" + position;
        return mContext.getResources().getIdentifier(resName, "drawable", mContext.getPackageName());
    }
}
