/*
 * Backs a list view of selectable levels and reports selection changes on the default EventBus.
 * getView reuses rows through a holder kept in each row's tag, then bindView fills in the name,
 * checkbox and hint button. The hint button's tag carries its row position back to showHint, which
 * gets a preview resource from the overridable getHintResId and posts a MessageShowHint. Every
 * single toggle goes through checkAllSelected, which posts a MessageSelectedAllState. Subclasses
 * hook in through getHintResId, bindAllSelection and the binding methods. In lite mode, only items
 * whose name contains "Trial" can be toggled or show a hint.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNameProperties;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels._messages.MessageSelectedAllState;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels._messages.MessageShowHint;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import lannotra.therapylib.util.DeprecatedWrapper;

import timber.log.Timber;

public class BaseLevelAdapter<T extends LevelNameProperties> extends ArrayAdapter<T> {
    private static final String TAG = "BaseLevelAdapter";
    protected static boolean isLite = "lite".toLowerCase().contains("lite");
    protected Context mContext;
    protected int mResId;
    /**
     * One listener serves every row's hint button; bindView sets the button's tag to the row
     * position, and that tag tells it which item's hint to show.
     */
    protected View.OnClickListener onHintClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showHint((Integer) view.getTag());
        }
    };

    /**
     * addAll must come before checkAllSelected so that the first posted state reflects the loaded
     * items. mContext is set before that call because subclass overrides of checkAllSelected run
     * from here and read it.
     */
    public BaseLevelAdapter(Context context, int resource, ArrayList<T> objects) {
        super(context, resource);
        mContext = context;
        mResId = resource;
        addAll(objects);
        checkAllSelected();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LevelHolder holder;

        // A recycled row already carries its holder in its tag. A new row is inflated and given
        // one, so the findViewById lookups run once per row view.
        if (convertView != null) {
            holder = (LevelHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, mResId, null);
            holder = new LevelHolder(convertView);
            convertView.setTag(holder);
        }

        // Both branches set a color because a recycled row would otherwise keep the color of the
        // item it showed before.
        if (isLite) {
            if (getItem(position).getName().contains("Trial")) {
                DeprecatedWrapper.setBackgroundColorForView(convertView, android.R
                        .color.white, mContext);
            } else {
                DeprecatedWrapper.setBackgroundColorForView(convertView, R.color.inactiveGray,
                        mContext);
            }
        }

        bindView(holder, position);

        return convertView;
    }

    protected void bindView(LevelHolder holder, int position) {
        T data = getItem(position);

        holder.mTvName.setText(getLevelName(data));
        holder.mCbSelected.setChecked(data.getSelected());

        if (isLite && data.getName().contains("Trial")) {
            holder.mBtnHint.setVisibility(View.INVISIBLE);
        } else {
            holder.mBtnHint.setVisibility(View.VISIBLE);
        }
        // The position is reset on every bind because recycled rows move between positions.
        holder.mBtnHint.setTag(position);
        holder.mBtnHint.setOnClickListener(onHintClickListener);
    }

    protected String getLevelName(T data) {
        if (!isLite) {
            return data.getLevelFullName();
        }

        if (data.getName().contains("Trial")) {
            return data.getName();
        } else {
            return data.getLevelFullName();
        }
    }

    /**
     * Returns 0, the same value Resources.getIdentifier gives when no resource matches. Subclasses
     * map a position to a preview drawable.
     */
    protected int getHintResId(int position) {
        return 0;
    }

    protected void showHint(int position) {
        // Lite mode passes the 0-based position; full mode shifts it to 1-based. For example,
        // position 0 looks up preview 1 in full mode and preview 0 in lite.
        int hintResId = getHintResId(isLite ? position : position + 1);
        sendMessageShowHint(hintResId, "Level " + getItem(position).getLevelFullName());
    }

    /**
     * For a locked lite item, returns false and changes nothing. Otherwise it flips the in-memory
     * flag, republishes the all/none state and redraws.
     */
    public boolean toggleSelection(int position) {
        T data = getItem(position);
        if (isLite && !data.getName().contains("Trial")) {
            return false;
        }
        data.setSelected(!data.getSelected());
        checkAllSelected();
        notifyDataSetChanged();
        return true;
    }


    /**
     * Any saving is left to bindAllSelection overrides, which receive the session.
     */
    public void selectAll(DaoSession session) {
        bindAllSelection(true, session);
        notifyDataSetChanged();
    }

    public void deselectAll(DaoSession session) {
        bindAllSelection(false, session);
        notifyDataSetChanged();
    }

    /**
     * Changes only the in-memory flags; the session is not used here.
     */
    protected void bindAllSelection(boolean isSelectAll, DaoSession session) {
        for (int i = 0; i < getCount(); i++)
            getItem(i).setSelected(isSelectAll);
    }

    /**
     * Recounts every item and posts both flags. For example, 3 items with 1 selected give
     * allSelected false and zeroSelected false, while an empty list gives true for both.
     */
    public boolean checkAllSelected() {
        int count = this.getCount();
        boolean allSelected = true, zeroSelected = true;
        int selectedCount = 0;
        for (int i = 0; i < count; i++) {
            if (!getItem(i).getSelected()) {
                allSelected = false;
            } else {
                selectedCount++;
            }
        }

        if (selectedCount != 0) {
            zeroSelected = false;
        }
        sendMessageSelectedAllState(allSelected, zeroSelected);
        return allSelected;
    }

    /**
     * Returns true only when at least one item is selected. The selected level numbers are logged
     * joined by commas: levels 2 and 5 log "2,5" once the trailing comma is deleted.
     */
    public boolean isSelectionCorrect(String currentActivity) {
        int count = this.getCount();
        StringBuilder levels = new StringBuilder();
        int selectedCount = 0;
        boolean isValid = false;
        for (int i = 0; i < count; i++) {
            if (getItem(i).getSelected()) {
                selectedCount++;
                levels.append(getItem(i).getLevelNumber());
                levels.append(",");
            }
        }
        if (selectedCount != 0) {
            Timber.d("isSelectionCorrect: " + levels.deleteCharAt(levels.length() - 1).toString());
            isValid = true;
        }
        return isValid;
    }

    public ArrayList<T> getAllItems() {
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            list.add(getItem(i));
        }
        return list;
    }

    /**
     * Holds the three child views of a row, found by id once when the row is inflated.
     */
    protected class LevelHolder {
        View mBtnHint;
        TextView mTvName;
        AppCompatCheckBox mCbSelected;

        public LevelHolder(View view) {
            mBtnHint = view.findViewById(R.id.iv_level_hint);
            mTvName = (TextView) view.findViewById(R.id.tv_level_name);
            mCbSelected = (AppCompatCheckBox) view.findViewById(R.id.cb_level_selected);
        }
    }

    /**
     * Returns the lowest selected index, or -1 when nothing is selected.
     */
    public int getFirstSelectedItemPosition() {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getSelected()) {
                return i;
            }
        }
        return -1;
    }

    protected void sendMessageShowHint(int hintResId, String levelName) {
        EventBus.getDefault().post(new MessageShowHint(hintResId, levelName));
    }

    protected void sendMessageSelectedAllState(boolean allSelected, boolean zeroSelected) {
        EventBus.getDefault().post(new MessageSelectedAllState(allSelected, zeroSelected));
    }

    /**
     * Not a plain getter: it recounts and posts a MessageSelectedAllState, just as
     * checkAllSelected does.
     */
    public boolean isAllSelected() {
        return checkAllSelected();
    }

    public boolean isChildSelected(int position) {
        return getItem(position).getSelected();
    }
}
