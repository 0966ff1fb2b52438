/*
 * Runs a letter-matching screen that shows one picture cue and four letter slots, one holding the
 * answer and the rest holding foils. Each slot gets its click listener and a tagged text child in
 * onCreateView; MatchPresenter, created from the saved state, handles taps, hints and navigation.
 * Event bus messages drive the screen. MessageBindMatch fills the slots, hints and answer marks
 * from a Match and PlayMatch pair, MessageMove fades the play area in, and other messages toggle
 * clickability or set up the tutorial overlay. The hear-hint animation is stopped on move, pause
 * and home.
 */
package lannotra.advwriting.play.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.database.dao.Match;
import lannotra.advwriting.database.dao.PlayMatch;
import lannotra.advwriting.databinding.FragmentPlayMatchBinding;
import lannotra.advwriting.play.fragment.presener.MatchPresenter;
import lannotra.advwriting.play.message.MessageBindField;
import lannotra.advwriting.play.message.MessageBindMatch;
import lannotra.advwriting.play.message.MessageDisableUi;
import lannotra.advwriting.play.message.MessageHome;
import lannotra.advwriting.play.message.MessageMove;
import lannotra.advwriting.util.PrefUtil;
import lannotra.advwriting.view.PlayItemLayout;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;
import lannotra.therapylib.util.Log;
import lannotra.therapylib.util.providerUtil.MediaProvider;

public class MatchPlayFragment extends BasePlayFragment {
    /**
     * Tag that setItem uses to find the TextView which createTextItem adds inside each slot.
     */
    public static final String TEXT_ITEM = "TEXT_ITEM";
    private static final String TAG_HINT = "TAG_HINT";
    private static final String TAG_PLAY_ROOT = "TAG_PLAY_ROOT";
    /**
     * Number of letter slots, matching the length of ITEM_VIEW_ID.
     */
    public static final int FIELD_SIZE = 4;
    /**
     * Maps slot index 0 to 3 to its PlayItemLayout id, so an index from PlayMatch selects the view
     * directly.
     */
    private static final int[] ITEM_VIEW_ID = new int[]{
            R.id.item1, R.id.item2, R.id.item3, R.id.item4
    };
    private FragmentPlayMatchBinding binding;
    /**
     * Filled by bindView with the navigation buttons and the hear hint, which setUiEnabled toggles
     * together.
     */
    View[] disabledViews;

    @Override
    protected BasePresenter createPresenter() {
        return new MatchPresenter(mSavedState);
    }

    @Subscribe
    public void onMove(MessageMove messageMove) {
        // Alpha goes from 0 to 1, so the play root fades in over 888 ms and its animation is
        // cleared when it ends.
        AlphaAnimation fadeOut = new AlphaAnimation((float) 0.0, (float) 1.0);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.playRoot.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starts the presenter's guided flow and stops any running hear-hint animation before the
        // new item fades in.
        if (mPresenter != null) {
            ((MatchPresenter) mPresenter).startGuidedFlow();
            ((MatchPresenter) mPresenter).clearAnimation(binding.matchHint.hintHear);
        }
        fadeOut.setDuration(888);
        binding.playRoot.startAnimation(fadeOut);
    }

    @Subscribe
    public void onBind(MessageBindMatch msg) {
        Match match = msg.getMatch();
        PlayMatch playMatch = msg.getPlayMatch();
        String answer = match.getLetter();
        int answerIndex = playMatch.getTargetPosition();

        // Foils arrive as one comma-separated string and are matched to slots in order, skipping
        // the answer slot.
        String foilsArray[] = playMatch.getFoils().split(",");

        setItem(answer, answerIndex);
        // Foils fill the remaining slots, skipping the answer's position
        int i = 0;
        // Loops at most foils.length + 1 times, because the skipped answer slot uses a step
        // without using a foil.
        for (; i < FIELD_SIZE && i < foilsArray.length+1; i++) {
            if (i != answerIndex) {
                // Slots after the answer shift back by one foil. With answerIndex 1 and foils
                // "a,b,c", slot 0 gets a, slot 2 gets b and slot 3 gets c.
                int foilIndex = i > answerIndex ? i - 1 : i;
                // Stops once the foils run out; i keeps its value, so the next loop starts from
                // this slot. With answerIndex 3 and foils "a,b", slot 2 breaks here and is filled
                // below.
                if (foilIndex >= foilsArray.length) {
                    break;
                }
                setItem(foilsArray[foilIndex], i);
            }
        }
        // Any slot still empty, apart from the answer slot, shows the literal text "null", cased
        // like the other letters.
        for (;i < FIELD_SIZE; i++) {
            if (i != answerIndex) {
                setItem("null", i);
            }
        }

        if (mPresenter != null) {
            ((MatchPresenter) mPresenter).bindHintText(binding.matchHint.matchHintText);
        }
        // Clears the old picture before the async load so the previous item's image is not shown
        // while the new one loads.
        binding.matchHint.matchSeeHint.setImageDrawable(null);
        ImageLoader.getInstance().displayImage(getImageUri(match.getImageFile()), binding.matchHint.matchSeeHint);
        setHintVisibility(playMatch);
        setItemHover(playMatch);
    }

