/*
 * Drives the "select all" control of the category list. A MessageInitCategory event supplies the
 * context, adapter, checkbox and label; the presenter then attaches itself as click and check
 * listener and syncs the checkbox. Toggle events change one item and resync, while checkbox or
 * label clicks select or deselect everything. MessageDeleteCurrentSession deletes stored sessions.
 * The init event must arrive before any toggle or click, since those fields start null.
 */
package com.zennedex.advancednaming.ui.chooseCategory;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.ui.chooseCategory.adapter.BaseCategoryAdapter;
import com.zennedex.advancednaming.util.SessionUtil;

import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;

public class ChooseCategoryPresenter extends BasePresenter implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private BaseCategoryAdapter mAdapter;
    private Context mContext;
    private TextView mSelectAllText;
    private AppCompatCheckBox mSelectAllCheckBox;
    private DaoSession mDaoSession;

    public ChooseCategoryPresenter(DaoSession daoSession) {
        this.mDaoSession = daoSession;
    }

    @Override
    public void onDestroy() {
        // release references so they can be garbage collected
        mDaoSession = null;
        mContext = null;
        mSelectAllText = null;
        mSelectAllCheckBox = null;
        mAdapter = null;
    }


    void onSelectAllChange(CompoundButton buttonView, boolean isChecked) {
        // Checked shows "deselect all", unchecked shows "select all".
        mSelectAllText.setText(isChecked ?
                mContext.getString(R.string.deselect_all) : mContext.getString(R.string.select_all));
    }

    /**
     * Reads the checkbox after the click has already flipped it, so a click that checks the box
     * selects every item.
     */
    void onSelectAll() {
        if (mSelectAllCheckBox.isChecked())
            mAdapter.selectAll();
        else
            mAdapter.deselectAll();
    }

    void onSelectAllText() {
        // setChecked fires onCheckedChanged, updating the label before the adapter is changed.
        mSelectAllCheckBox.setChecked(!mSelectAllCheckBox.isChecked());
        onSelectAll();
    }

    private void updateSelectAllCheckBox() {
        // While checked, the box stays checked only as long as isCategorySelectionEmpty returns
        // false. While unchecked, it becomes checked once every item is selected.
        boolean bool = mSelectAllCheckBox.isChecked()
                ? !mAdapter.isCategorySelectionEmpty() : mAdapter.isAllSelected();
        // setChecked triggers onCheckedChanged, so the label follows the new state.
        mSelectAllCheckBox.setChecked(bool);
    }

    @Subscribe
    public void onInitMessage(MessageInitCategory message) {
        mContext = message.getmContext();
        mAdapter = message.getmAdapter();
        mSelectAllCheckBox = message.getmSelectAllCheckBox();
        mSelectAllText = message.getmSelectAllText();
        // Clicks change the adapter, while checked-state changes only update the label.
        mSelectAllCheckBox.setOnClickListener(this);
        mSelectAllCheckBox.setOnCheckedChangeListener(this);
        mSelectAllText.setOnClickListener(this);
        updateSelectAllCheckBox();
    }

    @Subscribe
    public void onToogleSelection(MessageToggleSelection message) {
        // After toggling one item, the checkbox is recomputed from the adapter's new selection.
        mAdapter.toogleSelection(message.getId());
        updateSelectAllCheckBox();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.selectAllCheckBoxText) {
            onSelectAllText();
        } else if (id == R.id.selectAllCheckBox) {
            onSelectAll();
        }
    }

    @Subscribe
    public void deleteCurrentSession(MessageDeleteCurrentSession message) {
        // Uses the session and context given earlier; both are null after onDestroy.
        SessionUtil.deleteSessions(mDaoSession, mContext);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        onSelectAllChange(buttonView, isChecked);
    }
}
