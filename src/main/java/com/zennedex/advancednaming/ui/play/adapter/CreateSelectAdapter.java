/*
 * List adapter whose three items are the trial's three correct answers, shown as plain inflated
 * rows without their text.
 */
package com.zennedex.advancednaming.ui.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zennedex.advancednaming.model.database.dao.CategoryCreate;

import java.util.ArrayList;
import java.util.List;

public class CreateSelectAdapter extends ArrayAdapter<String>
{
    private int mResItem;
    private int mResHeader;
    private LayoutInflater mInflater;

    public CreateSelectAdapter(Context context, int resource, int resHeader, CategoryCreate trial)
    {
        super(context, resource, getItems(trial));
        mResItem = resource;
        mResHeader = resHeader;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Reads the trial's correct values in the order 1, 2, 3; a null trial throws here, during
     * construction.
     */
    private static List<String> getItems(CategoryCreate trial)
    {
        ArrayList<String> results = new ArrayList<>();
        results.add(trial.getCorrectWhat1());
        results.add(trial.getCorrectWhat2());
        results.add(trial.getCorrectWhat3());

        return results;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = mInflater.inflate(mResItem, null, false);

        // A null listener still sets the row clickable, so the row absorbs taps rather than the
        // list.
        v.setOnClickListener(null);

        return v;
    }
}
