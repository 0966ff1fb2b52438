/*
 * Shows a hint picture with a level name in a dialog that has no title bar and a transparent
 * background, and closes when tapped. newInstance stores the image resource and the text in the
 * fragment arguments, and onCreateView reads them back when it builds the view. The view is built
 * and the window styled before onCreateFragment runs. createPresenter supplies HintDialogPresenter
 * to the base class.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.hint;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.base.BaseDialogFragment;
import lannotra.therapylib.base.BasePresenter;

public class HintDialog extends BaseDialogFragment {

    private static final String ARG_RES_ID  = "arg_res_id";

    private static final String ARG_LEVEL_NAME  = "arg_level_name";

    /**
     * Both values go into the arguments Bundle so the framework can restore them if it recreates
     * the fragment; resId must be a drawable resource id because it is passed to setImageResource.
     */
    public static HintDialog newInstance(int resId, String text) {
        
        HintDialog fragment = new HintDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_RES_ID, resId);
        args.putString(ARG_LEVEL_NAME, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.dialog_hint, null);
        ImageView imageView = v.findViewById(R.id.iv_hint);
        imageView.setImageResource(getArguments().getInt(ARG_RES_ID));

        TextView textView = v.findViewById(R.id.tv_level_name);
        textView.setText(getArguments().getString(ARG_LEVEL_NAME));

        // A tap anywhere on the root view closes the dialog.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        // Window features have to be requested before the window gets its content, so the title
        // bar is removed here while the view is still being created.
        final Dialog dialog = getDialog();

        //No Title Bar
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        //Background Transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // call onCreateFragment to do any last minute setup
        onCreateFragment(savedInstanceState);

        return v;
    }

    @Override
    protected void sendFragmentReadyMessage() {
        // Do Nothing
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new HintDialogPresenter();
    }
}
