/*
 * Shows the word bank for one item: newInstance stores the item id in the arguments,
 * createPresenter reads it back to build a WordBankPresenter, and onResume binds that presenter to
 * the inflated views. The close button posts MessageExitFoil with true, which the writing screen
 * handles by unchecking its hint toggle and showing the keyboard.
 */
package lannotra.advwriting.play.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.databinding.FragmentHintWriteBinding;
import lannotra.advwriting.play.fragment.presener.WordBankPresenter;
import lannotra.advwriting.play.message.MessageExitFoil;
import lannotra.therapylib.base.BaseFragment;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageAddInstructions;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;

import timber.log.Timber;

public class WriteWordBankFragment extends BaseFragment {

    private static final String TAG_ANSWER = "TAG_ANSWER";
    private static String ARG_WRITE_ID = "ARG_WRITE_ID";
    private FragmentHintWriteBinding binding;
    protected View mRoot;
    private long mWordId;

    /**
     * This is the route that sets ARG_WRITE_ID, which createPresenter reads from the arguments, so
     * the fragment is meant to be built here.
     */
    public static WriteWordBankFragment newInstance(long id) {
        WriteWordBankFragment fragment = new WriteWordBankFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_WRITE_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        mWordId = getArguments().getLong(ARG_WRITE_ID);
        return new WordBankPresenter(mWordId);
    }

    @Override
    public void onResume() {
        // If no presenter exists yet, onCreateFragment builds it before super.onResume runs, so
        // the cast and bindViews below have a presenter; views are rebound on every resume.
        Timber.d("create Presenter = " + (mPresenter == null));
        if (mPresenter == null) {
            onCreateFragment(mSavedState);
        }
        super.onResume();
        ((WordBankPresenter) mPresenter).bindViews(mRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHintWriteBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        bindView();
        // An empty click listener makes the root consume taps, so they do not reach views beneath
        // the fragment.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mRoot = view;
        return view;
    }

    private void bindView() {
        binding.btnExitFoils.setOnClickListener(view -> onClose());
    }

    void onClose() {
        EventBus.getDefault().post(new MessageExitFoil(true));
    }

    @Subscribe
    public void initOverlay(MessageInitOverlay message) {

        // Highlights the answer area with a caption above it, both under TAG_ANSWER.
        OverlayHelper.sendView(binding.answerContainer, -getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large), TAG_ANSWER);

        sendTextView(R.string.pick_from_word_bank, R.dimen.tl_overlay_text_size_large, TAG_ANSWER, OverlayHelper.GRAVITY_ABOVE, OverlayHelper.GRAVITY_CENTER, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, R.dimen.tl_overlay_text_width);
    }

    /**
     * Builds a caption in the fragment font with tl_overlay_text_height and posts it for the
     * overlay; the message receives overlayGravity before overlayId, the reverse of the parameter
     * order.
     */
    protected void sendTextView(int text, int textSizeId, String ID, int overlayId, int overlayGravity, int gravity, int widthStringId) {
        TextView textView = OverlayHelper.getTextView(text, getContext().getApplicationContext(), textSizeId);
        textView.setTypeface(getFont());
        RelativeLayout.LayoutParams params = OverlayHelper.createParams(getActivity(), widthStringId, R.dimen.tl_overlay_text_height);
        textView.setGravity(gravity);
        EventBus.getDefault().post(new MessageAddInstructions(params, textView, ID, overlayGravity, overlayId));
    }

    /**
     * Loads the font asset anew on each call.
     */
    public Typeface getFont() {
        return Typeface.createFromAsset(getContext().getAssets(), "fonts/PTC75F.ttf");
    }

    @Override
    protected void sendFragmentReadyMessage() {

    }
}
