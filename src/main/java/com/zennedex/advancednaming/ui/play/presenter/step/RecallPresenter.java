/*
 * Runs the recall step for one verb. The user types or dictates the verb, can flip a header card
 * between "?" and the verb, and can reveal up to three who/what hint rows loaded from that verb's
 * InputCreate rows. The answer, rating and hint state live in one SingleOutput row for the verb,
 * loaded or created by bindDbValues and written by saveCurrentTrial on rating changes and on state
 * save. EventBus messages drive the keyboard: while it is open the hints hide. On
 * MessageHideKeyboard the typed text is compared with the verb and its tense foils, a match posts
 * MessagePlayPool, and the hints come back if they were toggled on.
 */
package com.zennedex.advancednaming.ui.play.presenter.step;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.InputCreate;
import com.zennedex.advancednaming.model.database.dao.InputCreateDao;
import com.zennedex.advancednaming.model.database.dao.SingleOutput;
import com.zennedex.advancednaming.model.database.dao.SingleOutputDao;
import com.zennedex.advancednaming.ui.play.message.MessageBlockUi;
import com.zennedex.advancednaming.ui.play.message.MessageHideKeyboard;
import com.zennedex.advancednaming.ui.play.message.MessageKeyboard;
import com.zennedex.advancednaming.ui.play.message.MessagePlayPool;
import com.zennedex.advancednaming.ui.play.message.MessageRecognitionNotSupported;
import com.zennedex.advancednaming.util.RecognitionHelper;
import com.zennedex.advancednaming.util.StepsUtil;
import com.zennedex.advancednaming.util.TextUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;

import timber.log.Timber;

public class RecallPresenter extends BaseStepPresenter {

  /**
   * InputCreate rows for the visited verb; bindListValues reads indices 0 to 2, so at least three
   * rows are expected.
   */
  protected List<InputCreate> mItems;


  /**
   * Tags pair each view sent to OverlayHelper with the overlay image placed relative to it.
   */
  private static final String TAG_HEADER = "TAG_HEADER";
  private static final String TAG_HINT = "TAG_HINT";

  /**
   * Whether the user toggled the hint rows on; persisted as RecallHintShowing.
   */
  private boolean isVisible = false;
  /**
   * Whether the verb card shows the verb (true) or "?"; read when the first half of the flip ends.
   */
  private boolean isHeaderShow = false;
  /**
   * Guards the verb tap against restarting the flip mid-animation; cleared by the bouncer's end
   * listener and in onResume.
   */
  private boolean isAnimationPlay = false;

  protected EditText mEditText;
  private TextView mVerb;
  private View mHint;
  private RadioGroup mRatings;
  private View mKeyboard;
  private View mRecognition;
  private View mVerbHint;

  private SingleOutput mOutput;

  private String mVerbText;

  private TextView[] mWho = new TextView[3];
  private TextView[] mWhat = new TextView[3];

  private RecognitionHelper mRecognitionHelper;

  /**
   * Each half of the flip takes 500 ms, so a full flip lasts 1000 ms.
   */
  private static final long DURATION_FLIP_HALF = 500;

  private ObjectAnimator rotationY;
  private ObjectAnimator rotationYBack;
  private AnimatorSet bouncer;
  /**
   * Set when the keyboard is requested or the edit field is touched, and reset in onHide; it
   * decides whether onHide treats the text as a submitted answer.
   */
  private boolean isKeyboardShow;

  public RecallPresenter(View rootView,
                         DaoSession daoSession,
                         View recallView,
                         Activity activity,
                         int pos,
                         List<CategoryCreate> categoryList) {
    super(rootView, daoSession, activity, pos, categoryList);

    rotationY = ObjectAnimator.
            ofFloat(mVerb, "rotationY", 0f, 90f);
    rotationYBack = ObjectAnimator.
            ofFloat(mVerb, "rotationY", 90f, 0f);
    bouncer = new AnimatorSet();
    isKeyboardShow = false;
    // Selects every InputCreate whose verb id matches the visited verb.
    mItems =
      daoSession.getInputCreateDao().queryBuilder()
        .where(
          InputCreateDao.Properties.VerbId.eq(mVisitedItems.getVerbId())
        ).list();

    mEditText = (EditText) recallView.findViewById(R.id.et_recall);
    mVerb = (TextView) recallView.findViewById(R.id.action);
    mHint = recallView.findViewById(R.id.btn_hint);
    mRatings = (RadioGroup) recallView.findViewById(R.id.radioGroup);
    if (!isScoringEnabled) {
      mRatings.setVisibility(View.INVISIBLE);
    }

    mKeyboard = recallView.findViewById(R.id.btn_keyboard);
    mRecognition = recallView.findViewById(R.id.btn_microphone);
    mRecognitionHelper = new RecognitionHelper(activity);

    mVerbHint = recallView.findViewById(R.id.iv_hint_verb);


    // bindDbValues must run first because bindTextValues reads mOutput, and the header sound and
    // flip text use mVerbText.
    bindDbValues();
    bindTextValues();
    bindAnimations();
  }

