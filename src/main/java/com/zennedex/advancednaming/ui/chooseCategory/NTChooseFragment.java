/*
 * Shows a selectable category list for one exercise mode and keeps a select-all checkbox in step
 * with it. newInstance stores the mode as an argument and onCreate reads it back. The mode picks
 * both the adapter built in setListeners and the message shown in the lite dialog. The hosting
 * activity is taken as a Session in onAttach, and its DAO session feeds the adapter, so
 * setListeners has to run after onAttach. Row clicks toggle one category through the adapter and
 * then recompute the select-all state, while clicks on the checkbox select or clear every row.
 */
package com.zennedex.advancednaming.ui.chooseCategory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.chooseCategory.adapter.BaseCategoryAdapter;
import com.zennedex.advancednaming.ui.chooseCategory.adapter.ChooseCategoryCompareAdapter;
import com.zennedex.advancednaming.ui.chooseCategory.adapter.ChooseCategoryCreateAdapter;
import com.zennedex.advancednaming.ui.chooseCategory.adapter.ChooseCategoryDescribeAdapter;
import com.zennedex.advancednaming.ui.chooseCategory.adapter.ChooseCategoryGenerateAdapter;
import com.zennedex.advancednaming.ui.play.Session;
import com.zennedex.advancednaming.util.PrefUtil;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.category.BaseCategoryFragment;
import lannotra.therapylib.ui.dialog.LiteUtil;

public class NTChooseFragment extends BaseCategoryFragment {
    /**
     * Bundle key under which newInstance stores the mode and onCreate reads it back.
     */
    public static final String ARG_MODE = "ARG_MODE";
    /**
     * Assigned only in setListeners; every other override here dereferences it, so they depend on
     * setListeners having run first.
     */
    BaseCategoryAdapter mListAdapter;
    /**
     * Holds one of the btn_* view ids from R.id, and is compared against them to choose the
     * adapter and the lite message.
     */
    int mode;
    private Session mDaoListener;

    public NTChooseFragment() {
        super();
    }

    public static NTChooseFragment newInstance(final int mode) {
        NTChooseFragment fragment = new NTChooseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to have been created through newInstance, which is where ARG_MODE
        // is put into the arguments.
        mode = getArguments().getInt(ARG_MODE);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        try {
            // The cast fails for an activity that is not a Session, and the exception is rethrown
            // with its own message; onDetach clears the reference again.
            mDaoListener = (Session) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement PlayResultsDialogListener.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mDaoListener = null;
    }

    @Override
    protected void goToFirstSelected() {
        // Scrolls the list to the first selected row; with none selected, the list is left where
        // it is.
        for (int i = 0; i < mListAdapter.getCount(); i++) {
            if (mListAdapter.isChildSelected(i)) {
                mListView.setSelection(i);
                break;
            }
        }
    }

    @Override
    protected void onCategoryClick(final View view, final int position, final long id) {
        // In lite builds, a row the adapter marks as not clickable opens the full-version dialog
        // instead of toggling.
        if (mIsLite && !mListAdapter.isClickable(position)) {
            LiteUtil.showFullOnlyDialog(getContext(), getChildFragmentManager(), getLiteMessage(), null, PrefUtil.isLinksEnabled(TherapyApplication.getInstance()));
        } else {
            // ArrayAdapter reports each row's position as its id, so the cast id is the row
            // position handed to the adapter.
            mListAdapter.toogleSelection((int) id);
            updateSelectAllCheckBox();
        }
    }

    /**
     * Maps the mode to the string shown in the full-version dialog. Generate and describe modes
     * share one message, compare and create each have their own, and any other mode gives -1.
     */
    private int getLiteMessage() {
        if (mode == R.id.btn_generate || mode == R.id.btn_generate_hint) {
            return R.string.message_full_category;
        } else if (mode == R.id.btn_describe || mode == R.id.btn_describe_hint) {
            return R.string.message_full_category;
        } else if (mode == R.id.btn_compare || mode == R.id.btn_compare_hint) {
            return R.string.message_full_level;
        } else if (mode == R.id.btn_create || mode == R.id.btn_create_hint) {
            return R.string.message_full_verb_set;
        }
        return -1;
    }

    @Override
    protected void updateSelectAllCheckBox() {
        boolean isCategorySelected = false;
        // A checked box stays checked while the selection is still valid, and an unchecked box
        // turns checked only once every non-empty row is selected. For example, with three rows
        // all selected and the box checked, deselecting one row leaves two selected, so
        // isCategorySelectionValid returns true and the box stays checked; deselecting all three
        // turns it off.
        if (mSelectAllCheckBox.isChecked()) {
            isCategorySelected = isCategorySelectionValid();
        } else {
            isCategorySelected = mListAdapter.isAllSelected();
        }
        mSelectAllCheckBox.setChecked(isCategorySelected);
    }

    @Override
    protected boolean isCategorySelectionValid() {
        // In lite mode only the first row counts; otherwise any one selected row makes the
        // selection valid.
        if (mIsLite) {
            return mListAdapter.isChildSelected(0);
        } else {
            for (int i = 0; i < mListAdapter.getCount(); i++) {
                if (mListAdapter.isChildSelected(i)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    protected int getSelectAllBg() {
        return R.drawable.nt_choose_category_checkbox;
    }

    @Override
    protected int getSelectAllTextColor() {
        return android.R.color.black;
    }

    @Override
    protected int getListBackground() {
        return R.drawable.bg_round_gold;
    }

    @Override
    protected void setListeners(View view) {
        super.setListeners(view);

        mListAdapter = getAdapter();
        mListView.setAdapter(mListAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> arg0, final View view, final int position, final long id) {
                onCategoryClick(view, position, id);
            }
        });

        // Select-all is hidden in lite mode and in create mode, where a row tap clears every other
        // row first.
        if (mIsLite || mode == R.id.btn_create || mode == R.id.btn_create_hint) {
            mSelectAllCheckBox.setVisibility(View.GONE);
            mSelectAllText.setVisibility(View.GONE);
        }

        mSelectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // By the time onClick runs, the checkbox has already flipped, so isChecked here is
                // the state the user just chose.
                if (!mSelectAllCheckBox.isChecked()) {
                    mListAdapter.deselectAll();
                } else {
                    mListAdapter.selectAll();
                }
            }
        });

        // Runs after the adapter is attached, so the box starts out matching the stored
        // selections.
        updateSelectAllCheckBox();

    }

    /**
     * Builds the adapter for the current mode, each reading its rows through the host's DAO
     * session. Compare and create use their own item layouts, and a mode matching none of the
     * buttons returns null.
     */
    private BaseCategoryAdapter getAdapter() {
        if (mode == R.id.btn_generate || mode == R.id.btn_generate_hint) {
            return new ChooseCategoryGenerateAdapter(getContext(), R.layout.nt_choose_category_list_item, mDaoListener.getDaoSession());
        } else if (mode == R.id.btn_describe || mode == R.id.btn_describe_hint) {
            return new ChooseCategoryDescribeAdapter(getContext(), R.layout.nt_choose_category_list_item, mDaoListener.getDaoSession());
        } else if (mode == R.id.btn_compare || mode == R.id.btn_compare_hint) {
            return new ChooseCategoryCompareAdapter(getContext(), R.layout.choose_category_compare_item, mDaoListener.getDaoSession());
        } else if (mode == R.id.btn_create || mode == R.id.btn_create_hint) {
            return new ChooseCategoryCreateAdapter(getContext(), R.layout.choose_category_create_list_item, mDaoListener.getDaoSession());
        } else {
            return null;
        }
    }
}
