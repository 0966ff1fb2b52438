/*
 * Base list adapter for category rows loaded through the greenDAO session, where each row carries
 * a selected flag. Subclasses supply the rows, the size of each row's word list and the selection
 * rules, and this class adds the shared checks on top. selectAll and deselectAll write through
 * bindAll and then redraw the list.
 */
package com.zennedex.advancednaming.ui.chooseCategory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.zennedex.advancednaming.model.database.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public abstract class BaseCategoryAdapter<T> extends ArrayAdapter<T> {

    /**
     * Evaluates to true as written, so each lite branch in these adapters is the one taken.
     */
    protected static final boolean isLite="lite".toLowerCase().contains("lite");
    /**
     * Set by each subclass constructor after super returns; bindAll and toogleSelection write
     * through it.
     */
    protected AbstractDao mCategoryDao;
    protected Context mContext;
    protected DaoSession mDaoSession;
    protected LayoutInflater mInflater;
    protected int mResource;

    public BaseCategoryAdapter(final Context context, final int resource, final List<T> categoryList, final DaoSession daoSession) {
        super(context, resource, categoryList);
        this.mContext = context;
        this.mDaoSession = daoSession;
        this.mResource = resource;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns true unless some selected row also has words. For example, a selected row of size 0
     * and an unselected row of size 5 still give true.
     */
    public boolean isCategorySelectionEmpty() {
        for (int i = 0; i < getCount(); i++) {
            if (isChildSelected(i) && getCategorySize(i) != 0) {
                return false;
            }
        }
        return true;
    }

    public void selectAll() {
        bindAll(true);
        notifyDataSetChanged();
    }

    public void deselectAll() {
        bindAll(false);
        notifyDataSetChanged();
    }

    public boolean isClickable(final int position) {
        // Outside lite every row is clickable; in lite only the first row is.
        return !isLite || position == 0;
    }

    protected abstract int getCategorySize(final int position);

    public abstract boolean isChildSelected(final int position);

    protected abstract void bindAll(final boolean isChecked);

    public abstract boolean isAllSelected();

    public abstract void toogleSelection(int position);
}
