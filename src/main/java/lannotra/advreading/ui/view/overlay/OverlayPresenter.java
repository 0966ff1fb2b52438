/*
 * Filters overlay messages by the current screen state. Each of the five states has a list of view
 * tags, and instruction and transparent-target messages reach the base presenter only when their
 * tag is in the current state's list. The state is set from MessageStateOverlay events and starts
 * at 0, the read state, before any arrives. Hiding the overlay while in the scroll state posts a
 * switch back to the read state and then hides the layout.
 */
package lannotra.advreading.ui.view.overlay;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.ui.view.overlay.BaseOverlayPresenter;
import lannotra.therapylib.ui.view.overlay.message.MessageAddInstructions;
import lannotra.therapylib.ui.view.overlay.message.MessageAddTransparentView;
import lannotra.therapylib.ui.view.overlay.message.MessageHideOverlay;

public class OverlayPresenter extends BaseOverlayPresenter {

    /**
     * Must equal the number of state codes in MessageStateOverlay, since each list is reached with
     * get(state).
     */
    private static final int OVERLAY_STATES_COUNT = 5;

    private int mStateOverlay;
    /**
     * The outer index is the state code, and each inner list holds the tags allowed in that state;
     * for example, TAG_SCROLLBAR appears in both the read and the scroll lists.
     */
    private ArrayList<ArrayList<String>> mStateTags = new ArrayList<>();

    public OverlayPresenter(Activity activity) {
        super(activity);
        // The empty lists are created before the init methods run, because those methods fetch the
        // lists by index.
        for (int i = 0; i < OVERLAY_STATES_COUNT; i++) {
            mStateTags.add(new ArrayList<>());
        }
        initReadTags();
        initQuestionCollapsedTags();
        initQuestionExpandedTags();
        initScrollbarState();
        initRateState();
    }

    private void initRateState() {
        ArrayList<String> tags = mStateTags.get(MessageStateOverlay.STATE_RATING);
        tags.add("TAG_QUIZ_RATING");
        tags.add("TAG_SELF_RATE");
    }

    private void initScrollbarState() {
        ArrayList<String> tags = mStateTags.get(MessageStateOverlay.STATE_SCROLL);
        tags.add("TAG_SCROLLBAR");
        tags.add("TAG_SCROLLBAR_HAND");
    }

    private void initQuestionExpandedTags() {
        ArrayList<String> tags = mStateTags.get(MessageStateOverlay.STATE_QUESTION_EXPANDED);
        tags.add("TAG_LOOK_BACK");
        tags.add("TAG_HINT");
        tags.add("TAG_SPEAK_INSTRUCTIONS");
        tags.add("TAG_MOVE_THROUGHT_PASSAGES");
        tags.add("TAG_TOUCH_BEST_ANSWER");
    }

    private void initQuestionCollapsedTags() {
        ArrayList<String> tags = mStateTags.get(MessageStateOverlay.STATE_QUESTION_COLLAPSED);
        tags.add("TAG_RETURN_TO_QUESTION");
    }

    private void initReadTags() {
        ArrayList<String> tags = mStateTags.get(MessageStateOverlay.STATE_READ);
        tags.add("TAG_TAP_TO_HEAR_WORD");
        tags.add("TAG_RECORD");
        tags.add("TAG_ADJUST");
        tags.add("TAG_CONTAINER_PLAY");
        tags.add("TAG_QUIZ");
        tags.add("TAG_SCROLLBAR");
        tags.add("TAG_SCROLLBAR_TEXT");
    }

    @Subscribe
    public void onOverlayState(MessageStateOverlay stateOverlay) {
        // A code outside 0 to 4 would make the next filter call throw IndexOutOfBoundsException.
        mStateOverlay = stateOverlay.getState();
    }

    @Subscribe
    @Override
    public void onInstructionsAdded(MessageAddInstructions instructions) {
        // Example: in state 2 only a TAG_RETURN_TO_QUESTION instruction passes, and a TAG_HINT
        // instruction is dropped.
        if (!mStateTags.get(mStateOverlay).contains(instructions.getToView())) {
            return;
        }
        super.onInstructionsAdded(instructions);
    }

    @Subscribe
    @Override
    public void addTargetsPosition(MessageAddTransparentView rect) {
        if (!mStateTags.get(mStateOverlay).contains(rect.getTag())) {
            return;
        }
        super.addTargetsPosition(rect);
    }


    @Subscribe
    public void onHideOverlay(MessageHideOverlay message) {
        if (mStateOverlay == MessageStateOverlay.STATE_SCROLL) {
            // Posted on the default bus, so subscribers there, including onOverlayState when this
            // presenter is registered, leave the scroll state.
            EventBus.getDefault().post(new MessageStateOverlay(MessageStateOverlay.STATE_READ));
        }
        mOverlayLayout.setVisibility(View.GONE);
    }
}
