/*
 * Loads the categories and passages of one level from greenDAO and exposes them as header-prefixed
 * groups for GroupAdapter. initDao fills mCategories and mItems in parallel, so group index i
 * always refers to the same category in both lists. initSelection seeds mSelectedItems from the
 * persisted Selected flags and adds header ids for groups that are fully selected. In lite mode,
 * category 1 is placed first and holds every lite passage of the level. The select-all and toggle
 * paths update the shared set and persist the changed entities.
 */
package lannotra.advreading.ui.chooseCategory;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import lannotra.advreading.R;
import lannotra.advreading.model.database.dao.CategoryOrder;
import lannotra.advreading.model.database.dao.CategoryOrderDao;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.Passages;
import lannotra.advreading.model.database.dao.PassagesDao;
import lannotra.therapylib.util.DeprecatedWrapper;

public class LevelAdapter extends GroupAdapter {

	private List<CategoryOrder> mCategories;
	private CategoryOrderDao mCategoryDao;

	public LevelAdapter(Context context, DaoSession session, int mode) {
		super(context, session, mode);
	}

	/**
	 * Adds a group's header id when its selected count equals its passage count (childrenCount -
	 * 1). Example: 5 passages with 5 selected adds the header; a group with 0 passages also
	 * matches, since 0 == 0.
	 */
	protected void initSelection() {
		QueryBuilder<Passages> queryBuilder = mPassagesDao.queryBuilder();
		List<Passages> selectedWords = queryBuilder.where
				(PassagesDao.Properties.Selected.eq(true),
					PassagesDao.Properties.Level.eq(mLevel))
				.list();

        for(Passages w:selectedWords){
           mSelectedItems.add(w.getId());
        }

		for(int i = 0; i < getGroupCount(); i++){
			int selected = (int)mPassagesDao.queryBuilder()
					.where(PassagesDao.Properties.Selected.eq(true),
					PassagesDao.Properties.Level.eq(mLevel),
					PassagesDao.Properties.CategoryId.eq(mCategories.get(i).getId()))
					.count();
			if(getChildrenCount(i) -1 == selected){
				mSelectedItems.add(i + -100L);
			}
		}

		// Group 0 in lite mode holds the lite passages of every category, so its header is judged
		// on the count of selected lite passages across the level, not on category 1 alone.
		if(isLite){
			int selectedLiteCount = (int)mPassagesDao.queryBuilder()
					.where(PassagesDao.Properties.Selected.eq(true),
							PassagesDao.Properties.Level.eq(mLevel), PassagesDao.Properties.Lite.eq(true))
					.count();
			if(getChildrenCount(0) -1 == selectedLiteCount){
				mSelectedItems.add(-100L);
			}
		}
	}

	@Override
	protected void initDao() {
		mItems = new ArrayList<>();
		mPassagesDao = mDaoSession.getPassagesDao();
		mCategoryDao = mDaoSession.getCategoryOrderDao();
		QueryBuilder<CategoryOrder> queryBuilder = mCategoryDao.queryBuilder();
		// The raw condition appends GROUP BY CatName, so each category appears once no matter how
		// many passages at this level it joins to.
		queryBuilder.join(CategoryOrderDao.Properties.Id,
				Passages.class, PassagesDao.Properties.CategoryId)
				.where(new WhereCondition.StringCondition(PassagesDao.Properties.Level.columnName + " = " + mLevel +
						" GROUP BY " + CategoryOrderDao.Properties.CatName.columnName));
		queryBuilder.orderAsc(CategoryOrderDao.Properties.Id);
		mCategories = queryBuilder.list();

		// Fetches category 1 separately and prepends it. get(0) throws if that row is missing.
		if(isLite){
			CategoryOrder cat  = mCategoryDao.queryBuilder()
					.where(CategoryOrderDao.Properties.Id.eq(1))
					.list().get(0);
			mCategories.add(0, cat);
		}

		for(CategoryOrder cat : mCategories) {
            mItems.add(getOrderedItems(cat));
		}
	}

	private List<Passages> getOrderedItems(CategoryOrder cat){

		QueryBuilder<Passages> queryBuilder;
		// Category 1 is filled with the lite passages of the whole level rather than with its own
		// category's passages.
		if(cat.getId().equals(1L)){
			queryBuilder = mPassagesDao.queryBuilder()
					.where(PassagesDao.Properties.Level.eq(mLevel),
							PassagesDao.Properties.Lite.eq(true));
			queryBuilder.orderAsc(PassagesDao.Properties.WordsCount);
		}else {
			queryBuilder = mPassagesDao.queryBuilder()
					.where(PassagesDao.Properties.Level.eq(mLevel),
							PassagesDao.Properties.CategoryId.eq(cat.getId()));
		}

		// "First Chapters" is sorted by name alone; every other category is sorted by word count,
		// then name.
		if(cat.getCatName().equals("First Chapters")){
			queryBuilder.orderAsc(PassagesDao.Properties.Name);
		}else {
			queryBuilder.orderAsc(PassagesDao.Properties.WordsCount,
					PassagesDao.Properties.Name);
		}

		return queryBuilder.list();
	}

