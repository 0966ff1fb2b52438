/*
 * Base for the expandable list of passages grouped by category: it holds the passage rows per
 * group, the ids of selected children and a DAO for saving selection flags. Child position 0 in
 * each group is not a passage: updateSelection maps a child position to passage index minus one,
 * and getSelectedItems removes each group's first child id before returning the set.
 * toggleSelection keeps selection in memory, while updateSelection and deselectAll write it to the
 * database. In lite mode, rows outside group 0 that are not lite items are drawn grey.
 */
package lannotra.advreading.ui.chooseCategory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.HashSet;
import java.util.List;

import lannotra.advreading.R;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.Passages;
import lannotra.advreading.model.database.dao.PassagesDao;
import lannotra.therapylib.util.DeprecatedWrapper;

public abstract class ChooseCategoryAdapter extends BaseExpandableListAdapter {
    public static final long GROUP_ID = -100;

    protected LayoutInflater mInflater;
    protected Context mContext;
    protected DaoSession mDaoSession;
    protected List<List<Passages>> mItems;
    protected PassagesDao mPassagesDao;
    /**
     * Ids of selected children; getSelectedItems returns this same set, not a copy.
     */
    protected HashSet<Long> mSelectedItems = new HashSet<>();
    protected HashSet<Integer> mExpandedGroup = new HashSet<>();
    /**
     * This expression is always true, so the lite branches of bindChildView and isAllSelected are
     * the ones that run.
     */
    protected boolean isLite = "lite".toLowerCase().contains("lite");
    protected int mLevel;

    /**
     * initDao runs before initSelection; both are called from this constructor, before any
     * subclass field initializers run, so they must not rely on subclass fields being set.
     */
    public ChooseCategoryAdapter(Context context, DaoSession daoSession, int level) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mDaoSession = daoSession;
        mLevel = level;
        initDao();
        initSelection();
    }

    protected abstract void initDao();

    protected abstract void initSelection();

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    protected void bindChildView(ItemViewHolder holder, int groupPosition, int childPosition) {
        // With isLite false this leaves the row's background as inflated.
        if (isLite) {
            if (!(groupPosition == 0 || isLiteItem(childPosition, groupPosition))) {
                DeprecatedWrapper.setBackgroundForView(holder.mRoot,
                        DeprecatedWrapper.getDrawable(R.color.rt_light_grey, mContext));
            } else {
                DeprecatedWrapper.setBackgroundForView(holder.mRoot,
                        DeprecatedWrapper.getDrawable(android.R.color.white, mContext));
            }
        }
    }

    /**
     * The positions are not used; the id alone decides, and the change stays in memory until
     * updateSelection saves it.
     */
    public void toggleSelection(long id, int groupPosition, int childPosition) {
        if (mSelectedItems.contains(id)) {
            mSelectedItems.remove(id);
        } else {
            mSelectedItems.add(id);
        }
        notifyDataSetChanged();
    }

    public boolean isSelectionValid() {
        return mSelectedItems.size() > 0;
    }

    public boolean isChildSelected(int groupPosition, int childPosition) {
        return mSelectedItems.contains(getChildId(groupPosition, childPosition));
    }

    protected void updateSelection(long id, int groupPosition, int childPosition) {
        // Child positions run one ahead of the passage list, so child 3 is passage 2 of the group;
        // the saved flag mirrors membership in the set.
        Passages passage = (Passages) getChild(groupPosition, childPosition - 1);
        passage.setSelected(mSelectedItems.contains(id));
        mPassagesDao.update(passage);
    }

    public void deselectAll() {
        // Clears in memory and on each passage, then saves each group in one transaction.
        mSelectedItems.clear();
        for (int i = 0; i < getGroupCount(); i++) {
            for (int j = 0; j < mItems.get(i).size(); j++) {
                Passages passage = mItems.get(i).get(j);
                passage.setSelected(false);
            }
            mPassagesDao.updateInTx(mItems.get(i));
        }
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        boolean allSelected = true;
        if (isLite) {
            // The selected count less one must equal the number of lite passages at this level in
            // the database; six selected ids against five lite passages give true.
            allSelected = mSelectedItems.size() - 1 == getLiteItemsSize();
        } else {
            for (int i = 0; i < getGroupCount(); i++) {
                int childCount = getChildrenCount(i);
                for (int j = 0; j < childCount; j++) {
                    // break leaves only the inner loop; the outer loop goes on, but the result
                    // stays false.
                    if (!mSelectedItems.contains(getChildId(i, j))) {
                        allSelected = false;
                        break;
                    }
                }
            }
        }
        return allSelected;
    }

    protected int getLiteItemsSize() {
        List<Passages> list = mDaoSession.getPassagesDao()
                .queryBuilder()
                .where(PassagesDao.Properties.Lite.eq(true),
                        PassagesDao.Properties.Level.eq(mLevel))
                .list();
        return list.size();
    }

    public HashSet<Long> getSelectedItems() {
        for (int i = 0; i < getGroupCount(); i++) {
            // Removes each group's first child id from the live set, so isSelectionValid and
            // isAllSelected see the smaller set afterwards.
            mSelectedItems.remove(getChildId(i, 0));
        }
        return mSelectedItems;
    }

    protected abstract int getLiteItemsCount(int groupPosition);

    public abstract void selectAllGroup(int groupPosition);

    public abstract boolean isLiteItem(int childPosition, int groupPosition);

    /**
     * Does nothing by default.
     */
    public void updateSelectGroupCheckBox(int groupPosition) {};

    /**
     * Caches the group row's title and switch views so each is looked up once per row view.
     */
    static class GroupViewHolder {
        TextView mTitle;
        TextView mSwitch;

        public GroupViewHolder(View rootView) {
            mTitle = (TextView) rootView.findViewById(R.id.tv_group_title);
            mSwitch = (TextView) rootView.findViewById(R.id.tv_group_switch);
        }
    }

    static class ItemViewHolder {
        TextView mTitle;
        AppCompatCheckBox mSwitch;
        ImageView mIcon;
        View mRoot;

        TextView mWordCount;

        public ItemViewHolder(View rootView) {
            mTitle = (TextView) rootView.findViewById(R.id.tv_name);
            mSwitch = (AppCompatCheckBox) rootView.findViewById(R.id.cb_select);
            mIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
            mRoot = rootView.findViewById(R.id.list_item_root);

            mWordCount = (TextView) rootView.findViewById(R.id.wordCount);
        }
    }
}