    /**
     * Marks each slot from the clicked-items string. A slot whose index digit appears is shown
     * correct if it is the target and incorrect otherwise. Other slots are cleared, and a null
     * string clears all four. Indices are single digits from 0 to 3, so the contains check matches
     * one slot each.
     */
    private void setItemHover(PlayMatch playMatch) {
        String answered = playMatch.getClickedItems();
        for (int index = 0; index < FIELD_SIZE; index++) {
            PlayItemLayout view = getView().findViewById(ITEM_VIEW_ID[index]);
            if (answered != null && answered.contains(String.valueOf(index))) {
                if (playMatch.getTargetPosition() != index) {
                    view.setIncorrect();
                } else {
                    view.setCorrect();
                }
            } else {
                view.clearIncorrect();
            }
        }
    }

    @Subscribe
    public void setUiEnabled(MessageDisableUi msg) {
        for (View disabledView : disabledViews) {
            disabledView.setClickable(msg.isEnabled());
        }
    }

    @Subscribe
    public void setFieldEnabled(MessageBindField msg) {
        disablePlayField(msg.isEnabled());
    }

    /**
     * Changes only whether the four letter slots are clickable; navigation and hint buttons are
     * handled by setUiEnabled.
     */
    private void disablePlayField(boolean enabled) {
        Log.d("TAG", "setFieldEnabled = " + enabled);
        for (int i = 0; i < ITEM_VIEW_ID.length; i++) {
            getView().findViewById(ITEM_VIEW_ID[i]).setClickable(enabled);
        }
    }

    void onHintSee() {
        ((MatchPresenter) mPresenter).onHintSee();
    }

    void onHintRead() {
        ((MatchPresenter) mPresenter).onHintRead();
    }

    /**
     * Each hint row is shown only if its cue preference is on, using the same "1", "2" and "3"
     * keys as onCreateView. For the see and read hints, the match flags show either the button or
     * the revealed hint, never both.
     */
    private void setHintVisibility(PlayMatch match) {
        setViewVisible((View)binding.matchHint.hintSee.getParent(), PrefUtil.isHintEnabled("1"));
        setViewVisible((View)binding.matchHint.hintRead.getParent(), PrefUtil.isHintEnabled("3"));
        setViewVisible(binding.matchHint.hintSee, !match.getImageHintVisible());
        setViewVisible(binding.matchHint.matchSeeHint, match.getImageHintVisible());
        setViewVisible(binding.matchHint.hintRead, !match.getTextHintVisible());
        setViewVisible(binding.matchHint.matchHintText, match.getTextHintVisible());
        setViewVisible((View)binding.matchHint.hintHear.getParent(), PrefUtil.isHintEnabled("2"));
    }

    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected String getImageUri(String image) {
        return "content://" + MediaProvider.AUTHORITY
                + "/play/" + image;
    }

    /**
     * Preference decides case, so the answer and foils are always shown in the same case.
     */
    private void setItem(String letter, int index) {
        ((TextView) getView().findViewById(ITEM_VIEW_ID[index]).findViewWithTag(TEXT_ITEM))
                .setText(PrefUtil.isLowercase() ? letter.toLowerCase() : letter.toUpperCase());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPlayMatchBinding.inflate(inflater, container, false);
        RelativeLayout view = binding.getRoot();
        // Listeners are attached before the slots are built; disabledViews must exist before any
        // MessageDisableUi arrives.
        bindView();
        for (int i = 0; i < FIELD_SIZE; i++) {
            createItem(inflater, view, i, savedInstanceState);
        }
        // Hides the hint buttons whose cue key is missing from the cues preference string.
        String cuesStrings = PrefUtil.getCuesValues();
        if (!cuesStrings.contains("1")) {
            binding.matchHint.hintSee.setVisibility(View.GONE);
        }
        if (!cuesStrings.contains("2")) {
            binding.matchHint.hintHear.setVisibility(View.GONE);
        }
        if (!cuesStrings.contains("3")) {
            binding.matchHint.hintRead.setVisibility(View.GONE);
        }
        // Stored for the base fragment, which refers to the screen root through mRoot.
        mRoot = view;
        return view;
    }

