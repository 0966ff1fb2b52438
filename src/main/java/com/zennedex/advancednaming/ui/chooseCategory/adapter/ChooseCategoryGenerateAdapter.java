/*
 * Lists the generate-mode categories (GenerateOrder rows) as checkbox rows and writes every
 * selection change straight back to the database through mCategoryDao. The constructor loads the
 * rows ordered by id and hands them to the base adapter. getView reuses a CheckBoxHolder kept in
 * the view tag, and bindView fills the title, the word count, the checkbox and the background.
 * Selection changes come through toogleSelection for one row or bindAll for every row, and the
 * lite flag limits bulk selection to the first row.
 */
package com.zennedex.advancednaming.ui.chooseCategory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.GenerateOrder;
import com.zennedex.advancednaming.model.database.dao.GenerateOrderDao;
import com.zennedex.advancednaming.ui.chooseCategory.adapter.holders.CheckBoxHolder;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import lannotra.therapylib.util.DeprecatedWrapper;

public class ChooseCategoryGenerateAdapter extends BaseCategoryAdapter<GenerateOrder> {

    public ChooseCategoryGenerateAdapter(Context context, int resource, DaoSession daoSession) {
        // The row list is built by a static helper because nothing can run before the super call.
        super(context, resource, getGroups(daoSession), daoSession);

        // Assigned after super, since a constructor must call super first; bindAll and
        // toogleSelection write through this DAO.
        mCategoryDao = daoSession.getGenerateOrderDao();
    }

    private static List<GenerateOrder> getGroups(DaoSession daoSession) {

        QueryBuilder<GenerateOrder> queryBuilder = daoSession.getGenerateOrderDao().queryBuilder()
                .orderAsc(GenerateOrderDao.Properties.Id);

        // When isLite is false, rows whose Lite property is true are left out of the query.
        if (!isLite) {
            queryBuilder.where(GenerateOrderDao.Properties.Lite.notEq(true));
        }

        return queryBuilder.list();
    }

    @Override
    protected int getCategorySize(int position) {
        return getItem(position).getCategoryGenerateList().size();
    }

    @Override
    public boolean isChildSelected(int position) {
        return getItem(position).getSelected();
    }

    @Override
    protected void bindAll(boolean selected) {
        List<GenerateOrder> temp = new ArrayList<>();
        for (int c = 0; c < getCount(); c++) {
            if (isLite && c != 0) { // lite: only the first category can be selected
                selected = false;
            } else if (selected) {
                selected = true;
            } else {
                selected = false;
            }
            GenerateOrder item = getItem(c);
            item.setSelected(selected);
            temp.add(item);
        }
        // Writes all changed rows in one transaction rather than one update per row.
        mCategoryDao.updateInTx(temp);
    }

    @Override
    public boolean isAllSelected() {
        if (isLite) { // lite, only check the first category
            // In lite mode only row 0 decides the result.
            return getItem(0).getSelected();
        } else {
            for (int i = 0; i < getCount(); i++) {
                if (!getItem(i).getSelected()) {
                    // An unselected category with zero words does not block the result. For
                    // example, rows [selected, unselected with 0 words] give true.
                    if (getCategorySize(i) != 0) // empty categories are ignored
                        return false;
                }
            }
            return true;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBoxHolder holder;

        // A recycled row already carries its holder as the tag, so no lookups are repeated.
        if (convertView != null) {
            holder = (CheckBoxHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(mResource, parent, false);
            holder = new CheckBoxHolder(convertView);
            convertView.setTag(holder);
        }

        bindView(position, holder);

        return convertView;
    }

    private void bindView(int position, CheckBoxHolder holder) {
        GenerateOrder item = getItem(position);

        holder.mTitle.setText(item.getCatName());

        int size = getCategorySize(position);
        String countStr = String.valueOf(size);
        holder.mWordCount.setText(getContext().getString(R.string.words_count, countStr));

        holder.mSwitch.setChecked(item.getSelected());

        // In lite mode every row except the one named like the trial category string gets the
        // inactive grey background.
        if (isLite && !item.getCatName().equals(mContext.getString(R.string.trial_category_name))) {
            holder.mRoot.setBackgroundColor(DeprecatedWrapper.getColor(R.color.nt_inactiveGray, mContext));
        } else {
            holder.mRoot.setBackgroundColor(DeprecatedWrapper.getColor(android.R.color.white, mContext));
        }
    }

    @Override
    public void toogleSelection(int position) {
        GenerateOrder item = getItem(position);
        item.setSelected(!item.getSelected());

        // The new state is saved before the list is redrawn, so the checkbox shown matches the
        // stored value.
        mCategoryDao.update(item);

        notifyDataSetChanged();
    }
}
