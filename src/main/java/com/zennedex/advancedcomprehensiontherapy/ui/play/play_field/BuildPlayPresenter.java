/*
 * Runs one sentence-building trial: the player moves words from a keyboard layout into sentence
 * cells under a zoomable picture, then checks the sentence through the gameplay presenter. A
 * MessageNewTrial message stores the BuildLevel, disables input, and either speaks the task now or
 * defers it until a "hide_overlay" click message via mNeedSpeakTask. prepareNextTrial then fills
 * the hint, the word layouts and the image. Loading the image triggers calcScales, which reads the
 * laid-out positions of the sentence view and the hint area, and every scale change moves the
 * close icon. Placed words are saved to the BuildGameplayPresenter on pause and restored when the
 * layouts are set up again.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.play_field;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy._messages.MessageOnClick;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.BuildLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageCheckPosition;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageHintVisibility;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageNewTrial;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageScored;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.BuildGameplayPresenter;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.Gameplay;
import com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop.KeyboardInteractionListener;
import com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop.KeyboardLayout;
import com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop.SentenceInteractionListener;
import com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop.SentenceLayout;
import com.zennedex.advancedcomprehensiontherapy.utils.AnimationHelper;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.ArrayList;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.ui.view.ImageButton;
import lannotra.therapylib.util.providerUtil.MediaProvider;

import timber.log.Timber;

/**
 * Receives callbacks from both the sentence and keyboard layouts, and casts mGameplayPresenter to
 * BuildGameplayPresenter throughout, so it must be one.
 */