    private void bindView() {
        disabledViews = new View[]{binding.toolbarNavigation.actionPrev, binding.toolbarNavigation.actionNext,
                binding.toolbarNavigation.centerHint , binding.matchHint.hintHear};
        binding.toolbarNavigation.centerHint.setOnClickListener(view -> onRepeat());
        binding.toolbarNavigation.actionPrev.setOnClickListener(view -> onPrev());
        binding.toolbarNavigation.actionNext.setOnClickListener(view -> onNext());
        binding.matchHint.hintHear.setOnClickListener(view -> onHearHint((ImageView) view));
        binding.matchHint.matchSeeHint.setOnClickListener(view -> onHintSee());
        binding.matchHint.hintSee.setOnClickListener(view -> onHintSee());
        binding.matchHint.matchHintText.setOnClickListener(view -> onHintRead());
        binding.matchHint.hintRead.setOnClickListener(view -> onHintRead());
    }

    /**
     * Each slot's listener captures its own index, so the presenter gets the slot number and view
     * on every tap. Saved state is passed on to onRestorePlayItemView, which does nothing with it.
     */
    private void createItem(LayoutInflater inflater, View parent, final int index, Bundle savedInstanceState) {
        final PlayItemLayout itemLayout = parent.findViewById(ITEM_VIEW_ID[index]);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MatchPresenter) mPresenter).onItemClick(index, itemLayout);
            }
        });
        createTextItem(inflater, itemLayout, index);
        if (savedInstanceState != null) {
            onRestorePlayItemView(itemLayout, index, savedInstanceState);
        }
    }

    private void onRestorePlayItemView(PlayItemLayout itemLayout, int index, Bundle savedInstanceState) {
    }

    @Override
    protected void sendFragmentReadyMessage() {
    }

    /**
     * Stops the hear-hint animation so it does not keep running while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((MatchPresenter) mPresenter).clearAnimation(binding.matchHint.hintHear);
    }

    @Subscribe
    public void onHome(MessageHome messageHome) {
        ((MatchPresenter) mPresenter).clearAnimation(binding.matchHint.hintHear);
    }

    private void createTextItem(LayoutInflater inflater, ViewGroup parent, int index) {
        TextView textView = (TextView) inflater.inflate(
                R.layout.wt_item_play_text, parent, false);
        textView.setTag(TEXT_ITEM);

        parent.addView(textView);
    }

    void onRepeat() {
        ((MatchPresenter) mPresenter).onRepeat();
    }

    void onPrev() {
        ((MatchPresenter) mPresenter).onPrev();
    }

    void onNext() {
        ((MatchPresenter) mPresenter).onNext();
    }

    void onHearHint(ImageView view) {
        ((MatchPresenter) mPresenter).onHintHear(view);
    }

    @Subscribe
    public void initOverlay(MessageInitOverlay event) {
        // Registers the hint container and play root with OverlayHelper under tags; the
        // sendTextView calls below anchor their labels to these tags. The play root uses a
        // negative padding.
        OverlayHelper.sendView(binding.matchHint.matchHintContainer, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_HINT);
        OverlayHelper.sendView(binding.playRoot, -getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large), TAG_PLAY_ROOT);
        sendTextView(R.string.use_the_cues, R.dimen.tl_overlay_text_size_medium, TAG_HINT, OverlayHelper.GRAVITY_BELOW, OverlayHelper.GRAVITY_CENTER, Gravity.CENTER_HORIZONTAL, R.dimen.tl_overlay_text_width);
        sendTextView(R.string.touch_the_letters, R.dimen.tl_overlay_text_size_large, TAG_PLAY_ROOT, OverlayHelper.GRAVITY_BELOW, OverlayHelper.GRAVITY_CENTER, Gravity.CENTER_HORIZONTAL, R.dimen.tl_overlay_text_width);

    }
}
