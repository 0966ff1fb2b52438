/*
 * Fragment with no view or logic, only a public no-argument constructor.
 */
package com.zennedex.advancednaming.ui.play.fragment;

import androidx.fragment.app.Fragment;

public class EmptyFragment extends Fragment
{
	public EmptyFragment()
	{
		super();
	}
}
