/*
 * Expandable-list adapter in which every group starts with a synthetic header row at child
 * position 0, with the real items shifted one place down. Header rows use the id group - 100, for
 * example -100 for group 0 and -97 for group 3. These ids share mSelectedItems with the passage
 * ids, which lets one set drive both the row switches and the header switches. Whole-group
 * selection changes are written back to the passages table. Subclasses supply the group binding
 * and the item data.
 */
package lannotra.advreading.ui.chooseCategory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import lannotra.advreading.R;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.Passages;
import lannotra.therapylib.util.DeprecatedWrapper;

public abstract class GroupAdapter extends ChooseCategoryAdapter {

    /**
     * Offset between a child position and its index in the group's item list.
     */
    protected static final int POSITION_ENABLED = 1;

    public GroupAdapter(Context context, DaoSession daoSession, int mode) {
        super(context, daoSession, mode);
    }

    @Override
    public void onGroupExpanded(int gr) {
        super.onGroupExpanded(gr);
        // mExpandedGroup drives the "+"/"-" marker that subclasses draw, so the list is redrawn on
        // every expand and collapse.
        mExpandedGroup.add(gr);
        notifyDataSetChanged();

    }

    @Override
    public void onGroupCollapsed(int gr) {
        super.onGroupCollapsed(gr);
        mExpandedGroup.remove(gr);
        notifyDataSetChanged();

    }

    public void selectAllGroup(int gr){
        // The header id being present means the group was fully selected, so this tap deselects
        // it; otherwise the tap selects every row. The loop includes child 0, so the header id is
        // added or removed along with the rows.
        boolean isSelectAll = !mSelectedItems.contains(gr + -100L);
        for(int i = 0; i < getChildrenCount(gr); i++){
            long childId = getChildId(gr, i);

            if(isSelectAll){
                mSelectedItems.add(childId);
            }else{
                mSelectedItems.remove(childId);
            }
        }

        // Mirrors the new state into each Passages entity and persists the group's list through
        // updateInTx.
        for(int i = 0; i < mItems.get(gr).size(); i++){
            mItems.get(gr).get(i).setSelected(isSelectAll);
            mPassagesDao.updateInTx(mItems.get(gr));
        }
        notifyDataSetChanged();
    }

    public void updateSelectGroupCheckBox(int gr){
        boolean selected = true;
        // Starts at 1 to skip the header row. A group with no passages never enters the loop and
        // therefore gets its header id added.
        for(int i = POSITION_ENABLED; i < getChildrenCount(gr); i++){
            if(!isChildSelected(gr, i)){
                mSelectedItems.remove(getChildId(gr, 0));
                selected = false;
                break;
            }
        }

        if(selected){
            mSelectedItems.add(getChildId(gr,0));
        }

        notifyDataSetChanged();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.list_group_view,parent,false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder = (GroupViewHolder)convertView.getTag();
        }

        bindGroupView(groupViewHolder, groupPosition);
        return convertView;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.list_group_item, parent, false);
            itemViewHolder = new ItemViewHolder(convertView);
            convertView.setTag(itemViewHolder);
        }else{
            itemViewHolder = (ItemViewHolder)convertView.getTag();
        }

        // Position 0 is the header row; every other position is bound as a passage.
        switch (childPosition){
            case 0:
                bindHeader(groupPosition, itemViewHolder);
                break;
            default:
                bindChildView(itemViewHolder, groupPosition, childPosition);
                break;
        }


        return convertView;
    }

    /** Whether the row is available in the lite version; every row of the first group is. */
    @Override
    public boolean isLiteItem(int childPos, int groupPos){
        if((childPos>0 && ((Passages)getChild(groupPos, childPos -1)).getLite()) || groupPos == 0){
            return true;
        }
        return false;
    }

    protected abstract void bindGroupView(GroupViewHolder groupViewHolder, int groupPosition);

    protected void bindHeader(int groupPosition, ItemViewHolder itemViewHolder){
        // In lite mode, headers of groups other than 0 are drawn grey, since isLiteItem reports
        // them as unavailable.
        if(isLite && groupPosition !=0){
            DeprecatedWrapper.setBackgroundForView(itemViewHolder.mRoot,
                    DeprecatedWrapper.getDrawable(R.color.rt_light_grey, mContext));
        }else{
            DeprecatedWrapper.setBackgroundForView(itemViewHolder.mRoot,
                    DeprecatedWrapper.getDrawable(android.R.color.white, mContext));
        }

    }

}
