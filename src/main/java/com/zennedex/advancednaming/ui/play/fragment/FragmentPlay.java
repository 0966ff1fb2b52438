/*
 * Serves as the shared base for play screens: a subclass supplies the layout through inflateView,
 * and onCreateView binds the common views (list, next/prev buttons, header, hint text, block
 * overlay) and subscribes the fragment to EventBus until onDestroy. Navigation and hint taps
 * become bus messages, and incoming messages toggle the block overlay, hide the keyboard and drive
 * list animations through AnimationHelper. The last MessageAnimation is written to the saved-state
 * bundle, read back in onViewStateRestored and, if forced, posted again after the first layout so
 * the animation replays on a measured list. inflateView must return a root containing every id
 * bindChildViews looks up.
 */
package com.zennedex.advancednaming.ui.play.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.ui.base.BaseNamingFragment;
import com.zennedex.advancednaming.ui.play.Session;
import com.zennedex.advancednaming.ui.play.message.MessageAnimation;
import com.zennedex.advancednaming.ui.play.message.MessageBlockUi;
import com.zennedex.advancednaming.ui.play.message.MessageHideKeyboard;
import com.zennedex.advancednaming.ui.play.message.MessagePlayHint;
import com.zennedex.advancednaming.ui.play.message.MessageRecognitionNotSupported;
import com.zennedex.advancednaming.ui.play.message.MessageShowFoil;
import com.zennedex.advancednaming.util.AnimationHelper;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.MessageClickableView;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageChangeFragment;
import lannotra.therapylib.ui.view.overlay.message.MessageDetach;
import lannotra.therapylib.ui.view.overlay.message.MessageNextFrag;
import lannotra.therapylib.ui.view.overlay.message.MessagePrevFrag;

import timber.log.Timber;

public abstract class FragmentPlay extends BaseNamingFragment {
    private static final String SAVED_ANIMATION = "SAVED_ANIMATION";
    private static final String TAG = "PlayFragment:";
    protected View mRootView;
    protected boolean isTablet;
    /**
     * Mirrors the flag of the last MessageBlockUi; onHintPlaying checks it so hints stay silent
     * while the overlay is shown.
     */
    protected boolean isBlocked = false;
    ImageView mNext;
    View mPrev;
    View mHeader;
    View mNavigation;
    View mBlock;
    TextView mHintInstructions;
    View mList;
    /**
     * Last animation message received; kept across recreation through the saved bundle and dropped
     * when a foil closes.
     */
    private MessageAnimation mMessageAnimation;
    protected AnimationHelper mHelper;
    protected OverlayHelper mOverlayHelper;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The overlay starts hidden on every new view and is only shown when a MessageBlockUi asks
        // for it.
        mBlock.setVisibility(View.GONE);
        // One-shot listener: it waits for the first layout pass so a replayed animation works on
        // views that already have sizes, then removes itself.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only a forced animation is re-posted; doAnimation receives it and, being forced,
                // it runs on phones as well as tablets.
                if (mMessageAnimation != null && mMessageAnimation.isForse()) {
                    EventBus.getDefault().post(mMessageAnimation);
                }
                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mSavedState = outState;
        if (mMessageAnimation != null) {
            outState.putSerializable(SAVED_ANIMATION, mMessageAnimation);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the package manager for activities that handle the speech recognition intent; an
        // empty result posts MessageRecognitionNotSupported, otherwise each handler is only
        // logged. Running this on every resume picks up recognizers installed or removed
        // meanwhile.
        List<ResolveInfo> activities = getContext().getPackageManager()
                .queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0);
        if (activities.size() == 0) {
            Timber.d("isSupported = %s", false);
            EventBus.getDefault().post(new MessageRecognitionNotSupported());
        } else {
            Iterator<ResolveInfo> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Timber.d("can perform ACTION_RECOGNIZE_SPEECH = %s", iterator.next().activityInfo.name);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops focus from whichever view in the activity holds it, so no field stays focused
        // while the screen is paused.
        final View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        Timber.d("onCreateView: ");
        mOverlayHelper = new OverlayHelper(getContext());
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        mSavedState = savedState;
        // inflateView must come before bindChildViews, which searches the returned root;
        // ReadFragment also fills its binding inside inflateView.
        mRootView = inflateView(inflater, container);
        bindChildViews(mRootView);
        mHeader.setVisibility(isHeaderPresent() ? View.VISIBLE : View.INVISIBLE );
        // Built after binding because it needs mList, so every subclass layout must contain
        // R.id.list.
        mHelper = new AnimationHelper(mList);
        isTablet = getResources().getBoolean(R.bool.tablet_screen);
        mHintInstructions.setText(getTextInstruction());

        // Swallows clicks so the views under the block overlay stay untouched
        mBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // After the first layout the next and prev views are announced as clickable, once per
        // created view.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                EventBus.getDefault().post(new MessageClickableView(mNext));
                EventBus.getDefault().post(new MessageClickableView(mPrev));
                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return mRootView;
    }

