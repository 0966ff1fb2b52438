/*
 * Adapter for build levels that shows an entry count on each row. It writes bulk select-all and
 * deselect-all changes back through the build DAO, and finds hint previews as drawables named
 * levelpreview_build_ followed by the number.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.adapter;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesBuild;

import java.util.ArrayList;

public class BuildLevelAdapter extends ItemCountLevelAdapter<LevelNamesBuild> {

    public BuildLevelAdapter(Context context, ArrayList<LevelNamesBuild> objects) {
        super(context, R.layout.listitem_level_count, objects);

    }

    @Override
    protected void bindAllSelection(boolean isSelectAll, DaoSession session) {
        super.bindAllSelection(isSelectAll, session);
        // updateInTx writes every item, changed or not, in one transaction.
        session.getLevelNamesBuildDao().updateInTx(getAllItems());
    }

    @Override
    protected int getHintResId(int position) {
        String resName = "levelpreview_build_" + position;
        return mContext.getResources().getIdentifier(resName, "drawable", mContext.getPackageName());
    }
}
