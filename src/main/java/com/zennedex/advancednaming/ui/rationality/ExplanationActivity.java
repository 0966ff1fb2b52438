/*
 * Shows a rationale image chosen by the id of the button that opened the screen, then forwards to
 * category selection. The intent's "ARG_MODE" view id selects both the image and the mode string
 * used as the preference key. "Don't show" disables the explanation for that mode and then
 * continues like next. Next starts ChooseCategoryActivityNew with the same view id and finishes;
 * previous only finishes.
 */
package com.zennedex.advancednaming.ui.rationality;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.NtActivityExplanationBinding;
import com.zennedex.advancednaming.ui.base.BaseActivity;
import com.zennedex.advancednaming.ui.chooseCategory.ChooseCategoryActivityNew;
import com.zennedex.advancednaming.util.PrefUtil;

import lannotra.therapylib.base.BasePresenter;

public class ExplanationActivity extends BaseActivity {

    public static String ARG_NOT_SHOW = "ARG_NOT_SHOW";

    private NtActivityExplanationBinding binding;
    private boolean isNotShowEnabled;
    private int mViewId;
    private String mMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NtActivityExplanationBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        // From API 35, where edge-to-edge is enforced, the root fits system windows so content is
        // not drawn under the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.getRoot().setFitsSystemWindows(true);
        }

        Intent intent = getIntent();
        // Defaults to true, so the don't-show option appears unless the caller passes false.
        isNotShowEnabled = intent.getBooleanExtra(ARG_NOT_SHOW, true);
        // Defaults to -1 when absent, which matches none of the button ids below.
        mViewId = intent.getIntExtra("ARG_MODE", -1);

        bindContent();
    }

    private void bindContent() {
        binding.btnPrev.setOnClickListener(view -> onPrevClick());
        binding.dontShow.setOnClickListener(view -> onDontShow());
        binding.nextBtn.setOnClickListener(view -> moveToNext());

        // A button and its hint variant map to the same image and mode.
        if (R.id.btn_generate_hint == mViewId || R.id.btn_generate == mViewId) {
            binding.ivTarget.setImage(ImageSource.resource(R.drawable.ic_generate_rationale));
            mMode = "EXPLANATION_GENARATE";
        }
        if (R.id.btn_create_hint == mViewId || R.id.btn_create == mViewId) {
            binding.ivTarget.setImage(ImageSource.resource(R.drawable.ic_create_rationale));
            mMode = "EXPLANATION_CREATE";
        }
        if (R.id.btn_compare_hint == mViewId || R.id.btn_compare == mViewId) {
            binding.ivTarget.setImage(ImageSource.resource(R.drawable.ic_compare_rationale));
            mMode = "EXPLANATION_COMPARE";
        }
        if (R.id.btn_describe_hint == mViewId || R.id.btn_describe == mViewId) {
            binding.ivTarget.setImage(ImageSource.resource(R.drawable.ic_describe_rationale));
            mMode = "EXPLANATION_DESCRIBE";
        }

        if (!isNotShowEnabled) {
            binding.dontShow.setVisibility(View.GONE);
        }
    }



    @Override
    protected BasePresenter createPresenter() {
        return new ExplanationPresenter();
    }

    void onPrevClick() {
        finish();
    }

    void onDontShow() {
        // The preference is keyed by mMode, so disabling one mode leaves the others shown.
        PrefUtil.setExplanationEnabled(this, mMode, false);
        moveToNext();
    }

    void moveToNext() {
        Intent intent = new Intent(this, ChooseCategoryActivityNew.class);
        // Passes the original button id on so the next screen knows which mode was chosen.
        intent.putExtra("ARG_MODE", mViewId);
        startActivity(intent);
        finish();
    }
}
