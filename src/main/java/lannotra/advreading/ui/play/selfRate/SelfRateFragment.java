/*
 * Lets the reader rate, on a five-option radio group, how ready they feel after reading. Each pick
 * fades in an HTML advice panel, which may show an inline button image. Ratings below 4 also show
 * a "read again" button, and each pick posts MessagePlayRateSelected on the EventBus. The buttons
 * and a tap on the advice hand control to the hosting activity through SelfRateFragmentListener,
 * or play instruction audio through PlayerController. Playback subscriptions live in a
 * CompositeDisposable that is recreated in onResume and cleared on pause. When a
 * MessageInitOverlay arrives, the OverlayHelper built in onCreate tags the rating group and quiz
 * button and attaches help images to them.
 */
package lannotra.advreading.ui.play.selfRate;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advreading.R;
import lannotra.advreading.databinding.FragmentSelfrateBinding;
import lannotra.advreading.ui.base.BaseFragment;
import lannotra.advreading.ui.play.PlayerController;
import lannotra.advreading.ui.view.SelfRateRadioGroup;
import lannotra.advreading.util.AnimationHelper;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageHideOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;

import timber.log.Timber;

/**
 * SelfRateFragment lets the user rate their own reading before the quiz
 * - Self Rate is the readiness evaluation
 * - each option adjusts the advice message accordingly
 */
public class SelfRateFragment extends BaseFragment {
    /**
     * Overlay tags that link the views sent in onInitOverlay to the overlay images placed against
     * them.
     */
    public static final String TAG_SELF_RATE = "TAG_SELF_RATE";
    public static final String TAG_QUIZ_RATING = "TAG_QUIZ_RATING";
    /**
     * Passed to setAdviceText for rating 3, the only advice without an inline button image.
     */
    private static final int NO_IMAGE = -1;

    private FragmentSelfrateBinding binding;

    /**
     * Created in onResume, so playback started by the speak buttons is only tracked while the
     * fragment is resumed.
     */
    private CompositeDisposable disposable;
    private PlayerController player;
    private AnimationHelper animationHelper;
    private OverlayHelper mOverlayHelper;


    public static SelfRateFragment newInstance() {
        return new SelfRateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSelfrateBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // On API 35 and above the root view is told to fit system windows, so the layout is padded
        // clear of the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.getRoot().setFitsSystemWindows(true);
        }

        bindView();
        onCreateFragment(savedInstanceState);
        // Each new rating disposes any pending playback subscription, so callbacks for audio tied
        // to the old rating no longer arrive.
        binding.selfRateOptions.setSelectedOptionChangedListener(new SelfRateRadioGroup.SelectedOptionChangedListener() {
            @Override
            public void onSelectedOptionChanged(int optionNumeric) {
                Timber.d("onSelectedOptionChanged() called with: optionNumeric = [" + optionNumeric + "]");
                showAdvice(optionNumeric);
                disposable.clear();

                // Notify subscribers that a rate was selected
                EventBus.getDefault().post(new MessagePlayRateSelected());
            }
        });

