/*
 * Lets the user pick between two tests and opens the instructions screen for the chosen one. Both
 * test buttons go to onSemanticTest, which posts an EventBus message to delete the current session
 * and then starts the next activity. The activity registers with EventBus on resume and
 * unregisters on destroy, so a MessageCloseCategory posted while it is registered finishes it.
 */
package com.zennedex.advancednaming.ui.chooseCategory;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.ActivitySelectTestBinding;
import com.zennedex.advancednaming.ui.play.instructions.ActivityInstructions;
import com.zennedex.advancednaming.ui.play.message.MessageCloseCategory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BaseTherapyActivity;
import lannotra.therapylib.util.DeprecatedWrapper;

public class SelectTestActivity extends BaseTherapyActivity {
    private ActivitySelectTestBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySelectTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Newer Android versions lay content under the system bars, so from VANILLA_ICE_CREAM on,
        // the root pads itself away from them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.getRoot().setFitsSystemWindows(true);
        }

        bindView();

    }

    @Override
    protected void onPause() {
        basePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard stops a second registration when the activity resumes again, since
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void bindView() {
        binding.toolbar.tvTitle.setText(R.string.select_your_test);
        DeprecatedWrapper.setTextColorForTextView(binding.toolbar.tvTitle, R.color.nt_green, this);

        // The phonemic button shares this handler; the handler tells the two tests apart by view
        // id.
        binding.semanticTest.setOnClickListener(this::onSemanticTest);

        binding.phonemicTest.setOnClickListener(this::onSemanticTest);

        binding.toolbar.actionHome.setOnClickListener(v -> {
            onHome();
        });
    }

    void onSemanticTest(final View v) {
        // Posted before the instructions screen starts, asking subscribers to delete the current
        // session.
        EventBus.getDefault().post(new MessageDeleteCurrentSession());
        Intent intent = new Intent(SelectTestActivity.this, ActivityInstructions.class);
        // 0 starts the phonemic test, 1 the semantic test
        intent.putExtra("ARG_MODE", v.getId() == R.id.phonemic_test ? 0 : 1);
        startActivity(intent);
    }

    void onHome() {
        finish();
    }

    @Subscribe
    public void closeActivity(MessageCloseCategory eventEvent) {
        finish();
    }
}
