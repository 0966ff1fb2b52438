/*
 * Lists describe-mode categories from the CategoryDescribeOrder table in id order, sizing each by
 * its describe data list, and saves every selection change back to that table. It keeps the same
 * rules as the compare adapter. In lite mode only the first row can be selected and decides
 * isAllSelected, and every row other than the trial category is shaded gray. The static getGroups
 * fetches the rows before the ArrayAdapter constructor runs.
 */
package com.zennedex.advancednaming.ui.chooseCategory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribeOrder;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribeOrderDao;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.ui.chooseCategory.adapter.holders.CheckBoxHolder;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import lannotra.therapylib.util.DeprecatedWrapper;

public class ChooseCategoryDescribeAdapter extends BaseCategoryAdapter<CategoryDescribeOrder> {
    public ChooseCategoryDescribeAdapter(final Context context, final int resource, final DaoSession daoSession) {
        super(context, resource, getGroups(daoSession), daoSession);
        // Must be set before any selection write, since bindAll and toogleSelection use it.
        mCategoryDao = daoSession.getCategoryDescribeOrderDao();
    }

    private static List<CategoryDescribeOrder> getGroups(DaoSession daoSession) {
        QueryBuilder<CategoryDescribeOrder> queryBuilder = daoSession.getCategoryDescribeOrderDao().queryBuilder().orderAsc(CategoryDescribeOrderDao.Properties.Id);
        // Outside lite mode, rows flagged Lite are dropped from the query.
        if (!isLite) {
            queryBuilder.where(CategoryDescribeOrderDao.Properties.Lite.notEq(true));
        }
        return queryBuilder.list();
    }

    @Override
    protected int getCategorySize(final int position) {
        return getItem(position).getDescribeDataList().size();
    }

    @Override
    public boolean isChildSelected(final int position) {
        return getItem(position).getSelected();
    }

    @Override
    protected void bindAll(final boolean isChecked) {
        List<CategoryDescribeOrder> updatedList = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            // Lite mode limits selection to row 0, so select-all over four rows stores true,
            // false, false, false.
            boolean value = isChecked && (!isLite || i == 0);
            CategoryDescribeOrder describeOrder = getItem(i);
            describeOrder.setSelected(value);
            updatedList.add(describeOrder);
        }
        // All rows are saved together in a single transaction.
        mCategoryDao.updateInTx(updatedList);
    }

    @Override
    public boolean isAllSelected() {
        if (isLite) {
            return getItem(0).getSelected();
        } else {
            for (int i = 0; i < getCount(); i++) {
                // Skips rows with no describe data, so an unselected empty category does not block
                // all-selected.
                if (!getItem(i).getSelected() && getCategorySize(i) != 0) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        CheckBoxHolder holder;

        // Reuses the holder stored in a recycled view's tag and inflates only when no view is
        // given.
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
        CategoryDescribeOrder item = getItem(position);
        // Titles are the bare name, without the numbering the compare list adds.
        holder.mTitle.setText(item.getCatName());
        int count = getCategorySize(position);
        holder.mWordCount.setText(getContext().getString(R.string.words_count, String.valueOf(count)));

        holder.mSwitch.setChecked(item.getSelected());

        // The trial row is matched by its name string, so changing trial_category_name changes
        // which row stays white.
        if (isLite && !item.getCatName().equals(mContext.getString(R.string.trial_category_name))) {
            holder.mRoot.setBackgroundColor(DeprecatedWrapper.getColor(R.color.nt_inactiveGray, mContext));
        } else {
            holder.mRoot.setBackgroundColor(DeprecatedWrapper.getColor(android.R.color.white, mContext));
        }
    }

    @Override
    public void toogleSelection(final int position) {
        CategoryDescribeOrder item = getItem(position);
        // Toggles only this row, so several rows can be selected at once, unlike in the create
        // list.
        item.setSelected(!item.getSelected());
        mCategoryDao.update(item);
        notifyDataSetChanged();
    }
}
