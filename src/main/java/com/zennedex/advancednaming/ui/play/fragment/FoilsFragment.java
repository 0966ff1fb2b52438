/*
 * Shows up to six foil words on a colored panel and reports taps over the default EventBus.
 * newInstance packs the color, values and correct index into the arguments. onCreateView reads
 * them back, binds the six TextViews, fills the first values.size() of them and hides the bottom
 * group when it is not used. A correct or all-correct tap posts the chosen text, plus a success
 * pool message when a specific answer exists; a wrong tap dims the foil and posts a failure pool
 * message, and the close button posts a hide-foil message.
 */
package com.zennedex.advancednaming.ui.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.FragmentFoilsBinding;
import com.zennedex.advancednaming.ui.base.BaseNamingFragment;
import com.zennedex.advancednaming.ui.play.Session;
import com.zennedex.advancednaming.ui.play.message.MessageFoilFragment;
import com.zennedex.advancednaming.ui.play.message.MessagePlayPool;
import com.zennedex.advancednaming.ui.play.message.MessageShowFoil;
import com.zennedex.advancednaming.ui.play.presenter.FoilsPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.util.DeprecatedWrapper;

/**
 * Fragment for foils in play mode.
 */
public class FoilsFragment extends BaseNamingFragment
{
    private static final String TAG = "FragmentFoils";

    public static final int INDEX_ALL_CORRECT = -1;

    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    private static final String ARG_COLOR = "ARG_COLOR";
    private static final String ARG_INDEX = "ARG_INDEX";
    private static final String ARG_VALUES = "ARG_VALUES";

    /**
     * Foil TextViews
     */
    TextView[] mTextFoils;

    /**
     * Index of the correct response, -1 if every response is accepted
     */
    private int mCorrectIndex;

    /**
     * Values for the foils
     */
    private ArrayList<String> mValues;

    /**
     * Color of the current foil list
     */
    private int mColor;

    private View rootView;

    private Bundle mSavedState;

    private FragmentFoilsBinding binding;

    /**
     * Factory static instance for foils
     * @param color Background color of the foil list
     * @param values List of foil values, up to six values
     * @param correctIndex Index of the correct value, may be suppressed with -1
     * @return Constructed and populated fragment
     */
    public static FoilsFragment newInstance(int color, ArrayList<String> values, int correctIndex)
    {
        // More than six values make onCreateView index past the six foils and throw; a null list
        // throws at its size check.
        FoilsFragment fragment = new FoilsFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_COLOR, color);
        args.putInt(ARG_INDEX, correctIndex);
        args.putStringArrayList(ARG_VALUES, values);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected BasePresenter createPresenter()
    {
        return new FoilsPresenter(((Session)getActivity()).getDaoSession());
    }

    @Override
    protected void sendFragmentReadyMessage()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mSavedState = savedInstanceState;

        onCreateFragment(savedInstanceState);

        mColor = getArguments().getInt(ARG_COLOR);

        binding = FragmentFoilsBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // bindView must run before the fill loop, because it creates mTextFoils.
        bindView();

        mCorrectIndex = getArguments().getInt(ARG_INDEX);
        mValues = getArguments().getStringArrayList(ARG_VALUES);

        // Only the first mValues.size() foils get text; the rest keep their layout text.
        for (int i = 0; i < mValues.size(); ++i)
        {
            mTextFoils[i].setText(mValues.get(i));
        }

        // The bottom group is hidden when the last filled foil lies outside it.
        if (mValues.isEmpty() || !isInBottomFoils(mTextFoils[mValues.size() - 1]))
        {
            //don't show if not needed
            binding.bottomFoils.setVisibility(View.GONE);
        }

        DeprecatedWrapper.setBackgroundColorForView(rootView.findViewById(R.id.root), mColor, getContext());

        // Consuming every touch on the root keeps taps on empty panel areas from reaching views
        // behind it.
        rootView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                //eat event
                return true;
            }
        });

        return rootView;
    }

    private boolean isInBottomFoils(View view)
    {
        // Walks every ancestor up to the top, so a foil nested at any depth inside the bottom
        // group still counts.
        for (ViewParent p = view.getParent(); p != null; p = p.getParent())
        {
            if (p == binding.bottomFoils)
            {
                return true;
            }
        }
        return false;
    }

    private void bindView() {
        // Foils
        TextView tvFoil1  = binding.tvFoil1;
        TextView tvFoil2 =  binding.tvFoil2;
        TextView tvFoil3 =  binding.tvFoil3;
        TextView tvFoil4 =  binding.tvFoil4;
        TextView tvFoil5 =  binding.tvFoil5;
        TextView tvFoil6 =  binding.tvFoil6;

        // Index i holds foil i+1, matching mValues index i, so value 0 goes to the first foil.
        mTextFoils = new TextView[6];
        mTextFoils[0] = tvFoil1;
        mTextFoils[1] = tvFoil2;
        mTextFoils[2] = tvFoil3;
        mTextFoils[3] = tvFoil4;
        mTextFoils[4] = tvFoil5;
        mTextFoils[5] = tvFoil6;

        for (TextView tf : mTextFoils)
        {
            tf.setOnClickListener(this::onFoilClick);
        }

        binding.ivClose.setOnClickListener(v -> onCloseClick());
    }

    /**
     * Close foils
     */
    public void onCloseClick()
    {
        // The fragment does not remove itself here; it only posts the hide message.
        EventBus.getDefault().post(new MessageShowFoil(false, 0));
    }

    /**
     * Handle foil clicks
     * @param view Clicked foil text view
     */
    void onFoilClick(View view)
    {
        // Correctness compares text, not position. With values [cat, dog] and index 1, tapping dog
        // posts dog and a true pool message, while tapping cat dims it and posts false. A
        // duplicate of the correct text also counts as correct, and an index outside the list
        // throws.
        if (mCorrectIndex == INDEX_ALL_CORRECT ||
            mValues.get(mCorrectIndex).equals(((TextView)view).getText().toString()))
        {
            //correct or all correct
            EventBus.getDefault().post(new MessageFoilFragment((((TextView) view).getText().toString())));
            // When every answer is accepted, only the text is posted, with no pool message.
            if (mCorrectIndex != INDEX_ALL_CORRECT)
            {
                EventBus.getDefault().post(new MessagePlayPool(true));
            }
        }

        else
        {
            //wrong: dim the foil
            view.setAlpha(0.5f);

            // The dimmed alpha is not reset here, and a dimmed foil can still be tapped, which
            // posts false again.
            EventBus.getDefault().post(new MessagePlayPool(false));
        }
    }

    public int getColor()
    {
        // Zero until onCreateView reads the argument.
        return mColor;
    }
}
