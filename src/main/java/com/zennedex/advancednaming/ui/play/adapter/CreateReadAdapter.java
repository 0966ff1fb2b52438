/*
 * List adapter that shows each InputCreate's who and what in two TextViews, caching them in a
 * ViewHolder stored as the row's tag. Rows with no usable text are made invisible. Each position
 * is its own view type, so a recycled row only comes back for the position that built it.
 */
package com.zennedex.advancednaming.ui.play.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.InputCreate;

import java.util.List;

public class CreateReadAdapter extends ArrayAdapter<InputCreate>
{
	private int mResItem;
	private LayoutInflater mInflater;

	class ViewHolder
	{
		TextView mWho;
		TextView mWhat;

		public ViewHolder(View v)
		{
			mWho = (TextView) v.findViewById(R.id.who);
			mWhat = (TextView) v.findViewById(R.id.what);
		}

	}

	public CreateReadAdapter(Context context, int resource, List<InputCreate> inputs)
	{
		super(context, resource, inputs);
		mResItem = resource;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		ViewHolder holder;
		if (view != null)
		{
			holder = (ViewHolder) view.getTag();
		}
		else
		{
			view = mInflater.inflate(mResItem, null, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}

		InputCreate input = getItem(position);

		holder.mWho.setText(input.getWho());
		holder.mWhat.setText(input.getWhat());

		// The row is hidden when who is null, or when who is empty and what is null or empty; for
		// example, who "" with what "cup" stays visible.
		if( input.getWho() == null || (TextUtils.isEmpty(input.getWho()) && (input.getWhat() == null || TextUtils.isEmpty(input.getWhat() ))))
		{
			view.setVisibility(View.INVISIBLE);
		}

		view.setOnClickListener(null);

		return view;
	}

	@Override
	public int getViewTypeCount()
	{
		// ListView needs at least one view type, so an empty list still reports 1, while three
		// inputs give three types.
		return Math.max(1, getCount());
	}

	@Override
	public int getItemViewType(int position)
	{
		return position;
	}
}
