/*
 * Expand step of play mode: inflates its layout, shows the expand instruction and builds an
 * ExpandPresenter from the session DAO, the header view, the trial argument and the ordered list.
 * During overlay setup it registers only the hint view.
 */
package com.zennedex.advancednaming.ui.play.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.CreateModeExpandBinding;
import com.zennedex.advancednaming.ui.play.Session;
import com.zennedex.advancednaming.ui.play.presenter.step.ExpandPresenter;

import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;

public class ExpandFragment extends FragmentPlay
{
	private static final String TAG_HINT = "TAG_HINT";

	private CreateModeExpandBinding binding;

	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup container)
	{
		binding = CreateModeExpandBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public int getTextInstruction()
	{
		return R.string.expand_the_sentence;
	}

	@Override
	protected BasePresenter createPresenter()
	{
		// Uses getView(), so it must run once the view exists; a missing R.id.header hands the
		// presenter null.
		return new ExpandPresenter(mList, ((Session)getActivity()).getDaoSession(), getView().findViewById(R.id.header), getActivity(), getArguments().getInt("ARG_CURRENT_TRIAL"), getOrderedList());
	}

	@Subscribe
	public void onInitOverlay(MessageInitOverlay message)
	{
		// EventBus calls this only while the fragment is registered as a subscriber.
		OverlayHelper.sendView(mHintInstructions, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_HINT);
	}

	@Override
	protected boolean isHeaderPresent()
	{
		return true;
	}
}