        // These are released in onDestroy, which relies on onCreateView having run first.
        player = new PlayerController(getContext());
        animationHelper = new AnimationHelper();
        return rootView;
    }

    private void bindView() {
        binding.readAgainBut.setOnClickListener(v -> onReadAgainClick());
        binding.startQuizBut.setOnClickListener(v -> onStartQuizClick());
        binding.speakQuestion.setOnClickListener(v -> onSpeakQuestionClick());
        binding.speakAdvice.setOnClickListener(v -> onSpeakAdviceClick());
        binding.adviceText.setOnClickListener(v -> onAdviceClick());
    }

    /**
     * Rating 1 or 2 shows advice with a button image, 3 text only, and 4 or 5 the start-quiz
     * image; for example 2 shows the hear-passage image and keeps "read again" visible. A value
     * outside 1–5 still reveals the panel but leaves the previous text in place.
     */
    private void showAdvice(int i) {
        // come in as a listener for radiogroup button selection
        // Show adviceText based on choice
        showAdviceContainer();
        showReadAgainButton(i);          // show read again button for low ratings
        switch (i) {
            case 1:
                setAdviceText(R.string.selfrate_advice_1, R.drawable.forwardsentencebutton);
                break;
            case 2:
                setAdviceText(R.string.selfrate_advice_2, R.drawable.hearpassagebutton);
                break;
            case 3:
                setAdviceText(R.string.selfrate_advice_3, NO_IMAGE);
                break;
            case 4:
                setAdviceText(R.string.selfrate_advice_4, R.drawable.startquizbutton);
                break;
            case 5:
                setAdviceText(R.string.selfrate_advice_5, R.drawable.startquizbutton);
                break;
        }
    }

    /**
     * Maps the current selection to an audio base name for onSpeakAdviceClick; with no selection
     * or any value outside 1–5 it returns an empty string.
     */
    private String getAdviceFile() {
        int i = binding.selfRateOptions.getSelectedOption();
        switch (i) {
            case 1:
                return "advice_not_at_all";
            case 2:
                return "advice_a_little";
            case 3:
                return "advice_okay";
            case 4:
                return "advice_mostly";
            case 5:
                return "advice_very_well";
        }
        return "";
    }

    /**
     * On the first rating the hidden panel is made visible and faded in as a whole; on later
     * ratings only the text fades, so the change of advice is seen.
     */
    private void showAdviceContainer() {

        if (binding.selfRateAdvice.getVisibility() == View.INVISIBLE) {
            binding.selfRateAdvice.setVisibility(View.VISIBLE);
            animationHelper.animateFadeIn(binding.selfRateAdvice, 450);
        } else {
            animationHelper.animateFadeIn(binding.adviceText, 450);
        }

    }

    /**
     * Ratings 1–3 need the button visible and 4–5 need it hidden, and animation runs only on a
     * change: going from 2 to 3 does nothing, while going from 3 to 4 fades it out.
     */
    private void showReadAgainButton(int ratingIndex) {
        int requiredVisibility = (ratingIndex < 4) ? View.VISIBLE : View.INVISIBLE;
        if (requiredVisibility != binding.readAgainBut.getVisibility()) {
            if (requiredVisibility == View.VISIBLE) {
                animationHelper.animateFadeIn(binding.readAgainBut, 450);
            } else {
                animationHelper.animateFadeOut(binding.readAgainBut, 450);
            }
            binding.readAgainBut.setVisibility(requiredVisibility);

        }
    }

    /**
     * Advice strings are HTML; with an image, ImageGetter supplies the same drawable for every
     * image tag, and the line spacing drops from 1.5 to 1.0 to make room for the inline picture.
     */
    private void setAdviceText(int resourceId, int imageId) {
        if (imageId == NO_IMAGE) {
            Timber.d("setAdviceText: no image");
            binding.adviceText.setText(Html.fromHtml(getString(resourceId)));
            binding.adviceText.setLineSpacing(0, 1.5f);
        } else {
            Timber.d("setAdviceText: image " + imageId);
            String htmlText = getString(resourceId);
            binding.adviceText.setText(Html.fromHtml(htmlText, new ImageGetter(imageId), null));
            binding.adviceText.setLineSpacing(0, 1.0f);
        }
    }

    /**
     * Reports whatever the radio group currently holds, including its value before any pick.
     */
    public int getSelectedScore() {
        return binding.selfRateOptions.getSelectedOption();
    }

    /**
     * Drops pending playback callbacks while the results are shown.
     */
    public void onResultsShow() {
        disposable.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        disposable = new CompositeDisposable();
    }

    /**
     * Any overlay is hidden before the fragment leaves the foreground, and playback subscriptions
     * are released, matching their creation in onResume.
     */
    @Override
    public void onPause() {
        Timber.d("onPause: ");
        EventBus.getDefault().post(new MessageHideOverlay());
        super.onPause();
        disposable.clear();
    }


    /**
     * The overlay helper is destroyed and nulled here, pairing with its creation in onCreate.
     */
    @Override
    public void onDestroy() {
        Timber.d("onDestroy: ");
        super.onDestroy();
        player.destroy();
        animationHelper.onDestroy();
        mOverlayHelper.destroy();
        mOverlayHelper = null;
    }


    /**
     * This screen runs without a presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Casts the activity to the listener; an activity that does not implement it throws
     * ClassCastException here.
     */
    public void onReadAgainClick() {
        ((SelfRateFragmentListener) getActivity()).onReadAgain();
    }

    public void onStartQuizClick() {
        ((SelfRateFragmentListener) getActivity()).onStartTest();
    }

    /**
     * A tap while audio is playing is ignored, so question audio never cuts in over running
     * playback; completion needs no action and errors go to onPlayerError.
     */
    public void onSpeakQuestionClick() {

        if (player.isPlaying()) {
            return;
        }

        player.setSoundFile(getContext(), getSoundFilePath("self_score_question"));

        disposable.add(player.startPlayback()
                .subscribe(
                        () -> {
                            // do nothing
                        },

                        this::onPlayerError));

    }

    /**
     * Shows a short toast and logs the player state and file to help trace the failed sound.
     */
    private void onPlayerError(Throwable e) {
        Toast.makeText(getContext(), getContext().getString(R.string.playback_error), Toast.LENGTH_SHORT).show();
        Timber.e(e, "onPlayerError: state= %1s", player.getState() + " file=" + player.getFile());
    }


    /**
     * Plays the advice audio that matches the current rating, and ignores the tap while something
     * is already playing.
     */
    public void onSpeakAdviceClick() {

        if (player.isPlaying()) {
            return;
        }

        player.setSoundFile(getContext(), getSoundFilePath(getAdviceFile()));

        disposable.add(player.startPlayback()
                .subscribe(
                        () -> {
                            // do nothing
                        },

                        this::onPlayerError));
    }

    /**
     * Empty text means no rating has been chosen yet. Otherwise 4 and 5 start the quiz and 1–3 go
     * back to reading, matching when the "read again" button is shown.
     */
    public void onAdviceClick() {
        if (binding.adviceText.getText().toString().isEmpty()) {
            return;
        }

        if (binding.selfRateOptions.getSelectedOption() > 3) {
            onStartQuizClick();
        } else {
            onReadAgainClick();
        }
    }

    private String getSoundFilePath(String soundFile) {
        return "asset:///sounds/instructions/" + soundFile
                + ".mp3";
    }

    /**
     * The hosting activity must implement this, because the click handlers cast getActivity() to
     * it.
     */
    public interface SelfRateFragmentListener {
        void onReadAgain();

        void onStartTest();
    }

    // Supplies the button image embedded in the advice text
    private class ImageGetter implements Html.ImageGetter {
        int id;

        public ImageGetter(int id) {
            this.id = id;
        }

        /**
         * Ignores the source attribute and always returns the drawable given at construction;
         * bounds are set to the fixed button-image size because Html draws the drawable within
         * those bounds.
         */
        public Drawable getDrawable(String source) {
            Timber.d("getDrawable: id = " + id);
            Drawable d = getResources().getDrawable(id);
            d.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.selfrate_button_image_width),
                    getResources().getDimensionPixelSize(R.dimen.selfrate_button_image_height));

            return d;
        }
    }

    /**
     * The helper is built from the activity before any view exists, so it is ready when
     * onInitOverlay fires.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOverlayHelper = new OverlayHelper(getActivity());
    }

    /**
     * Each view is sent with its tag and large padding, then an image is added against that tag.
     * The second image sits to the left of the quiz button, centred, and offset by minus a third
     * of its height: a 90 px height gives -30.
     */
    @Subscribe
    public void onInitOverlay(MessageInitOverlay initOverlay) {
        OverlayHelper.sendView(binding.selfRateOptions,
                getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large),
                TAG_SELF_RATE);
        OverlayHelper.sendView(binding.startQuizBut,
                getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large),
                TAG_QUIZ_RATING);

        mOverlayHelper.addOverlayImage(R.drawable.ic_asset_comprehension, R.dimen.asset_comprehension_width,
                R.dimen.asset_comprehension_height, TAG_SELF_RATE, true,
                OverlayHelper.GRAVITY_LEFT, 0);
        mOverlayHelper.addOverlayImage(R.drawable.ic_get_recommendation, R.dimen.get_recommendation_width,
                R.dimen.get_recommendation_height, TAG_QUIZ_RATING,
                OverlayHelper.GRAVITY_TO_LEFT_OF, 0,
                OverlayHelper.GRAVITY_CENTER, -(
                getResources().getDimensionPixelOffset(R.dimen.get_recommendation_height) / 3)
        );
    }

}