  @Override
  protected void saveCurrentTrial() {
    // Stores the rating, typed answer and hint visibility together, replacing any existing row for
    // the same entity.
    mOutput.setRecallRat(StepsUtil.getRating(mRatings.getCheckedRadioButtonId()));
    mOutput.setRecall(mEditText.getText().toString());
    mOutput.setRecallHintShowing(isVisible);
    mDaoSession.getSingleOutputDao().insertOrReplace(mOutput);
  }

  private void bindDbValues() {
      // The verb text comes from the CategoryCreate whose key is the visited verb id.
      mVerbText = mDaoSession.getCategoryCreateDao().load(mVisitedItems.getVerbId()).getVerb();

      List<SingleOutput> outputs = mDaoSession.getSingleOutputDao().queryBuilder()
              .where(SingleOutputDao.Properties.VerbId.eq(mVisitedItems.getVerbId())).list();
      // Only the first matching output is reused; with none, a new one is created with just the
      // verb id set, to be inserted on the first save.
      if (outputs.isEmpty()) {
          mOutput = new SingleOutput();
          mOutput.setVerbId(mVisitedItems.getVerbId());
      } else {
          mOutput = outputs.get(0);
      }
  }

  /**
   * Builds a two-phase flip: scaleDown rotates 0 to 90 degrees while shrinking to 0.8, then
   * scaleUp rotates 90 back to 0 while growing from 0.8 to 1.
   */
  private void bindAnimations() {
      rotationY =
              ObjectAnimator.ofFloat(mVerb, "rotationY", 0f, 90f);
      rotationYBack =
              ObjectAnimator.ofFloat(mVerb, "rotationY", 90f, 0f);
      ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(mVerb, "scaleX", .8f);
      ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(mVerb, "scaleY", .8f);

      ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(mVerb, "scaleX", .8f, 1.f);
      ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(mVerb, "scaleY", .8f, 1.f);

      scaleDownX.setDuration(DURATION_FLIP_HALF);
      scaleDownY.setDuration(DURATION_FLIP_HALF);

      scaleUpX.setDuration(DURATION_FLIP_HALF);
      scaleUpY.setDuration(DURATION_FLIP_HALF);

      AnimatorSet scaleDown = new AnimatorSet();
      scaleDown.play(scaleDownX).with(scaleDownY).with(rotationY);

      AnimatorSet scaleUp = new AnimatorSet();
      scaleUp.play(rotationYBack).with(scaleUpY).with(scaleUpX);

      // The before() link makes scaleUp start only after scaleDown ends.
      bouncer.play(scaleDown).before(scaleUp);

      // Setting these durations after building the sets is fine because nothing has started yet.
      rotationY.setDuration(DURATION_FLIP_HALF);
      rotationYBack.setDuration(DURATION_FLIP_HALF);

      rotationY.setRepeatCount(0);
      rotationY.setInterpolator(new AccelerateDecelerateInterpolator());

      rotationYBack.setRepeatCount(0);
      rotationYBack.setInterpolator(new AccelerateDecelerateInterpolator());

      rotationY.addListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation) {
              // The text swaps while the card is edge-on at 90 degrees, so the change is not
              // visible; with isHeaderShow true and mVerbText "run" it shows "RUN".
              mVerb.setText(isHeaderShow ? mVerbText.toUpperCase() : "?");
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {

          }
      });

      bouncer.addListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation) {
              // Clears the tap guard only when the whole two-phase sequence has finished.
              isAnimationPlay = false;
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {

          }
      });
  }

    private void bindTextValues() {
        // bindListValues must come first because bindVisibility reads the mWho and mWhat arrays it
        // fills.
        bindListValues();
        bindHeader();
        String ratingString = mOutput.getRecallRat();
        if (ratingString != null) {
            mRatings.check(StepsUtil.getRatingId(ratingString));
        }
        mRatings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String rating = StepsUtil.getRating(checkedId);
                // Reselecting the stored rating skips the write; any other choice saves the whole
                // trial at once.
                if (rating.equals(mOutput.getRecallRat())) {
                    return;
                }
                saveCurrentTrial();

            }
        });

        // Restores whether the hints were left showing; empty rows stay hidden whatever the flag
        // says.
        isVisible = mOutput.getRecallHintShowing();
        for (int i = 0; i < 3; i++) {
            bindVisibility(isVisible ? View.VISIBLE: View.INVISIBLE,i);
        }
    }

    private void bindHeader() {

      mVerbHint.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Taps are ignored while text-to-speech is playing.
              if (isTtsPlay) {
                  return;
              }
              playSound(getSoundValue(),null);
          }
      });

        mRecognition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecognitionHelper.requestRecognition(mEditText);
            }
        });

        mKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestKeyBoard(mEditText);
            }
        });

        // Restores the previously saved answer.
        mEditText.setText(mOutput.getRecall());

        mVerb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isHeaderShow is toggled before start so that the rotationY end listener picks
                // the new text.
                if (isAnimationPlay) {
                    return;
                }
                isHeaderShow = !isHeaderShow;
                bouncer.start();
                isAnimationPlay = true;
            }
        });

        mHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is taken from the old flag before it is flipped, e.g. false gives
                // VISIBLE and then the flag becomes true.
                for (int i = 0; i < 3; i++) {
                    bindVisibility(isVisible ? View.INVISIBLE : View.VISIBLE,i);
                }
                isVisible = !isVisible;
                // Opening the hints while the keyboard is up posts MessageHideKeyboard(false).
                if (isVisible && isKeyboardShow) {
                    EventBus.getDefault().post(new MessageHideKeyboard(false));
                }
                // Marks the hint as used; nothing here clears it, and it is persisted on the next
                // save.
                mOutput.setHintUsed(true);
            }
        });

        mEditText.setOnEditorActionListener(new EditorActionListener());
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger-up while another view holds focus, the hints hide, the keyboard is
                // marked shown and MessageKeyboard(true) is posted. Returning false lets the
                // EditText still handle the touch itself.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    Timber.d("onTouch: edit up");
                   View focus = ((Activity) mList.getContext()).getCurrentFocus();
                   if (focus != null && v != focus) {
                       for (int i = 0; i < 3; i++) {
                           bindVisibility(View.INVISIBLE,i);
                       }
                       isKeyboardShow = true;
                       MessageKeyboard messageKeyboard = new MessageKeyboard(true);
                       EventBus.getDefault().post(messageKeyboard);

                   }
                }
                return false;
            }
        });
    }

    private String getSoundValue() {
        // For mVerbText "run" this gives "create/neutral_verb_specific/neutralrun.m4a".
        return "create/neutral_verb_specific/neutral" + mVerbText + ".m4a";
    }

    private void bindListValues() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the media player is playing.
                if (mMediaPlayer.isPlaying()) {
                    return;
                }
                onSpeechEvent(((TextView) v).getText().toString());
            }
        };
        // Counts rows with no text; when all three are empty the hint button is hidden because
        // there is nothing to reveal.
        int hidden = 0;
        for (int i = 0; i < 3; i++) {
            mWho[i] = (TextView) mListLayouts[i].findViewById(R.id.who);
            mWhat[i] = (TextView) mListLayouts[i].findViewById(R.id.what);
            mWho[i].setText(mItems.get(i).getWho());
            mWhat[i].setText(mItems.get(i).getWhat());
            mWhat[i].setOnClickListener(listener);
            mWho[i].setOnClickListener(listener);
            // Every row starts hidden, and bindVisibility returns true only for the empty ones.
            if (bindVisibility(View.INVISIBLE,i)) {
                hidden++;
            }
        }
        if (hidden == 3) {
            mHint.setVisibility(View.INVISIBLE);
        }



    }

    /**
     * Empty rows are always forced INVISIBLE regardless of the requested visibility; the return
     * value is true only in that case.
     */
    private boolean bindVisibility(int visibility, int i) {
        if (mWhat[i].getText().toString().isEmpty() &&
                mWho[i].getText().toString().isEmpty()) {
            mListLayouts[i].setVisibility(View.INVISIBLE);
            return true;
        } else {
            mListLayouts[i].setVisibility(visibility);
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the flip guard on resume so that an unfinished flip cannot keep blocking verb
        // taps.
        isAnimationPlay = false;
    }

    @Override
    protected MediaPlayer.OnCompletionListener getFirstCompletionListener() {
        return new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                EventBus.getDefault().post(new MessageBlockUi(false));

                // On tablets, the keyboard opens automatically after the title sound only while
                // the recall step has not been visited.
                if (isTablet &&
                        !mVisitedItems.getRecall()) {
                    requestKeyBoard(mEditText);
                }
            }
        };
    }

    @Override
    protected String getTitleSound() {
        return "create/generic/whatwastheverb.m4a";
    }

    @Override
    public void onSaveState() {
        super.onSaveState();
        saveCurrentTrial();
    }


    @Override
    protected void setVisited() {
        mVisitedItems.setRecall(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRecognitionHelper.onDestroy();
        // The set is cancelled and then dropped, so no flip may be started after destroy.
        bouncer.cancel();
        bouncer = null;
    }

    /**
     * Messages
     */
    @Subscribe
    public void onHide(MessageHideKeyboard hideKeyboard) {

        // Comparisons are lowercase; tenses are split on a literal "|", e.g. "ran|running" gives
        // "ran" and "running".
        String editText = mEditText.getText().toString().toLowerCase();
        String tenses = mCategoryCreateList.get(mPos).getTenses();
        tenses = tenses.toLowerCase();
        String[] tense = tenses.split("\\|");
        // Text counts as a submitted answer only while the keyboard was open; an exact verb match
        // posts MessagePlayPool(true).
        if (isKeyboardShow) {
            if (editText.equals(mCategoryCreateList.get(mPos).getVerb().toLowerCase())) {
                EventBus.getDefault().post(new MessagePlayPool(true));
            }
        }
        // Any non-empty answer reveals the verb on the header card.
        if (!TextUtils.isEmpty(editText)) {
            onAnimationHint();
        }
        // Foil forms come from the tense list and the verb; an exact match against any of them
        // posts the same MessagePlayPool(true).
        List<String> foils = TextUtil.getFoilsActions(tense,mCategoryCreateList.get(mPos).getVerb());
        for (String foil : foils) {
            if (isKeyboardShow) {
                if (foil.equals(editText)) {
                    EventBus.getDefault().post(new MessagePlayPool(true));
                }
            }
        }
        // The keyboard is now treated as closed; the hint rows come back only if the user had
        // toggled them on.
        isKeyboardShow = false;
        if (!isVisible) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            bindVisibility(View.VISIBLE,i);
        }
    }

    private void onAnimationHint() {
        // Flips only when the card shows "?", setting the same flags as a tap so the flip guard
        // holds.
        if (isHeaderShow) {
            return;
        }
        bouncer.start();
        isAnimationPlay = true;
        isHeaderShow = true;
    }

    @Override
    protected String getHintSound() {
        return "create/generic/whatwastheverb.m4a";
    }

    @Override
    protected void requestKeyBoard(TextView editText) {
        // The keyboard is requested only if not already marked shown, and the flag is set either
        // way.
        if (!isKeyboardShow) {
            super.requestKeyBoard(editText);
        }
        isKeyboardShow = true;
    }


    @Override
    @Subscribe
    public void onInitOverlay(MessageInitOverlay message) {
        // Registers the edit field and hint button as overlay anchors, padded by
        // overlay_padding_large.
        OverlayHelper.sendView(mEditText,
                mContext.getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large),
                TAG_HEADER);
        OverlayHelper.sendView(mHint,
                mContext.getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large),
                TAG_HINT);
        // The verb-entry image sits above the field, shifted left by half its own width.
        mOverlayHelper.addOverlayImage(R.drawable.enter_the_verb,
                R.dimen.enter_the_verb_width, R.dimen.enter_the_verb_height,
                TAG_HEADER, OverlayHelper.GRAVITY_LEFT,
                -1 * mContext.getResources().getDimensionPixelOffset(R.dimen.enter_the_verb_width)/2,
                OverlayHelper.GRAVITY_ABOVE,
                mContext.getResources().getDimensionPixelOffset(R.dimen.main_button_padding));
        // The hint image sits to the right of the hint button, offset down by half of
        // recall_hint_height.
        mOverlayHelper.addOverlayImage(R.drawable.ic_get_hint,
                R.dimen.get_hint_width, R.dimen.get_hint_height,
                TAG_HINT, OverlayHelper.GRAVITY_TO_RIGHT_OF,
                0,
                OverlayHelper.GRAVITY_TOP,
                mContext.getResources().getDimensionPixelOffset(R.dimen.recall_hint_height)/2);
    }

    @Override
    protected void setOverlayVisited() {
        mOverlayShowing.setRecall(true);
    }

    @Override
    protected boolean isOverlayShown() {
        return mOverlayShowing.getRecall();
    }

    @Subscribe
    public void onRecognitionNotSupported(MessageRecognitionNotSupported notSupported) {
        // Hides the microphone button when speech recognition is reported unsupported.
        mRecognition.setVisibility(View.INVISIBLE);
    }


}
