/*
 * Shows a list of strings as rows and sends clicks on every row to one listener given at
 * construction; that listener receives the clicked row view and must tell rows apart from it
 * alone.
 */
package com.zennedex.advancednaming.ui.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter {

    private View.OnClickListener mListener;

    public CategoryAdapter(Context context, int resource, int textViewResourceId, List<String> objects, View.OnClickListener listener) {
        super(context, resource, textViewResourceId, objects);
        mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass fills the row's text; the listener is set again on each call, so recycled
        // rows keep the same handler.
        View v = super.getView(position, convertView, parent);
        v.setOnClickListener(mListener);
        return v;
    }
}
