/*
 * Shows a dialog with a title and a list of strings passed to newInstance. The values go in the
 * fragment's argument Bundle, and onCreate reads them back, so a fragment recreated by the
 * framework still has them. onCreateView builds the list with a CategoryAdapter and shares one
 * dismiss listener between that adapter and the root view. onResume then fixes the window size.
 */
package com.zennedex.advancednaming.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.DialogRootBinding;
import com.zennedex.advancednaming.ui.dialog.adapter.CategoryAdapter;

import java.util.ArrayList;

import lannotra.therapylib.ui.dialog.BaseImmersiveDialog;

/**
 * Create Mode selection dialog
 * <p/>
 * It is driven by passed in params onCreate.
 */
public class CreateModeDialog extends BaseImmersiveDialog {

    private static final String ARG_TITLE = "title";
    private static final String ARG_VALUES = "ARG_VALUES";

    private String mTitle;
    private ArrayList<String> mItemArray;

    private DialogRootBinding binding;

    /**
     * Use this factory method to create a new instances of this fragment using the provided parameters.
     *
     * @param title String
     * @param items Strings
     * @return CreateModeDialog
     */
    public static CreateModeDialog newInstance(String title, ArrayList<String> items) {
        // Values are stored as arguments rather than fields because the framework rebuilds the
        // fragment through the empty constructor and restores only its arguments.
        CreateModeDialog fragment = new CreateModeDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putStringArrayList(ARG_VALUES, items);
        fragment.setArguments(args);
        return fragment;
    }

    public CreateModeDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mTitle and mItemArray stay null and the adapter receives a null list.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mItemArray = getArguments().getStringArrayList(ARG_VALUES);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The feature request comes before any content is set on the window.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DialogRootBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // The same listener goes to the adapter and the root view, so either one closes the
        // dialog.
        View.OnClickListener cancelClick = v -> dismiss();

        CategoryAdapter adapter = new CategoryAdapter(
                getActivity(),
                R.layout.list_item_category_dialog,
                android.R.id.text1,
                mItemArray,
                cancelClick);

        binding.listview.setAdapter(adapter);

        binding.tvTitle.setText(mTitle);

        view.setOnClickListener(cancelClick);
        return view;
    }

    @Override
    public void onResume() {
        // sizing of dialog
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        // Width and height come from dimension resources and are applied on every resume, before
        // super.onResume.
        int width = getResources().getDimensionPixelSize(R.dimen.dialog_min_width);
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_max_height);

        params.width = width;
        params.height = height;

        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }
}
