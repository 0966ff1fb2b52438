/*
 * Shows a hint screen of four word choices: the target word at a given slot and foils from a
 * comma-separated list in the others, with already used choices dimmed. Tapping a choice dims it
 * and posts a MessageItemClick with its text and tag. The exit button posts MessageExitFoil. An
 * overlay-init message registers the items with the overlay and adds a pick-the-right-word
 * instruction above them. All inputs arrive through the argument Bundle built by newInstance and
 * are read in onCreateView.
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
import lannotra.advwriting.databinding.FragmentSpellHintBinding;
import lannotra.advwriting.play.fragment.presener.SpellHintPresenter;
import lannotra.advwriting.play.message.MessageExitFoil;
import lannotra.advwriting.play.message.MessageItemClick;
import lannotra.therapylib.base.BaseFragment;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageAddInstructions;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;

public class FragmentSpellHint extends BaseFragment {
    private static String ARG_PLAY_ID = "ARG_PLAY_ID";
    private static String KEY_FOILS = "KEY_FOILS";
    private static String KEY_TARGET = "KEY_TARGET";
    private static String KEY_TARGET_POS = "KEY_TARGET_POS";
    private static String KEY_USED_FOILS = "KEY_USED_FOILS";
    private static final String TAG_ITEMS = "TAG_ITEMS";
    TextView[] mTargets;

    private View mRoot;
    private FragmentSpellHintBinding binding;
    private long mPlayId;
    private String[] mFoils;
    private String mTarget;
    private int mTargetPos;
    private String mUsedFoils;

    public FragmentSpellHint() {

    }

    /**
     * targetPos is unboxed into the Bundle, so it must not be null. A null usedFoils is stored as
     * an empty string so onCreateView can call contains on it.
     */
    public static FragmentSpellHint newInstance(String foils, String target, Integer targetPos, long playId,
                                                String usedFoils) {
        FragmentSpellHint fragment = new FragmentSpellHint();
        Bundle args = new Bundle();
        args.putLong(ARG_PLAY_ID, playId);
        args.putString(KEY_FOILS, foils);
        args.putString(KEY_TARGET, target);
        args.putInt(KEY_TARGET_POS, targetPos);
        if (usedFoils == null){
            usedFoils = "";
        }
        args.putString(KEY_USED_FOILS, usedFoils);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindView must run before the loop below because it fills mTargets.
        binding = FragmentSpellHintBinding.inflate(inflater, container, false);
        View mRoot = binding.getRoot();
        bindView();
        this.mRoot = mRoot;
        mPlayId = getArguments().getLong(ARG_PLAY_ID);
        // The foils string must be non-null and must split into at least three entries, and
        // targetPos must lie in 0 to 3, for the slot mapping below.
        mFoils = getArguments().getString(KEY_FOILS).split(",");
        mTarget = getArguments().getString(KEY_TARGET);
        mTargetPos = getArguments().getInt(KEY_TARGET_POS);
        mUsedFoils = getArguments().getString(KEY_USED_FOILS);
        for (int i = 0; i < 4; i++) {

            // usedFoils holds 1-based slot numbers matched as substrings, so "13" dims slots 0 and
            // 2; the target's slot is never dimmed.
            if (i != mTargetPos && mUsedFoils.contains(String.valueOf(i + 1))) {
                mTargets[i].setAlpha(0.5f);

            }
            // Slots before the target take foils at the same index, and slots after it shift back
            // by one; with targetPos 1 and foils "a,b,c" the slots read a, target, b, c.
            mTargets[i].setText(i == mTargetPos ? mTarget : i < mTargetPos ? mFoils[i] : mFoils[i - 1]);

        }
        return mRoot;
    }

    private void bindView() {
        TextView mTarget1 = binding.item1;
        TextView mTarget2 = binding.item2;
        TextView mTarget3 = binding.item3;
        TextView mTarget4 = binding.item4;
        // This array order fixes the slot indices 0 to 3 that targetPos and usedFoils refer to.
        mTargets = new TextView[]{mTarget1, mTarget2, mTarget3, mTarget4};
        for (TextView target : mTargets) {
            target.setOnClickListener(this::onItemClick);
        }
        binding.btnExitFoils.setOnClickListener(v -> onExit());
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SpellHintPresenter(mPlayId);
    }

    /**
     * Overrides the base hook with no action, so this fragment sends no ready message.
     */
    @Override
    protected void sendFragmentReadyMessage() {

    }

    @Override
    public void onResume() {
        // Creates the presenter if it is missing before the base onResume runs.
        if (mPresenter == null) {
            onCreateFragment(mSavedState);
        }

        super.onResume();
    }


    void onItemClick(View view) {
        // Dims the tapped item at once; the message carries its text and view tag, so each item
        // needs a tag.
        view.setAlpha(0.5f);
        EventBus.getDefault().post(new MessageItemClick(((TextView) view).getText().toString(), view.getTag().toString()));
    }

    @Subscribe
    public void initOverlay(MessageInitOverlay message) {
        // Registers the item area with the overlay under TAG_ITEMS, padded by
        // overlay_padding_large, before the instruction text is anchored above it.
        OverlayHelper.sendView(binding.overlayView,
                getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large), TAG_ITEMS);

        sendTextView(R.string.pick_right_word, R.dimen
                        .tl_overlay_text_size_large, TAG_ITEMS, OverlayHelper.GRAVITY_ABOVE,
                OverlayHelper.GRAVITY_CENTER,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, R.dimen.tl_overlay_text_width);
    }

    void onExit() {
        EventBus.getDefault().post(new MessageExitFoil(true));
    }

    public Typeface getFont() {
        return Typeface.createFromAsset(getContext().getAssets(), "fonts/PTC75F.ttf");

    }

    protected void sendTextView(int overlay_text, int square_overlay_size, String tag,
                                int alignmentBelow, int alignment, int gravity, int width) {
        TextView textView;
        textView = OverlayHelper.getTextView(overlay_text, getContext().getApplicationContext(),
                square_overlay_size);
        textView.setTypeface(getFont());
        RelativeLayout.LayoutParams params = OverlayHelper.createParams(getActivity(), width, R
                .dimen.tl_overlay_text_height);
        textView.setGravity(gravity);
        // Posts the instruction in the app font for the overlay to place relative to the view
        // registered under the given tag.
        EventBus.getDefault().post(new MessageAddInstructions(params, textView,
                tag, alignment, alignmentBelow));
    }

}
