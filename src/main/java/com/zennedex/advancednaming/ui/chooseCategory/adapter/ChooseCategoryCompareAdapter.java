/*
 * Lists compare-mode category groups from the CompareOrder table in id order and saves each
 * selection change straight to that table. getGroups is a static helper because the rows must
 * exist before the ArrayAdapter constructor is called. In lite mode, bindAll and isAllSelected
 * look only at the first row, matching isClickable in the base class.
 */
package com.zennedex.advancednaming.ui.chooseCategory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CompareOrder;
import com.zennedex.advancednaming.model.database.dao.CompareOrderDao;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.ui.chooseCategory.adapter.holders.CompareHolder;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import lannotra.therapylib.util.DeprecatedWrapper;

public class ChooseCategoryCompareAdapter extends BaseCategoryAdapter<CompareOrder> {
    public ChooseCategoryCompareAdapter(final Context context, final int resource, final DaoSession daoSession) {
        super(context, resource, getGroups(daoSession), daoSession);
        // Needed before any selection is written, since every writer goes through mCategoryDao.
        mCategoryDao = daoSession.getCompareOrderDao();
    }

    private static List<CompareOrder> getGroups(DaoSession daoSession) {
        QueryBuilder<CompareOrder> queryBuilder = daoSession.getCompareOrderDao().queryBuilder().orderAsc(CompareOrderDao.Properties.Id);
        // Outside lite mode, rows whose Lite flag is true are left out; in lite mode every row is
        // listed.
        if (!isLite) {
            queryBuilder.where(CompareOrderDao.Properties.Lite.notEq(true));
        }
        return queryBuilder.list();
    }

    @Override
    protected int getCategorySize(final int position) {
        return getItem(position).getCategoryCompareList().size();
    }

    @Override
    public boolean isChildSelected(final int position) {
        return getItem(position).getSelected();
    }

    @Override
    protected void bindAll(final boolean isChecked) {
        List<CompareOrder> updatedList = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            // In lite mode only the first row can be selected, so select-all over rows 0 to 2
            // stores true, false, false; outside lite, every row takes isChecked.
            boolean value = isChecked && (!isLite || i == 0);
            CompareOrder compareOrder = getItem(i);
            compareOrder.setSelected(value);
            updatedList.add(compareOrder);
        }
        // All rows are written in one transaction rather than one update per row.
        mCategoryDao.updateInTx(updatedList);
    }

    @Override
    public boolean isAllSelected() {
        if (isLite) {
            // In lite mode the first row alone decides.
            return getItem(0).getSelected();
        } else {
            for (int i = 0; i < getCount(); i++) {
                // Rows with no words are skipped, so sizes 4, 0, 6 with selections true, false,
                // true still count as all selected.
                if (!getItem(i).getSelected() && getCategorySize(i) != 0) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        CompareHolder holder;

        // Recycled views already carry their holder in the tag, so only new views are inflated and
        // wrapped.
        if (convertView != null) {
            holder = (CompareHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(mResource, parent, false);
            holder = new CompareHolder(convertView);
            convertView.setTag(holder);
        }
        bindView(position, holder);

        return convertView;
    }

    private void bindView(int position, CompareHolder holder) {
        CompareOrder item = getItem(position);
        // Addition runs left to right, so position + 1 is summed as numbers before the text is
        // joined; row 0 is titled "1) " followed by the name.
        holder.mTitle.setText(position + 1 + ") " + item.getCatName());
        int count = getCategorySize(position);
        holder.mWordCount.setText(getContext().getString(R.string.words_count, String.valueOf(count)));
        holder.mType.setText(item.getCatType());

        holder.mSwitch.setChecked(item.getSelected());

        // In lite mode, every row except the one whose name equals trial_category_name is shaded
        // gray; the match is by name, not by position.
        if (isLite && !item.getCatName().equals(mContext.getString(R.string.trial_category_name))) {
            holder.mRoot.setBackgroundColor(DeprecatedWrapper.getColor(R.color.nt_inactiveGray, mContext));
        } else {
            holder.mRoot.setBackgroundColor(DeprecatedWrapper.getColor(android.R.color.white, mContext));
        }
    }

    @Override
    public void toogleSelection(final int position) {
        CompareOrder item = getItem(position);
        // Flips one row and saves just that row, leaving the other rows as they are.
        item.setSelected(!item.getSelected());
        mCategoryDao.update(item);
        notifyDataSetChanged();
    }


}
