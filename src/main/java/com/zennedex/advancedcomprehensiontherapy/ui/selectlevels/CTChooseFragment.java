/*
 * Shows the level list for one therapy mode and keeps a select-all checkbox in step with it. The
 * mode from the arguments picks the level type name given to a LevelSelectPresenter. That
 * presenter is built in setListeners and from then on owns the list, its database writes and the
 * save on pause. The fragment listens on the default EventBus from onCreate or onResume until
 * onPause for select-all state and hint messages, and passes checkbox clicks to the presenter as
 * MessageSelectAll.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels._messages.MessageSelectAll;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels._messages.MessageSelectedAllState;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels._messages.MessageShowHint;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.hint.HintDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.category.BaseCategoryFragment;

public class CTChooseFragment extends BaseCategoryFragment {

    public static final String ARG_MODE = "ARG_MODE";
    /**
     * Indexed by mode, 1 to 3; index 0 holds the empty string for a mode of zero.
     */
    String[] TYPES = {"", "Identify", "Build", "Follow"};

    int mode;

    LevelSelectPresenter mListPresenter;

    /**
     * The mode goes into the arguments Bundle, where onCreate reads it back, so it survives the
     * system recreating the fragment.
     */
    public static CTChooseFragment newInstance(int mode) {
        CTChooseFragment fragment = new CTChooseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getArguments().getInt(ARG_MODE);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens in onCreate and is dropped in onPause, so this only re-registers
        // after a pause; the check avoids the exception EventBus throws on a second register of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // mListPresenter is created in setListeners, so this expects the views to be set up; its
        // onPause saves the selection before events stop.
        mListPresenter.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListPresenter.onDestroy();
    }

    @Override
    protected void onCategoryClick(View v, int position, long id) {
        updateSelectAllCheckBox();
    }

    @Subscribe
    public void onBindSelectAll(MessageSelectedAllState message) {
        // A checked box stays checked until nothing is selected, and an unchecked box becomes
        // checked only once everything is selected; e.g. with 5 levels all selected and 2 then
        // cleared, 3 remain, so the box stays checked.
        boolean checked;
        if (mSelectAllCheckBox.isChecked()) {
            checked = !message.isZeroSelected();
        } else {
            checked = message.isAllSelected();
        }
        mSelectAllCheckBox.setChecked(checked);
    }

    @Subscribe
    public void onShowHint(MessageShowHint message) {
        HintDialog dialog = HintDialog.newInstance(message.getResId(), message.getLevelName());
        dialog.show(getChildFragmentManager(), "HINT_DIALOG");
    }

    @Override
    protected boolean isCategorySelectionValid() {
        for (int i = 0; i < mListPresenter.getCount(); i++) {
            if (mListPresenter.isChildSelected(i))
                return false;
        }
        return true;
    }

    @Override
    protected int getSelectAllBg() {
        return R.drawable.bg_custom_checkbox;
    }

    @Override
    protected int getListBackground() {
        return R.drawable.bg_blue_round;
    }

    @Override
    protected int getSelectAllTextColor() {
        return R.color.tl_red;
    }

    @Override
    protected void setListeners(View v) {
        if (mIsLite) {
            mSelectAllCheckBox.setVisibility(View.GONE);
            mSelectAllText.setVisibility(View.GONE);
        }

        mSelectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the label go through the same handling as taps on the checkbox.
                performClick(mSelectAllCheckBox);
            }
        });

        mSelectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSelectAllText.setText(isChecked ? lannotra.therapylib.R.string.deselect_all
                        : lannotra.therapylib.R.string.select_all);
            }
        });

        mSelectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checkbox state after the click has toggled it, so true selects every
                // level and false clears them all.
                mListPresenter.onSelectAll(new MessageSelectAll(mSelectAllCheckBox.isChecked()));
            }
        });

        // TYPES[mode] turns the mode into the level type name the presenter loads and saves by.
        mListPresenter = new LevelSelectPresenter(TherapyApplication.getInstance(), mListView, TYPES[mode]);

        updateSelectAllCheckBox();
    }

    @Override
    protected void goToFirstSelected() {

    }

    @Override
    protected void updateSelectAllCheckBox() {

    }
}