    /**
     * True shows the header; false makes it INVISIBLE, so it still takes its space in the layout.
     */
    protected abstract boolean isHeaderPresent();

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    /**
     * Subclasses that override this must call super first, since the base fields are set here; a
     * layout missing btn_next, btn_prev or hint_instructions leaves a null field and the
     * setOnClickListener call throws.
     */
    protected void bindChildViews(View root) {
        mList = root.findViewById(R.id.list);
        mNext = root.findViewById(R.id.btn_next);
        mPrev = root.findViewById(R.id.btn_prev);
        mHeader = root.findViewById(R.id.header_container);
        mNavigation = root.findViewById(R.id.bottom_controls_container);
        mHintInstructions = root.findViewById(R.id.hint_instructions);
        mBlock = root.findViewById(R.id.blockOverlay);
        mPrev.setOnClickListener(v -> onPrev());
        mNext.setOnClickListener(v -> onNext());
        mHintInstructions.setOnClickListener(v -> onHintPlaying());
    }

    @Override
    public void onViewStateRestored(Bundle savedState) {
        super.onViewStateRestored(savedState);
        if (savedState != null) {
            // onViewStateRestored runs before the first layout, so the one-shot listener from
            // onViewCreated sees the restored animation.
            mMessageAnimation = (MessageAnimation) savedState.getSerializable(SAVED_ANIMATION);
        }
    }

    public void onPrev() {
        EventBus.getDefault().post(new MessagePrevFrag());
    }

    public void onNext() {
        EventBus.getDefault().post(new MessageNextFrag());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHelper.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChangeFragment(MessageChangeFragment changeFragment) {
        // Passing null makes hideKeyboard always clear the running animation on a fragment change.
        hideKeyboard(null);
    }

    @Subscribe
    public void hideKeyboard(MessageHideKeyboard hideKeyboard) {
        Timber.d("hideKeyboard: ");

        final Window window = getActivity().getWindow();
        if (window == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(window.getDecorView()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // A null message or an animated one clears the animation; a non-animated message only
        // hides the keyboard.
        if (hideKeyboard == null || hideKeyboard.isAnimated()) {
            mHelper.clearAnimation();
        }
    }

    @Subscribe
    public void onHideFoils(MessageShowFoil foil) {
        // Closing a foil also forgets the saved animation, so it is not replayed after recreation.
        if (!foil.isOpened()) {
            mHelper.clearAnimation();
            mMessageAnimation = null;
        }
    }

    @Subscribe
    public void doAnimation(MessageAnimation animation) {
        // Stored before the check, so even an animation skipped on a phone is saved and can be
        // replayed later; phones only run forced animations, tablets run all of them.
        mMessageAnimation = animation;
        if (!isTablet && !mMessageAnimation.isForse()) {
            return;
        }
        mHelper.doKeyboardAnimation(mList, animation.getPos());
    }

    public void onHintPlaying() {
        if (isBlocked) {
            return;
        }
        MessagePlayHint messagePlayHint = new MessagePlayHint();
        EventBus.getDefault().post(messagePlayHint);
    }

    @Subscribe
    public void onBlockUi(MessageBlockUi blockUi) {
        mBlock.setVisibility(blockUi.isBlocked() ? View.VISIBLE : View.GONE);
        isBlocked = blockUi.isBlocked();
    }

    abstract public int getTextInstruction();

    protected List<CategoryCreate> getOrderedList() {
        // The host activity must implement Session, otherwise this cast throws ClassCastException.
        return ((Session) getActivity()).getOrderList();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().post(new MessageDetach());
    }

    @Override
    protected void sendFragmentReadyMessage() {
    }
}
