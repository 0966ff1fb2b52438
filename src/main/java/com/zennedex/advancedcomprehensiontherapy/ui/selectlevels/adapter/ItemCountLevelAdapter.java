/*
 * Extends the base level list with a count of each level's entries on every row, formatted through
 * the level_item_count_pattern string. It keeps the base selection, hint and lite rules, but needs
 * its own row holder with the extra count view.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNameProperties;

import java.util.ArrayList;

import lannotra.therapylib.util.DeprecatedWrapper;

public class ItemCountLevelAdapter<T extends LevelNameProperties> extends BaseLevelAdapter<T> {
    public ItemCountLevelAdapter(Context context, int resource, ArrayList<T> objects) {
        super(context, resource, objects);
    }

    /**
     * Repeats the base getView but creates a LevelCountedHolder. bindView below casts the holder,
     * and the base version would build a plain LevelHolder that fails that cast.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LevelCountedHolder holder;

        if (convertView != null) {
            holder = (LevelCountedHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, mResId, null);
            holder = new LevelCountedHolder(convertView);
            convertView.setTag(holder);
        }

        // Both branches set a color so that a recycled row does not keep the color of its previous
        // item.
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

    @Override
    protected void bindView(LevelHolder holder, int position) {
        T data = getItem(position);
        LevelCountedHolder holder1 = (LevelCountedHolder) holder;

        holder1.mTvName.setText(getLevelName(data));
        holder1.mCbSelected.setChecked(data.getSelected());
        // Shows the size of the entry list: a level with 12 entries gets the pattern filled with
        // 12.
        holder1.mTvCount.setText(getLevelSize(position));

        if (isLite && data.getName().contains("Trial")) {
            holder.mBtnHint.setVisibility(View.INVISIBLE);
        } else {
            holder.mBtnHint.setVisibility(View.VISIBLE);
        }
        // The position is reset on every bind because recycled rows move between positions.
        holder.mBtnHint.setTag(position);

        holder1.mBtnHint.setOnClickListener(onHintClickListener);
    }

    private String getLevelSize(int position) {
        return mContext.getString(R.string.level_item_count_pattern,
                getItem(position).getLevelEntries().size());
    }

    /**
     * Adds the count text view to the base holder. A recycled row always holds this type, because
     * only this adapter's getView creates its rows.
     */
    protected class LevelCountedHolder extends LevelHolder {
        TextView mTvCount;

        public LevelCountedHolder(View view) {
            super(view);
            mTvCount = (TextView) view.findViewById(R.id.tv_level_count);
        }
    }
}
