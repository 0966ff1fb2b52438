/*
 * List adapter with three fixed label rows, each a freshly inflated item view with no text bound.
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

public class CreateRereadAdapter extends ArrayAdapter<String>
{
	private int mResItem;
	private int mResHeader;
	private LayoutInflater mInflater;

	public CreateRereadAdapter(Context context, int resource, int resHeader, CategoryCreate trial)
	{
		super(context, resource, getItems(trial));
		mResItem = resource;
		mResHeader = resHeader;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Returns WHERE, WHY and WHEN whatever the trial contains, giving a count of 3.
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

		// A null click listener still flags the row clickable, so its taps don't reach the list's
		// item click handling.
		v.setOnClickListener(null);

		return v;
	}
}
