/*
 * Lists create-mode categories from the CategoryCreateOrder table in id order, with a hint button
 * on each row, and toogleSelection leaves at most one row selected. Each selection change is saved
 * to that table before the list is redrawn. Unlike the compare and describe adapters, bindAll and
 * isAllSelected here ignore lite mode; only the row shading and the base class's isClickable
 * depend on it.
 */
package com.zennedex.advancednaming.ui.chooseCategory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCreateOrder;
import com.zennedex.advancednaming.model.database.dao.CategoryCreateOrderDao;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.ui.chooseCategory.adapter.holders.CreateHolder;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import lannotra.therapylib.util.DeprecatedWrapper;

public class ChooseCategoryCreateAdapter extends BaseCategoryAdapter<CategoryCreateOrder> {
    public ChooseCategoryCreateAdapter(final Context context, final int resource, final DaoSession mDaoSession) {
        super(context, resource, getGroups(mDaoSession), mDaoSession);
        mCategoryDao = mDaoSession.getCategoryCreateOrderDao();
    }

    private static List<CategoryCreateOrder> getGroups(DaoSession mDaoSession) {
        QueryBuilder<CategoryCreateOrder> queryBuilder = mDaoSession.getCategoryCreateOrderDao().queryBuilder().orderAsc(CategoryCreateOrderDao.Properties.Id);
        if (!isLite) {
            queryBuilder.where(CategoryCreateOrderDao.Properties.Lite.notEq(true));
        }
        return queryBuilder.list();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        CreateHolder holder;
        if (convertView != null) {
            holder = (CreateHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(mResource, parent, false);
            holder = new CreateHolder(convertView);
            convertView.setTag(holder);
        }
        bindView(position, holder);

        return convertView;
    }

    private void bindView(int position, CreateHolder holder) {
        CategoryCreateOrder item = getItem(position);
        holder.mTitle.setText(item.getCatName());
        int count = getCategorySize(position);
        holder.mWordCount.setText(getContext().getString(R.string.words_count, String.valueOf(count)));
        holder.mSwitch.setChecked(item.getSelected());
        holder.mHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The item is looked up when the hint is tapped. The listener is set again on
                // every bind, so a recycled row posts the category it currently shows.
                MessageCreateHintDialog event = new MessageCreateHintDialog(getItem(position));
                EventBus.getDefault().post(event);
            }
        });
        // Lite shading goes by position: every row after the first is gray.
        if (isLite && position != 0) {
            holder.mRoot.setBackgroundColor(DeprecatedWrapper.getColor(R.color.nt_inactiveGray, mContext));
        } else {
            holder.mRoot.setBackgroundColor(DeprecatedWrapper.getColor(android.R.color.white, mContext));
        }

    }

    @Override
    protected int getCategorySize(final int position) {
        return getItem(position).getCategoryCreateList().size();
    }

    @Override
    public void toogleSelection(final int position) {
        // Clearing every row first makes the tap single-select. Because the cleared item then
        // reads false, the flip always sets it to true, so tapping a row that is already selected
        // leaves it selected.
        bindAll(false);
        CategoryCreateOrder item = getItem(position);
        item.setSelected(!item.getSelected());
        // bindAll has already saved the clear-all in its own transaction; this call saves the one
        // row that was turned on.
        mCategoryDao.update(item);
        notifyDataSetChanged();
    }

    @Override
    protected void bindAll(final boolean isChecked) {
        List<CategoryCreateOrder> updatedList = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            CategoryCreateOrder categoryCreateOrder = getItem(i);
            // Applies isChecked to every row, whether or not in lite mode.
            categoryCreateOrder.setSelected(isChecked);
            updatedList.add(categoryCreateOrder);
        }
        mCategoryDao.updateInTx(updatedList);
    }

    @Override
    public boolean isAllSelected() {
        // As in the other adapters, empty categories do not count against all-selected.
        for (int i = 0; i < getCount(); i++) {
            if (!getItem(i).getSelected() && getCategorySize(i) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isChildSelected(final int position) {
        return getItem(position).getSelected();
    }


}
