/*
 * List adapter of editable who/what rows backed by InputCreate entries. bindList pads an empty
 * input list with three blank entries. getView fills a row's text only when that row is first
 * inflated, and every position is its own view type, so a row is only recycled back to its own
 * position. Touching either field posts a keyboard message and then an animation message for that
 * row on the default EventBus.
 */
package com.zennedex.advancednaming.ui.play.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.InputCreate;
import com.zennedex.advancednaming.ui.play.message.MessageAnimation;
import com.zennedex.advancednaming.ui.play.message.MessageKeyboard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateVerbAdapter extends ArrayAdapter<InputCreate>
{
    private int mResItem;
    private LayoutInflater mInflater;

    class ViewHolder
    {
        EditText textWho;
        EditText textWhat;

        public ViewHolder(View v, final int position)
        {
            textWho = (EditText) v.findViewById(R.id.who);
            textWhat = (EditText) v.findViewById(R.id.what);

            // Shared by both fields, it captures the position the holder was built for; that
            // position stays right because rows are never recycled across positions.
            View.OnTouchListener onTouchListener = new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent)
                {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    {
                        EventBus.getDefault().post(new MessageKeyboard(true));
                        // Posted on finger lift: the keyboard message first, then the row's
                        // animation message with false.
                        EventBus.getDefault().post(new MessageAnimation(position, false));
                    }

                    // Returning false leaves the touch to the EditText, so the field still takes
                    // focus and places the cursor.
                    return false;
                }
            };

            textWho.setOnTouchListener(onTouchListener);

            textWho.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {

                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    // Redraws the who field after every edit.
                    textWho.invalidate();
                }
            });

            textWhat.setOnTouchListener(onTouchListener);
        }

    }

    public CreateVerbAdapter(Context context, int resource, List<InputCreate> inputs)
    {

        super(context, resource, bindList(inputs));
        mResItem = resource;
        mInflater = LayoutInflater.from(context);
    }

    private static List<InputCreate> bindList(List<InputCreate> src)
    {
        List<InputCreate> result;

        // An empty source gets three blank InputCreate rows, so the form shows three entries. A
        // non-empty list is used as it is, so the adapter and the caller share the same list
        // object.
        if (src.isEmpty())
        {
            result = new ArrayList<>();

            for (int i = 0; i < 3; i++)
            {
                result.add(new InputCreate());
            }

        }
        else
        {

            result = src;
        }

        return result;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        ViewHolder holder;

        if (view != null)
        {
            holder = (ViewHolder) view.getTag();
        }
        else
        {
            view = mInflater.inflate(mResItem, null, false);
            holder = new ViewHolder(view, position);
            view.setTag(holder);

            // Text is set only here, on first inflation; later calls return the cached row
            // untouched, which keeps whatever the user typed.
            InputCreate input = getItem(position);

            holder.textWho.setText(input.getWho());
            holder.textWhat.setText(input.getWhat());
        }

        return view;
    }

    @Override
    public int getViewTypeCount()
    {
        // One type per row; at construction bindList leaves at least three rows, so the count
        // starts above zero.
        return getCount();
    }

    @Override
    public int getItemViewType(int position)
    {
        return position;
    }
}
