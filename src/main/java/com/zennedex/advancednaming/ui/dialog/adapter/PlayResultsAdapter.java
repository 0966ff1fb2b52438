/*
 * Renders result rows that pair a text from the list with the icon resource at the same index,
 * each drawn over a top-line background. Only the second row also shows the size of the recording
 * file, and rendering it records that size and whether it exceeds 5 MB, which callers read through
 * the getters afterwards.
 */
package com.zennedex.advancednaming.ui.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.util.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lannotra.therapylib.util.DeprecatedWrapper;

public class PlayResultsAdapter extends ArrayAdapter {

    /**
     * Drawable resource ids indexed by row position; it needs at least as many entries as the
     * result list.
     */
    ArrayList<Integer> mPics;
    /**
     * Only ever set to true, so once a render of row 1 sees more than 5 MB it stays set for this
     * adapter.
     */
    private boolean isMoreThanFiveMb = false;
    private float size;

    public PlayResultsAdapter(Context ctx, int res, int id, List<String> results, ArrayList<Integer> pics) {
        super(ctx, res, id, results);
        mPics = pics;
    }

    public boolean isMoreThanFiveMb() {
        return isMoreThanFiveMb;
    }

    public float getSize() {
        return size;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);



        ImageView imageView = (ImageView) v.findViewById(R.id.iv_dialog);
        imageView.setImageDrawable(DeprecatedWrapper.getDrawable(mPics.get(position), getContext()));

        TextView totalRecordingsTv = (TextView) v.findViewById(R.id.textSecondary);
        View background = v.findViewById(R.id.background);
        background.setBackgroundResource(R.drawable.nt_line_top);

        if (position == 1) {
            File file = new File(PathUtil.getRecordFile(getContext()));
            if (file.exists()) {
                // Integer division before the float step truncates to three decimals of a
                // mebibyte: 6,291,456 bytes gives 6,291,456,000 / 1024 / 1024 = 6000, then 6.0.
                size = (file.length() * 1000) / 1024 / 1024 / 1000f;

                if (size > 5) {
                    isMoreThanFiveMb = true;
                }
                totalRecordingsTv.setVisibility(View.VISIBLE);
                totalRecordingsTv.setText(getContext().getString(R.string.TotalRecordings, String.format("%.2f", size)));
            }
        } else {
            totalRecordingsTv.setVisibility(View.GONE);
        }
        return v;
    }
}