	@Override
	protected int getLiteItemsCount(int pos) {
		// Returns 0 once closeDb has nulled the DAO instead of failing.
		if(mPassagesDao == null){
			return 0;
		}
		QueryBuilder queryBuilder = mPassagesDao.queryBuilder();
		queryBuilder.where(PassagesDao.Properties.Lite.eq(true),
				PassagesDao.Properties.Level.eq(mLevel),
				PassagesDao.Properties.CategoryId.eq(mCategories.get(pos).getId()));
		return queryBuilder.list().size();
	}

	@Override
	public int getGroupCount() {
		return mItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
        // The +1 accounts for the header row at position 0.
        return mItems.get(groupPosition).size()+1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mItems.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Takes the raw list index, not a child position; callers subtract POSITION_ENABLED first.
		return mItems.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition+1;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		if(childPosition == 0){
			return groupPosition + -100L;
		}else {
			return mItems.get(groupPosition).get(childPosition -POSITION_ENABLED).getId();
		}
	}

	@Override
	protected void bindGroupView(GroupViewHolder groupViewHolder, int groupPosition) {
		groupViewHolder.mTitle.setText(mCategories.get(groupPosition).getCatName());
		groupViewHolder.mSwitch.setText(mExpandedGroup.contains(groupPosition)?"-":"+");
	}

	@Override
	protected void bindChildView(final ItemViewHolder itemViewHolder, int groupPosition, int childPosition){
		super.bindChildView(itemViewHolder,groupPosition,childPosition);
		Passages w =(Passages)getChild(groupPosition,childPosition - POSITION_ENABLED);
		itemViewHolder.mTitle.setText(w.getName());

		DeprecatedWrapper.setTextColorForTextView(itemViewHolder.mTitle,
				R.color.grey, mContext);
		itemViewHolder.mSwitch.setChecked(mSelectedItems.contains(w.getId()));
		String wordCount = mContext.getString(R.string.word_count,String.valueOf(w.getWordsCount()));
		itemViewHolder.mWordCount.setText(wordCount);
    }

	@Override
	protected void bindHeader(int groupPosition, ItemViewHolder itemViewHolder) {
		super.bindHeader(groupPosition, itemViewHolder);
		DeprecatedWrapper.setTextColorForTextView(itemViewHolder.mTitle, R.color.rt_dark_blue, mContext);
		itemViewHolder.mWordCount.setText(null);
		itemViewHolder.mTitle.setText(mContext.getString(R.string.categories_all, mCategories.get(groupPosition).getCatName()));
		itemViewHolder.mIcon.setImageDrawable(null);
		itemViewHolder.mSwitch.setChecked(mSelectedItems.contains(groupPosition + -100L));
	}

	/**
	 * In lite mode, only rows that pass isLiteItem are added. Since isLiteItem(0, j) is true only
	 * for j == 0, group 0's header is the only header id added. Outside lite mode, every row id,
	 * header ids included, is added and every passage is marked selected.
	 */
	public void selectAll(){
		if(isLite){
			for (int j = 0; j < getGroupCount(); j++) {
				for (int i = 0; i < getChildrenCount(j); i++) {
					if(isLiteItem(i,j)){
						long id = getChildId(j, i);
						mSelectedItems.add(id);
						if(i > 0) {
							mItems.get(j).get(i - POSITION_ENABLED).setSelected(true);
						}
					}
				}
			}
			mSelectedItems.add(-100L);
		}else {
			for (int j = 0; j < getGroupCount(); j++){
				for (int i = 0; i < getChildrenCount(j); i++) {
					long id = getChildId(j, i);
					mSelectedItems.add(id);
				}
			}
			for (int j = 0; j < getGroupCount(); j++) {
				for (int i = 0; i < mItems.get(j).size(); i++) {
					mItems.get(j).get(i).setSelected(true);
				}
			}
		}
		// Writes the Selected flags of every group back to the database in per-group transactions.
		for (int j = 0; j < getGroupCount(); j++) {
			mPassagesDao.updateInTx(mItems.get(j));
		}

		notifyDataSetChanged();
	}

	@Override
	public void toggleSelection(long id, int gr, int child) {
		super.toggleSelection(id, gr, child);
		// In lite mode, adds group 0's header id when the size of the selected set equals
		// getLiteItemsSize().
		boolean isAllLiteItemsSelected = isLite?getLiteItemsSize()==mSelectedItems.size():false;
		if(isAllLiteItemsSelected){
			mSelectedItems.add(-100L);
		}

		updateSelection(id, gr, child);
	}

	/**
	 * After this call, getLiteItemsCount returns 0 and any other DAO access would hit a null DAO.
	 */
	public void closeDb(){
		mDaoSession = null;
		mPassagesDao = null;
		mCategoryDao = null;
	}

	public String getGroupName(int gr) {
		return mCategories.get(gr).getCatName();
	}

	/**
	 * child is a child position counting the header row, so it must be at least 1.
	 */
	public String getChildName(int gr, int child) {
		return mItems.get(gr).get(child -POSITION_ENABLED).getName();
	}
}
