/*
 * List adapter for three fixed labels, each shown in the action TextView of a newly inflated row.
 */
package com.zennedex.advancednaming.ui.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;

import java.util.ArrayList;
import java.util.List;

public class CreateExpandAdapter extends ArrayAdapter<String>
{
	private int mResItem;
	private int mResHeader;
	private LayoutInflater mInflater;

	public CreateExpandAdapter(Context context, int resource, int resHeader, CategoryCreate trial)
	{
		super(context, resource, getItems(trial));
		mResItem = resource;
		mResHeader = resHeader;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * The labels do not depend on the trial: position 0 is WHERE, 1 is WHY and 2 is WHEN.
	 */
	private static List<String> getItems(CategoryCreate trial)
	{
		ArrayList<String> results = new ArrayList<>();
		results.add("WHERE");
		results.add("WHY");
		results.add("WHEN");

		return results;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = mInflater.inflate(mResItem, null, false);

		// The item layout must contain R.id.action; otherwise findViewById returns null and
		// setText throws.
		TextView text = (TextView) v.findViewById(R.id.action);

		text.setText(getItem(position));

		// A null listener still makes the row clickable, so taps stop at the row rather than
		// reaching the list's item click.
		v.setOnClickListener(null);

		return v;
	}
}
