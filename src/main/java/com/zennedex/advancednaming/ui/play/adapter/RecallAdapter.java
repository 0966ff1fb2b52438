/*
 * List adapter showing three fixed label rows, each inflated anew with no text bound.
 */
package com.zennedex.advancednaming.ui.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zennedex.advancednaming.model.database.dao.CategoryCreate;

import java.util.ArrayList;

public class RecallAdapter extends ArrayAdapter<String>
{
	private int mResItem;
	private int mResHeader;
	private LayoutInflater mInflater;

	public RecallAdapter(Context context, int resource, int resHeader, CategoryCreate trial)
	{
		super(context, resource, getItems(trial));
		mResItem = resource;
		mResHeader = resHeader;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Gives the same three labels for every trial, so the list holds 3 items.
	 */
	private static ArrayList<String> getItems(CategoryCreate trial)
	{
		ArrayList<String> items = new ArrayList<>();
		items.add("WHERE");
		items.add("WHY");
		items.add("WHEN");

		return items;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		// The passed-in view is replaced by a new inflation on each call, so no row is recycled.
		view = mInflater.inflate(mResItem, null, false);

		// A null listener still makes the row clickable, which keeps taps from reaching the list's
		// item click.
		view.setOnClickListener(null);

		return view;
	}
}
