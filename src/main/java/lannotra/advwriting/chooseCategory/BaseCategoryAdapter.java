/*
 * Adapter that shows one checkbox row per Category and writes selection changes back through
 * CategoryDao. The mode chosen at construction decides which table supplies each category's item
 * count. It also decides how each row's title and count text are built. Bulk queries such as
 * isAllSelected and isCategorySelectionEmpty ignore categories whose count is zero. In lite mode,
 * only categories flagged as lite are changed by select-all and checked by isAllSelected. The help
 * icon on the "Taking Notes" row posts a MessageHelp on the default EventBus.
 */
package lannotra.advwriting.chooseCategory;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import lannotra.advwriting.R;
import lannotra.advwriting.chooseCategory.message.MessageHelp;
import lannotra.advwriting.database.dao.Category;
import lannotra.advwriting.database.dao.CategoryDao;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.MatchDao;
import lannotra.advwriting.database.dao.SpellDao;
import lannotra.advwriting.database.dao.TypeDao;
import lannotra.advwriting.database.dao.WriteDao;
import lannotra.advwriting.util.SessionUtil;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.DeprecatedWrapper;

public class BaseCategoryAdapter extends ArrayAdapter<Category> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected int mResource;
    protected DaoSession mDaoSession;
    protected CategoryDao mCategoryDao;
    /**
     * The literal "lite" always contains "lite", so this is true and every lite rule below
     * applies.
     */
    protected final static boolean isLite = "lite".toLowerCase().contains("lite");
    /**
     * Chooses the item table: 1 match, 2 spell, 3 type, 4 write; any other value makes every count
     * 0.
     */
    private final int mMode;
    private static final String CATEGORY_TRIAL = "*Trial*";

    public BaseCategoryAdapter(
            Context context, int resource, List<Category> list, DaoSession daoSession, int mode) {
        super(context, resource, list);
        mContext = context;
        mDaoSession = daoSession;
        mMode = mode;
        mCategoryDao = mDaoSession.getCategoryDao();
        mResource = resource;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Counts by loading all matching rows and taking the list size; spell rows must also meet
     * SessionUtil's letters condition.
     */
    protected int getCategorySize(int position) {
        final Category category = getItem(position);
        int result = 0;
        switch (mMode) {
            case 1:
                result = mDaoSession.getMatchDao().queryBuilder().where(
                        MatchDao.Properties.Category.eq(category.getCatName()))
                        .list().size();
                break;
            case 2:
                // quotes in the name are doubled so they stay inside the SQL literal
                result = mDaoSession.getSpellDao().queryRaw(
                        "WHERE " + SpellDao.Properties.Category.columnName + "='" + category.getCatName().replace("'", "''") + "' AND " + SessionUtil.getLettersCondition(), null).size();
                break;
            case 3:
                result = mDaoSession.getTypeDao().queryBuilder().where(
                        TypeDao.Properties.Category.eq(category.getCatName()))
                        .list().size();
                break;
            case 4:
                result = mDaoSession.getWriteDao().queryBuilder().where(
                        WriteDao.Properties.Category.eq(category.getCatName()))
                        .list().size();
                break;
        }
        return result;
    }

    public boolean isChildSelected(int childPosition) {
        final Category category = getItem(childPosition);
        return category.getSelected();
    }

    /**
     * In lite mode, only lite categories change, but every item is still passed to one updateInTx;
     * callers must redraw afterwards, as selectAll and deselectAll do.
     */
    protected void bindAll(boolean select) {
        final List<Category> list = new ArrayList<>();
        for (int i = 0; i < getCount(); ++i) {
            final Category category = getItem(i);
            if (!isLite || category.getLite()) {
                category.setSelected(select);
            }
            list.add(category);
        }
        mCategoryDao.updateInTx(list);
    }

    /**
     * A category blocks "all selected" only when it is unselected and has at least one item; an
     * empty adapter returns true.
     */
    public boolean isAllSelected() {
        if (isLite) {
            return isLiteAllSelected();
        }
        for (int i = 0; i < getCount(); ++i) {
            if (!getItem(i).getSelected() && getCategorySize(i) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same test as isAllSelected, but it looks only at lite categories.
     */
    private boolean isLiteAllSelected() {
        for (int i = 0; i < getCount(); ++i) {
            final Category category = getItem(i);
            if (category.getLite() && !category.getSelected() && getCategorySize(i) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBoxHolder holder;
        // A recycled row already carries its holder as a tag, so the findViewById lookups run once
        // per inflated view.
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

    /**
     * Persists the flipped flag right away and then redraws the rows.
     */
    public void toogleSelection(int position) {
        final Category category = getItem(position);
        category.setSelected(!category.getSelected());
        mCategoryDao.update(category);

        notifyDataSetChanged();
    }

    public class CheckBoxHolder {
        public TextView mTitle;
        public AppCompatCheckBox mSwitch;
        public TextView mWordCount;
        public View mHelp;
        public View mRoot;

        public CheckBoxHolder(View view) {
            mTitle = ((TextView) view.findViewById(R.id.categoryName));
            mSwitch = ((AppCompatCheckBox) view.findViewById(R.id.categoryCheckBox));
            mWordCount = ((TextView) view.findViewById(R.id.wordCount));
            mHelp = view.findViewById(R.id.help);
            mRoot = view.findViewById(R.id.root);
            // Match rows show an example string instead of a count, so the count column is widened
            // to a fixed dimension.
            if (mMode == 1) {
                Resources r = TherapyApplication.getInstance().getResources();
                ViewGroup.LayoutParams layoutParams = mWordCount.getLayoutParams();
                layoutParams.width = r.getDimensionPixelOffset(R.dimen.match_example_size);
                mWordCount.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * True when no selected category has items; for example, one selected category with a count of
     * 0 still counts as empty.
     */
    public boolean isCategorySelectionEmpty() {
        for (int i = 0; i < getCount(); ++i) {
            if (isChildSelected(i) && getCategorySize(i) != 0) {
                return false;
            }
        }
        return true;
    }

    public void sendFlurryStart() {}

    public void selectAll() {
        bindAll(true);
        notifyDataSetChanged();
    }

    public void deselectAll() {
        bindAll(false);
        notifyDataSetChanged();
    }

    private void bindView(final int position, CheckBoxHolder holder) {
        final Category category = getItem(position);
        holder.mTitle.setText(getCategoryText(category, position));
        holder.mWordCount.setText(getCountText(category, position));
        holder.mSwitch.setChecked(category.getSelected());
        boolean isNotes = category.getCatName().equals("Taking Notes");
        // INVISIBLE keeps the icon's space, so the columns line up on every row.
        holder.mHelp.setVisibility(isNotes ? View.VISIBLE : View.INVISIBLE);
        if (isNotes) {
            holder.mHelp.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    EventBus.getDefault().post(new MessageHelp(mContext.getString(R.string.notes_category_help)));
                }
            });
        }
        DeprecatedWrapper.setBackgroundColorForView(holder.mRoot, getBackgroundColor(category), mContext);
    }

    /**
     * Non-lite rows in lite mode are drawn gray; all other rows are white.
     */
    private int getBackgroundColor(Category category) {
        return (isLite && !category.getLite()) ? R.color.inactiveGray : android.R.color.white;
    }

    /**
     * Match mode shows the example with '|' turned into ',' (for example "a|b|c" becomes "a,b,c");
     * other modes format the count through words_count.
     */
    private String getCountText(Category category, int position) {
        final int length = getCategorySize(position);
        if (mMode != 1) { // not match
            return getContext().getString(R.string.words_count, String.valueOf(length));
        } else {
            final String example = category.getExample();
            return example.replaceAll("\\|", ",");
        }
    }

    /**
     * Modes 1 and 3 prefix a number, except for "*Trial*". Position 2 gives "3) Name" in mode 1,
     * but "2) Name" in lite mode 3, which uses the raw position.
     */
    private String getCategoryText(Category category, int position) {
        return (mMode == 1 || mMode == 3) && !category.getCatName().equals(CATEGORY_TRIAL) ?
                ((isLite && mMode == 3) ? position : (position + 1)) + ") " + category.getCatName()
                : category.getCatName();
    }

    public boolean isLiteItem(int childPosition) {
        return getItem(childPosition).getLite();
    }

    /**
     * Positions are 1-based, so selections at indexes 0 and 2 return [1, 3].
     */
    public List<Integer> getSelected() {
        final ArrayList<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < getCount(); ++i) {
            if (getItem(i).getSelected()) {
                numbers.add(i + 1);
            }
        }
        return numbers;
    }
}
