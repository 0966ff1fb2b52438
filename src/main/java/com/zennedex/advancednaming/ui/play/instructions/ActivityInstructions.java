/*
 * Shows the instructions for one play mode and leads on to the generate screen. The mode read from
 * the launching intent picks the text (1 gives semantic, any other value phonemic) and is passed
 * on unchanged. In the lite build Next only shows a full-version dialog; otherwise it posts
 * messages to close the category and delete the current session, starts ActivityPlayGenerate and
 * finishes this screen.
 */
package com.zennedex.advancednaming.ui.play.instructions;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.NtActivityInstructionsBinding;
import com.zennedex.advancednaming.ui.base.BaseActivity;
import com.zennedex.advancednaming.ui.chooseCategory.MessageDeleteCurrentSession;
import com.zennedex.advancednaming.ui.play.ActivityPlayGenerate;
import com.zennedex.advancednaming.ui.play.message.MessageCloseCategory;
import com.zennedex.advancednaming.util.PrefUtil;

import org.greenrobot.eventbus.EventBus;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.dialog.LiteUtil;
import lannotra.therapylib.util.DeprecatedWrapper;

public class ActivityInstructions extends BaseActivity{
    private NtActivityInstructionsBinding binding;
    private int mMode;
    /**
     * Read by onCreate to dim Next and by onNext to stop before launching play.
     */
    protected boolean isLite = "lite".toLowerCase().contains("lite");

    void onHomeClick() {
        finish();
    }

    void onNext() {
        if (isLite) {
            // Whether links are enabled is passed to the dialog as its play flag.
            boolean play = PrefUtil.isLinksEnabled(this);
            LiteUtil.showFullOnlyDialog(this, getSupportFragmentManager(),
                    R.string.full_version_dialog_message, "GENERATE INSTRUCTIONS SCREEN BUY NOW",play);
            return;
        }

        // These messages are posted before the new activity starts, so subscribers clear the
        // category and session first.
        EventBus.getDefault().post(new MessageCloseCategory());
        EventBus.getDefault().post(new MessageDeleteCurrentSession());
        Intent intent = new Intent(this, ActivityPlayGenerate.class);
        intent.putExtra("ARG_MODE", mMode);
        startActivity(intent);
        // Finishing here means Back from the play screen does not return to these instructions.
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new InstructionsPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NtActivityInstructionsBinding binding1 = NtActivityInstructionsBinding.inflate(getLayoutInflater());
        binding = binding1;
        setContentView(binding1.getRoot());
        // Only from API 35 is the root told to fit system windows, so content on those versions is
        // inset from system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.getRoot().setFitsSystemWindows(true);
        }

        bindView();

        if (isLite) {
            binding.nextBtn.setAlpha(0.5f);
        }
        binding.toolbar.actionHome.setImageResource(R.drawable.ic_prev_white);
        binding.toolbar.tvTitle.setText(R.string.instructions_title);
        // With no ARG_MODE extra the mode is 0 and phonemic text is shown.
        mMode = this.getIntent().getIntExtra("ARG_MODE", 0);
        binding.instructions.setText((1 == mMode)
                ? R.string.semantic_instructions
                : R.string.phonemic_instructions);

        DeprecatedWrapper.setTextColorForTextView(binding.toolbar.tvTitle, R.color.nt_gold, this);
    }

    private void bindView() {
        binding.toolbar.actionHome.setOnClickListener(view -> ActivityInstructions.this.onHomeClick());
        binding.nextBtn.setOnClickListener(v -> ActivityInstructions.this.onNext());
    }
}
