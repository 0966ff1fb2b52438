/*
 * Carries four references together: the select-all label, the select-all checkbox, a category list
 * adapter and a context. The constructor stores each argument as given, with no null checks, and
 * each getter returns the same reference it was given. No setter exists, so the values stay fixed
 * after construction.
 */
package com.zennedex.advancednaming.ui.chooseCategory;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zennedex.advancednaming.ui.chooseCategory.adapter.BaseCategoryAdapter;

public class MessageInitCategory {
    private TextView mSelectAllText;
    private AppCompatCheckBox mSelectAllCheckBox;
    private BaseCategoryAdapter mAdapter;
    private Context mContext;

    public MessageInitCategory(final TextView selectAllText,
                               final AppCompatCheckBox selectAllCheckBox,
                               final BaseCategoryAdapter adapter,
                               final Context context) {
        this.mSelectAllText = selectAllText;
        this.mSelectAllCheckBox = selectAllCheckBox;
        this.mAdapter = adapter;
        this.mContext = context;
    }

    public TextView getmSelectAllText() {
        return mSelectAllText;
    }

    public AppCompatCheckBox getmSelectAllCheckBox() {
        return mSelectAllCheckBox;
    }

    public BaseCategoryAdapter getmAdapter() {
        return mAdapter;
    }

    public Context getmContext() {
        return mContext;
    }
}
