/*
 * List adapter that shows three rows, one per fixed label, each inflated from the item layout with
 * no text bound to it.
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

public class CreateComposeAdapter extends ArrayAdapter<String>
{
	private int mResItem;
	private int mResHeader;
	private LayoutInflater mInflater;

	public CreateComposeAdapter(Context context, int resource, int resHeader, CategoryCreate trial)
	{
		super(context, resource, getItems(trial));
		mResItem = resource;
		mResHeader = resHeader;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the same three labels whatever the trial holds, so getCount is 3.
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

		// Setting a null listener still marks the row clickable, so the row absorbs taps instead
		// of triggering the list's item click.
		v.setOnClickListener(null);

		return v;
	}
}