public class BuildPlayPresenter extends BasePlayPresenter
		implements SentenceInteractionListener, KeyboardInteractionListener {

	private static final String TAG = BuildPlayPresenter.class.getSimpleName();

	private SentenceLayout mSentenceView;
	private KeyboardLayout mKeyboardView;
	private final SubsamplingScaleImageView mTargetImage;
	private ImageView mCloseImage;

	private ImageButton mCheckButton;
	private TextView mHintText;
	/**
	 * Screen width minus a navigation-bar allowance, computed once in the constructor;
	 * calcLongestWordWidth divides it into word cells.
	 */
	private float mWordsLayoutWidth;
	private GestureDetector mGestureDetector;
	/**
	 * Set by the gesture detector while the picture is dragged and reset on the next ACTION_UP, so
	 * the end of a drag is not treated as a tap.
	 */
	private boolean mIsPictureScrolled;

	private BuildLevel mCurrentTrial;
	private ArrayList<String> mWords;

	/**
	 * Raw pixels subtracted on phones; not converted from dp.
	 */
	private int NAVBAR_PHONE_OFFSET = 16;

	/**
	 * These three defaults are replaced by calcScales once an image loads; minimum and fit-height
	 * are the two targets that a tap toggles between.
	 */
	private float mScaleMinimum = 0.5F;
	private float mScaleMaximum = 5.0F;
	private float mScaleFitHeight = 1.2F;

	/**
	 * True when the audio prompt had to wait for the overlay; read when a "hide_overlay" message
	 * arrives.
	 */
	protected boolean mNeedSpeakTask;
	/**
	 * Starts true while preferences say the build overlay has not been shown yet; then follows the
	 * show/hide overlay messages.
	 */
	protected boolean mIsOverlayShowing;

	private static final long CLICK_DETECTION_DELAY = 70L;

	public BuildPlayPresenter(Context context, Gameplay gameplay, ImageButton hintButton,
							  TextView hintText, SentenceLayout sentenceView, KeyboardLayout keyboardView,
							  SubsamplingScaleImageView targetImage, ImageButton checkButton,
							  ImageView closeImageView, String mLevel) {
		super(gameplay, mLevel);
		this.mCheckButton = checkButton;
		this.mContext = context;
		this.mHintButton = hintButton;
		this.mHintText = hintText;
		this.mSentenceView = sentenceView;
		this.mKeyboardView = keyboardView;
		this.mTargetImage = targetImage;
		this.mCloseImage = closeImageView;

		// mContext must be assigned before this point: isOverlayShowing, the GestureDetector in
		// initImage and calcWordsLayoutWidth all read it.
		mAnimationHelper = new AnimationHelper();
		mIsOverlayShowing = isOverlayShowing();

		initImage();
		initWordsLayouts();
		initHintLayout();
		initCheckButton();
		initSoundPool();
	}

	@Subscribe
	public void onChangeTextVisibility(MessageHintVisibility message) {
		setTextVisible(message.isVisible());
	}

	protected void setTextVisible(boolean visible) {
		// Button and text are exclusive: showing the hint text hides the button, and the reverse.
		mHintButton.setVisibility(visible ? View.GONE : View.VISIBLE);
		mHintText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		timber.log.Timber.d("onResume: ");
	}

	@Override
	public void onFragmentPause() {
		timber.log.Timber.d("onFragmentPause: ");
		super.onFragmentPause();
		((BuildGameplayPresenter) mGameplayPresenter).setSentenceWords(mSentenceView.getWords());
	}

	@Override
	public void onDestroy() {
		timber.log.Timber.d("onDestroy: ");
		super.onDestroy();
		// Frees the decoded image tiles held by the view.
		mTargetImage.recycle();
	}

	@Override
	protected void playCorrectSound() {
		sendStopTTSMessage();
		mSoundPool.play(mSoundCorrect, 1, 1, 1, 0, 1);
	}

	@Override
	protected void playIncorrectSound() {
		mSoundPool.play(mSoundIncorrect, 1, 1, 1, 0, 1);
		// Gives back the controls that checkAnswer disabled, so the player can correct the
		// sentence.
		enableControls(true);
	}

	@Override
	protected boolean isOverlayShowing() {
		// True while the preference does not yet record the build overlay as shown.
		return !PrefUtils.isBuildOverlayShowed(mContext);
	}

	private void initImage() {
		mTargetImage.setOnImageEventListener(mImageEventListener);
		mTargetImage.setOnTouchListener(mImageOnTouchListener);
		// Custom type, so the minimum scale set in onImageLoaded decides how far the image can
		// zoom out.
		mTargetImage.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
		mTargetImage.setOnStateChangedListener(mOnScaleListener);
		mCloseImage.setOnClickListener(mOnCloseImageListener);
		// The detector only records scrolling; mImageOnTouchListener acts on the flag.
		mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				mIsPictureScrolled = true;
				return super.onScroll(e1, e2, distanceX, distanceY);
			}
		});
	}

	private void initWordsLayouts() {
		calcWordsLayoutWidth();
		mSentenceView.setListener(this);
		mKeyboardView.setListener(this);
	}

	private void initHintLayout() {
		mHintButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextVisible(true);
				mGameplayPresenter.hintClicked(false);
			}
		});
		mHintText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTextVisible(false);
			}
		});
	}

	private void initCheckButton() {
		mCheckButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored while text-to-speech is speaking.
				if (mIsTTSSpeaks)
					return;
				sendStopTTSMessage();
				checkAnswer();
			}
		});
	}

	private void calcScales() {
		// The minimum scale fits the source height into the gap between the bottom of the hint
		// area (plus its margin) and the top of the sentence. For example, sentence top 900, hint
		// bottom 100 and margin 40 give 760 / 1520 = 0.5. Fit-height is view height over source
		// height, and the maximum is view width over source width. Layout must be finished, which
		// is why onImageLoaded calls this.
		mScaleMinimum = (float) (mSentenceView.getTop() - ((View) mHintButton
				.getParent()).getBottom() - mContext.getResources()
				.getDimensionPixelOffset(R.dimen.play_hint_bottom_margin))
				/ mTargetImage.getSHeight();
		timber.log.Timber.d("calcScales() minScale = " + mScaleMinimum);
		mScaleFitHeight = (float) mTargetImage.getHeight()
				/ mTargetImage.getSHeight();
		timber.log.Timber.d("calcScales: fitHeightScale = " + mScaleFitHeight);
		mScaleMaximum = (float) mTargetImage.getWidth()
				/ mTargetImage.getSWidth();
		timber.log.Timber.d("calcScales: maxScale = " + mScaleMaximum);
	}

	private PointF getInitialCenter() {
		// Here the margin is subtracted twice. For example, 900 − 100 − 2×40 = 720 gives a y
		// center of 360, while x keeps the image's current center.
		float height = mSentenceView.getTop() - ((View) mHintButton.getParent()).getBottom() - mContext.getResources().getDimensionPixelOffset(R.dimen.play_hint_bottom_margin) * 2 ;
		float center = height / 2.f;
		PointF point = new PointF(mTargetImage.getCenter().x, center);
		return point;
	}

	private void setHintText(String hint) {
		// Removes "|" characters before display; the hint starts hidden behind its button.
		mHintText.setText(hint.replace("|", ""));
		setTextVisible(false);
	}

	private View.OnClickListener mOnCloseImageListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			mTargetImage.animateScale(mScaleMinimum).start();
			mCloseImage.setVisibility(View.INVISIBLE);
		}
	};

	private void setTargetImage() {
		timber.log.Timber.d("setTargetImage: ");
		// Releases the previous trial's image before loading the new one.
		mTargetImage.recycle();
		mTargetImage.setImage(ImageSource.uri(
				getImagePath(mCurrentTrial.getPicture())));
		mCloseImage.setVisibility(View.INVISIBLE);
	}

	private void setupWordsLayouts() {
		setWordWidth();
		// One sentence cell per trial word.
		mSentenceView.setWordCount(mWords.size());
		mKeyboardView.setWords(getPlayWords());
		// One-shot: once the keyboard is laid out, its text sizes are equalized and copied to the
		// sentence so both use one size, and the listener removes itself so later layouts don't
		// repeat this.
		mKeyboardView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				mKeyboardView.equalizeTextSizes();
				mSentenceView.bindTextSize(mKeyboardView.getTextSize());
				mKeyboardView.removeOnLayoutChangeListener(this);
			}
		});
		/*
		 * Restoring previously placed words on screen
		 */
		if (((BuildGameplayPresenter) mGameplayPresenter).getSentenceWords()
				.size() > 0) {
			// Restores the state only when saved words exist: the saved words, the fixed words
			// with their keyboard positions, and disabling of keyboard words that are already
			// placed.
			mSentenceView
					.setWords(((BuildGameplayPresenter) mGameplayPresenter)
							.getSentenceWords());
			mSentenceView.fixWordsRestore(
					((BuildGameplayPresenter) mGameplayPresenter)
							.getFixedWords(),
					((BuildGameplayPresenter) mGameplayPresenter)
							.getKeybordPositions());
			mKeyboardView.disableWords(((BuildGameplayPresenter) mGameplayPresenter)
					.getIndexesForDisable());
		}
	}

	private void setWordWidth() {
		int wordWidth = calcLongestWordWidth();
		timber.log.Timber.d("setWordWidth: wordWidth = " + wordWidth);
		// Sentence cells and keyboard words get the same width so a word fits either place.
		mSentenceView.setWordViewWidth(wordWidth);
		mKeyboardView.setWordViewWidth(wordWidth);
	}

	private void calcWordsLayoutWidth() {
		float navBarWidth = 0;

		// On tablets the system navigation-bar width is used if that resource exists, otherwise 0;
		// phones use the fixed offset.
		if (mContext.getResources().getBoolean(R.bool.tablet_screen)) {
			int resourceId = mContext
					.getResources()
					.getIdentifier("navigation_bar_width", "dimen", "android");
			if (resourceId > 0) {
				navBarWidth = mContext.getResources().getDimensionPixelSize(
						resourceId);
			}
		} else {
			navBarWidth = NAVBAR_PHONE_OFFSET;
		}

		// For example, a 1080-pixel phone screen gives 1080 − 16 = 1064.
		mWordsLayoutWidth = mContext.getResources().getDisplayMetrics().widthPixels
				- navBarWidth;

		timber.log.Timber.d("calcWordsLayoutWidth: " + mWordsLayoutWidth);
	}

	private int calcLongestWordWidth() {
		float widthCoeff;
		if (mContext.getResources().getBoolean(R.bool.tablet_screen)) {
			widthCoeff = 2.3f;
		} else {
			widthCoeff = 2.6f;
		}

		// Subtracts a multiple of the horizontal margin, then divides by the column count: 7 for
		// more than 12 words, otherwise the word count capped at 6. For example, 1064 − 2.6×40 =
		// 960, and with 8 words 960/6 = 160.
		int width = (int) (mWordsLayoutWidth - widthCoeff
				* mContext.getResources().getDimensionPixelOffset(R.dimen.build_line_horizontal_margin));


		return width / (getPlayWords().size() > 12 ? 7 : Math.min(getPlayWords().size(), 6));
	}

	private String getImagePath(String imageName) {
		// Builds a content URI under the MediaProvider authority, with a fixed prefix and a ".jpg"
		// suffix around the picture name.
		return "content://" + MediaProvider.AUTHORITY
				+ "/images/identify/"
				+ ("shutterstock_"
				+ imageName + ".jpg");
	}

	private void prepareNextTrial() {
		// mWords must be set first, because setupWordsLayouts uses its size.
		mWords = mCurrentTrial.getWords();
		setHintText(mCurrentTrial.getTrialTask());
		setupWordsLayouts();
		setTargetImage();
		// A trial that is already answered (restored state) hides the check button and enables the
		// UI in speak-only mode.
		if (mGameplayPresenter.isAnswered()) {
			mCheckButton.setVisibility(View.INVISIBLE);
			enableUI(true);
		}
	}

	private ArrayList<String> getPlayWords() {
		return ((BuildGameplayPresenter) mGameplayPresenter).getPlayWords();
	}

	protected void checkAnswer() {
		// Input stays off during the check; on a wrong answer, playIncorrectSound turns it back
		// on.
		enableControls(false);

		// After either branch, the current sentence words are stored as the right sentence words.
		boolean result = mGameplayPresenter.check(mSentenceView.getWords());
		timber.log.Timber.d("checkAnswer: result = " + result);

		if (result) {
			mCheckButton.setVisibility(View.INVISIBLE);
			// Locks the correct words in place before moving to the next trial.
			mSentenceView.fixWords();
			playCorrectSound();
			getNextTrial();
		} else {
			playIncorrectSound();
			// Only the words the checker reports as wrong are cleared, then the task is repeated.
			mSentenceView
					.clearWrongWords(((BuildGameplayPresenter) mGameplayPresenter)
							.getChecker().getWrongWords());
			repeatAfterError(getTrialTask());
		}
		((BuildGameplayPresenter) mGameplayPresenter)
				.setRightSentenceWords(mSentenceView.getWords());
	}

	@Override
	public void onSentenceWordClick(int location) {
		// Removing a word from the sentence re-enables it at its keyboard index.
		mKeyboardView.enableWord(location);
	}

	@Override
	public void onRightSentenceWordClick(String word) {
		speakText(word, false);
	}

	@Override
	public String getWordOnIndex(int location) {
		return mKeyboardView.getWords().get(location);
	}

	@Override
	public void onSpeakerClick() {

		if (mIsTTSSpeaks)
			return;
		timber.log.Timber.d("onSpeakerClick: ");
		StringBuilder sentenceBuilder = new StringBuilder();
		// TreeMap iterates keys in ascending order, so the words are spoken in cell order; cells
		// without an entry add nothing.
		TreeMap<Integer, String> map = mSentenceView.getWords();
		for (Integer integer : map.keySet()) {
			sentenceBuilder.append(map.get(integer));
			sentenceBuilder.append(" ");
		}
		speakText(sentenceBuilder.toString(), false);
	}

	@Override
	public boolean onWordClick(int index) {
		// Returns whether a free sentence cell accepted the tapped keyboard word.
		return mSentenceView.addWordInFreeCell(index, mKeyboardView.getWords()
				.get(index));
	}

	@Override
	public void speakWord(String word) {
		if (mIsTTSSpeaks) {
			return;
		}
		// Speaks only when the speak-on-touch preference is on and nothing else is speaking.
		if (PrefUtils.isSpeakWordsOnToush(mContext)) {
			speakText(word, false);
		}
	}

	@Override
	protected void enableUI(boolean show) {
		// When the trial is answered and the UI is enabled, the keyboard allows only speaking the
		// words.
		boolean onlySpeak = mGameplayPresenter.isAnswered() && show;
		timber.log.Timber.d("enableUI: enabled=" + show + ", touchDisabled = " + !show + ", onlySpeak = " + onlySpeak);
		mSentenceView.setTouchDisabled(!show);
		mKeyboardView.setInteractionsState(!show, onlySpeak);
	}

	private boolean needShowCheckOverlay() {
		// The check overlay is needed only when words are placed, the trial is unanswered, and the
		// overlay hasn't been shown yet.
		if (mSentenceView.getWords().size() == 0) return false;
		if (mGameplayPresenter.isAnswered()) return false;
		return !mGameplayPresenter.isOverlayShowed();
	}

	private void sendShowCheckOverlayMessage(){
		MessageCheckPosition message = new MessageCheckPosition(mCheckButton);
		message.setCheckOverlay(true);
		EventBus.getDefault().post(message);
		// Marked as shown so the overlay is posted only once.
		mGameplayPresenter.setOverlayShowed(true);
	}

	private String getTrialTask() {
		return mCurrentTrial.getTrialTask();
	}

	@Override
	@Subscribe
	public void onNewTrialMessage(MessageNewTrial<LevelProperties> message) {
		timber.log.Timber.d("onNewTrialMessage: isOverlayShowing = " + mIsOverlayShowing);
		super.onNewTrialMessage(message);
		enableUI(false);
		// The trial must be a BuildLevel.
		mCurrentTrial = (BuildLevel) message.getTrial();
		mCheckButton.setVisibility(View.VISIBLE);
		if (PrefUtils.isAudioPromptEnabled(mContext)) {
			// While the overlay is up, the task speech waits for "hide_overlay".
			if (mIsOverlayShowing && !mGameplayPresenter.isAnswered()) {
				mNeedSpeakTask = true;
			} else {
				Timber.d("onNewTrialMessage: isAnswered=%s", mGameplayPresenter.isAnswered());
				if (!mGameplayPresenter.isAnswered()) {
					speechFirst(getTrialTask());
					mNeedSpeakTask = false;
				}
			}
		} else {
			// With audio prompts off, input is enabled at once instead of after the speech.
			enableUI(true);
			mIsTTSSpeaks = false;
		}
		if (mAnimationHelper != null) {
			mAnimationHelper.stopPulseAnimation(mHintButton);
		}
		// Runs last, after mCurrentTrial is set, because it reads that trial.
		prepareNextTrial();
	}

	@Override
	@Subscribe
	public void onScoreMessage(MessageScored message) {
		timber.log.Timber.d("onScoreMessage() called with: " +
				"message = [" + message.isAnimateHint() +
				", " + message.isWrongAfterHint() + "]");
		message.isAnimateHint();
	}

	@Subscribe
	public void onClickMessage(MessageOnClick message) {
		if (message.getButtonTag().equals("next_trial")) {
			// The first "next_trial" tap may show the check overlay instead of advancing.
			if(needShowCheckOverlay()) {
				sendShowCheckOverlayMessage();
			} else {
				goToNextTrial();
			}
		}
		if (message.getButtonTag().equals("check_answer")) {
			checkAnswer();
		}
		if (message.getButtonTag().equals("show_overlay")) {
			Timber.d("onClickEvent: SHOW_OVERLAY");
			mIsOverlayShowing = true;
		}
		if (message.getButtonTag().equals("hide_overlay")) {
			mIsOverlayShowing = false;
			if (mNeedSpeakTask) {
				speechFirst(getTrialTask());
			}
		}
	}

	private View.OnTouchListener mImageOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent motionEvent) {
			// Every event goes to the detector so onScroll can set the flag.
			mGestureDetector.onTouchEvent(motionEvent);

			// Only ACTION_UP is handled here; returning false lets the image view handle other
			// events itself, such as pinch and pan.
			if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
				return false;
			}

			int pointerCount = motionEvent.getPointerCount();
			// A multi-finger release is left to the view.
			if (pointerCount > 1) {
				return false;
			}

			if (mIsPictureScrolled) {
				timber.log.Timber.d("onTouch: end of the scroll");
				mIsPictureScrolled = false;
				// Turns the release that ends a drag into a cancel, so the view does not treat it
				// as a tap.
				motionEvent.setAction(MotionEvent.ACTION_CANCEL);
				mTargetImage.onTouchEvent(motionEvent);
				return true;
			} else {
				mIsPictureScrolled = false;
				// These hold the tap's x and y positions in the view.
				float tapTime = motionEvent.getAxisValue(MotionEvent.AXIS_X);
				float tapStep = motionEvent.getAxisValue(MotionEvent.AXIS_Y);
				PointF center = new PointF(mTargetImage.getWidth() / 2F, mTargetImage
						.getHeight() / 2F);
				// The displayed image is centered in the view. For example, in a 1000×800 view, a
				// 2000×1600 source at scale 0.4 shows as 800×640, so taps count inside x 100–900
				// and y 80–720.
				float sw = mTargetImage.getSWidth() * mTargetImage.getScale();
				float sh = mTargetImage.getSHeight() * mTargetImage.getScale();

				if (tapTime < center.x - sw / 2 || tapTime > center.x + sw / 2
						|| tapStep < center.y - sh / 2
						|| tapStep > center.y + sh / 2) {
					timber.log.Timber.d("onTouch: outside");
					motionEvent.setAction(MotionEvent.ACTION_CANCEL);
					mTargetImage.onTouchEvent(motionEvent);
				} else {
					timber.log.Timber.d("onTouch: zoom");
					mTargetImage.onTouchEvent(motionEvent);
					// A tap inside toggles the zoom: from between minimum and fit-height it zooms
					// to fit-height, and at or above fit-height it returns to minimum; below
					// minimum it does nothing.
					if (mTargetImage.getScale() >= mScaleMinimum
							&& mTargetImage.getScale() < mScaleFitHeight) {
						mTargetImage.animateScale(mScaleFitHeight).start();
					} else if (mTargetImage.getScale() >= mScaleFitHeight) {
						mTargetImage.animateScale(mScaleMinimum).start();
					}
				}
				return true;
			}
		}
	};

	private SubsamplingScaleImageView.OnStateChangedListener mOnScaleListener = new SubsamplingScaleImageView.OnStateChangedListener() {
		@Override
		public void onScaleChanged(float newScale, int origin) {
			// The close icon is hidden at, below, or within 0.01 of the minimum scale.
			if (newScale - mScaleMinimum < 0.01f) {
				mCloseImage.setVisibility(View.INVISIBLE);
			} else {
				mCloseImage.setVisibility(View.VISIBLE);
			}

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCloseImage
					.getLayoutParams();

			// Top edge of the displayed image, minus the hint layout height, plus the close offset
			// and half the icon height, clamped at 0.
			int newTopMargin = (int) (mTargetImage.getHeight() / 2.f
					- mTargetImage.getSHeight() * newScale
					/ 2.f
					- mContext.getResources().getDimensionPixelOffset(
					R.dimen.play_hint_layout_height) + mContext
					.getResources().getDimensionPixelOffset(
							R.dimen.build_close_offset) + mCloseImage
					.getHeight() / 2.f);
			// Right edge of the displayed image, clamped so the icon stays inside its parent. For
			// example, 500 + 2000×0.4/2 = 900, which fits under the limit of 1000 − 60 = 940.
			int newRightMargin = (int) (mTargetImage.getWidth() / 2.f + mTargetImage
					.getSWidth() * newScale / 2.f);

			int topMargin = newTopMargin > 0 ? newTopMargin : 0;

			int wrapperWidth = ((View) mCloseImage.getParent()).getWidth();
			int viewWidth = mCloseImage.getWidth();

			int leftMargin = (newRightMargin > wrapperWidth - viewWidth) ? wrapperWidth
					- viewWidth
					: newRightMargin;

			params.topMargin = topMargin;
			params.leftMargin = leftMargin;

			mCloseImage.setLayoutParams(params);
		}

		@Override
		public void onCenterChanged(PointF newCenter, int origin) {
		}
	};

	private SubsamplingScaleImageView.OnImageEventListener mImageEventListener = new SubsamplingScaleImageView.OnImageEventListener() {
		@Override
		public void onImageLoaded() {
			timber.log.Timber.d("onImageLoaded: mContext == null : " + (mContext == null));
			// The scales are skipped when there is no context.
			if (mContext == null) return;
			calcScales();
			// The scales depend on the source size, known only now; the image opens at minimum
			// scale, and the fit-height scale becomes the double-tap target.
			mTargetImage.setScaleAndCenter(mScaleMinimum, getInitialCenter());
			mTargetImage.setMaxScale(mScaleMaximum);
			mTargetImage.setMinScale(mScaleMinimum);
			mTargetImage.setDoubleTapZoomScale(mScaleFitHeight);

		}

		@Override
		public void onPreviewLoadError(Exception e) {
		}

		@Override
		public void onImageLoadError(Exception e) {
		}

		@Override
		public void onTileLoadError(Exception e) {
		}

		@Override
		public void onPreviewReleased() {
		}

		@Override
		public void onReady() {
		}
	};
}
