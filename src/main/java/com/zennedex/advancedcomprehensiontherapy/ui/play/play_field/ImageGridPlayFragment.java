/*
 * Shared base for the image-grid play screens. It inflates the layout through view binding and
 * keeps the grid and hint views in package-visible fields that subclasses pass to their
 * presenters. Each subclass styles the hint button through bindHintLayout. On API 35 and above,
 * system bar and cutout insets become horizontal padding on the grid container and are also
 * forwarded to the presenter.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.play_field;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.databinding.ImageGridPlayFragmentBinding;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageHintPosition;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageNewTrial;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.ui.view.ImageButton;

public abstract class ImageGridPlayFragment extends BasePlayFragment {

    ImageButton mHintSlowly;
    GridLayout mImagesGrid;
    View mHintLayout;
    ImageButton mHintButton;
    RelativeLayout mHintButtonLayout;
    TextView mTextHint;
    private ImageGridPlayFragmentBinding binding;
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = ImageGridPlayFragmentBinding.inflate(inflater, container, false);
        // From API 35 onward the root fits system windows, and the listener below applies the
        // insets.
        if (Build.VERSION.SDK_INT >= 35) {
            binding.getRoot().setFitsSystemWindows(true);
        }
        bindView();
        if (Build.VERSION.SDK_INT >= 35) {
            // Only the left and right insets become padding on the grid container; top and bottom
            // stay 0. The insets are returned unconsumed and also passed to onInsetsReceived.
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                binding.gridContainer.setPadding(systemBars.left, 0, systemBars.right, 0);
                onInsetsReceived(systemBars);
                return insets;
            });
        }
        return binding.getRoot();
    }

    /**
     * Casts mPresenter, so createPresenter must return an ImageGridPlayPresenter subclass, as both
     * subclasses here do.
     */
    protected void onInsetsReceived(Insets systemBarsInsets) {
        ( (ImageGridPlayPresenter) mPresenter).onInsetsReceived(systemBarsInsets);
    }

    private void bindView() {
        mImagesGrid = binding.imagesGrid;
        mHintLayout = binding.hintLayout;
        // The hint button and the repeat-slowly button are looked up by id on the root rather than
        // taken from binding fields.
        mHintButton = binding.getRoot().findViewById(R.id.play_hint_button);
        mTextHint = binding.textHint;
        mHintSlowly = binding.getRoot().findViewById(R.id.play_hint_repeat_slowly);
        mHintButtonLayout = binding.hintButtonsLayout;
        // Called last so that the subclass receives the hint views after the fields are assigned.
        bindHintLayout(mHintButton, mTextHint);
    }

    @Override
    protected void sendHintPositionMessage() {
        // Re-reads the hint button from the activity and replaces the cached field before posting
        // its position message.
        mHintButton = getActivity().findViewById(R.id.play_hint_button);
        EventBus.getDefault().post(new MessageHintPosition(mHintButton));
    }

    /**
     * Does nothing with the message. If the fragment is registered with EventBus, this method
     * gives it the subscriber method that EventBus requires.
     */
    @Subscribe
    public void onNewTrialMessage(MessageNewTrial message) {
    }
}
