/*
 * Shows the play toolbar: seven step switches, home, help, settings and previous/next trial
 * controls, whose taps are turned into EventBus messages for other screens to act on. The fragment
 * also subscribes to messages, so it keeps the checked switch, each switch's enabled state, the
 * back button and help overlay in step with the rest of the play screen. Each switch's enabled
 * state comes from the VisitedItems row for the current trial, which is read through the
 * ToolbarPresenter each time a MessageTrialPosition arrives. The binding must exist before the
 * presenter is built, because the presenter is handed the progress views.
 */
package com.zennedex.advancednaming.ui.play.fragment.toolbar;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.ToolbarPlayCreateBinding;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.VisitedItems;
import com.zennedex.advancednaming.model.database.dao.VisitedItemsDao;
import com.zennedex.advancednaming.ui.base.BaseNamingFragment;
import com.zennedex.advancednaming.ui.play.Session;
import com.zennedex.advancednaming.ui.play.message.MessageBindPrevButton;
import com.zennedex.advancednaming.ui.play.message.MessageBlockUi;
import com.zennedex.advancednaming.ui.play.message.MessageHome;
import com.zennedex.advancednaming.ui.play.message.MessageInitStep;
import com.zennedex.advancednaming.ui.play.message.MessageTrialPosition;
import com.zennedex.advancednaming.ui.play.presenter.ToolbarPresenter;
import com.zennedex.advancednaming.util.StepsUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.base.MessageClickableView;
import lannotra.therapylib.ui.view.ActiveRadio;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageAddTransparentView;
import lannotra.therapylib.ui.view.overlay.message.MessageChangeFragment;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;
import lannotra.therapylib.util.message.MessageSettingsPlay;

import timber.log.Timber;

public class FragmentToolbarPlay extends BaseNamingFragment {
    private static final String ARGS_COUNT = "ARGS_COUNT";
    private static final String ARGS_NUMBER = "ARGS_NUMBER";
    private static final String ARG_ORDER = "ARG_ORDER";
    private static final String TAG_STEP = "TAG_STEP";

    private ToolbarPlayCreateBinding binding;


    /**
     * Holds the seven step switches in step order; indexes 0 to 6 are the positions used by
     * MessageChangeFragment, MessageInitStep and bindVisitedItems.
     */
    View[] mSwitches;

    private OverlayHelper mOverlayHelper;
    /**
     * Set by MessageBlockUi; only onHint reads it.
     */
    private boolean isUiBlocked = false;

    public static FragmentToolbarPlay newInstance(int count, int number, ArrayList<Long> order) {

        Bundle args = new Bundle();

        args.putInt(ARGS_COUNT, count);
        args.putInt(ARGS_NUMBER, number);
        // The order list is stored as Serializable, so createPresenter casts it back to
        // ArrayList<Long>.
        args.putSerializable(ARG_ORDER, order);

        FragmentToolbarPlay fragment = new FragmentToolbarPlay();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check keeps a second register from running when onCreateView has already registered
        // this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        mOverlayHelper.destroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        binding = ToolbarPlayCreateBinding.inflate(inflater, container, false);
        View root = binding.getRoot();


        bindView();


        EventBus.getDefault().register(this);

        // createPresenter reads binding views, so binding must be inflated first, and the call
        // below casts mPresenter to ToolbarPresenter, so it must be set by then.
        onCreateFragment(savedInstanceState);
        // A delta of 0 keeps the current trial and only loads its visited steps into the switches.
        onChangeTrialPosition(new MessageTrialPosition(0));

        mOverlayHelper = new OverlayHelper(getContext());
        // The listener runs once after the first layout, when the home button is placed, then
        // removes itself so the message is not posted again on later layouts.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                EventBus.getDefault().post(new MessageClickableView(binding.actionHome));
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }

        });
        return root;
    }

    private void bindView() {
        mSwitches = new View[]{binding.firstButton, binding.secondButton, binding.thirdButton, binding.fourthButton,
                binding.fifthButton, binding.sixButton, binding.sevenButton};
        for (View view : mSwitches) {
            // A touch listener rather than a click listener lets onSwitchClick consume the touch
            // before the radio button checks itself.
            view.setOnTouchListener(this::onSwitchClick);
        }
        binding.actionHome.setOnClickListener(view1 -> onHome());
        binding.btnHelp.setOnClickListener(view1 -> onHint());
        binding.btnPlaySettings.setOnClickListener(v -> onPlaySettings());

        binding.toolbarForward.setOnClickListener(this::onTrialChange);
        binding.toolbarBack.setOnClickListener(this::onTrialChange);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ToolbarPresenter(binding.progressBar, binding.progressText,
                getContext(), getArguments().getInt(ARGS_COUNT), getArguments().getInt(ARGS_NUMBER),
                (ArrayList<Long>) getArguments().getSerializable(ARG_ORDER));
    }

    @Override
    protected void sendFragmentReadyMessage() {

    }

    boolean onSwitchClick(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {

            ActiveRadio activeSwitch = (ActiveRadio) v;
            // A switch that is neither active nor already checked swallows the touch by returning
            // true, so its radio stays unchecked and no step change is posted.
            if ((!activeSwitch.getActive()) && (!activeSwitch.isChecked())) {
                return true;
            }

            MessageChangeFragment message = new MessageChangeFragment(StepsUtil.getStepById(v.getId()), StepsUtil.getPosById(v.getId()));
            EventBus.getDefault().post(message);

        }
        // Returning false lets the radio handle the touch as usual, so it also becomes checked.
        return false;
    }

    public void onHome() {
        MessageHome message = new MessageHome();
        EventBus.getDefault().post(message);
    }

    public void onTrialChange(View v) {
        // Forward on the last trial goes home instead of moving on; with max 10 and progress 10 a
        // tap posts MessageHome.
        if ((R.id.toolbar_forward == v.getId()) && (binding.progressBar.getProgress() == binding.progressBar.getMax())) {
            EventBus.getDefault().post(new MessageHome());
            return;
        }

        // Forward gives +1 and back gives -1, the same delta onChangeTrialPosition passes to
        // getCurrentTrialId.
        int direction = (R.id.toolbar_forward == v.getId()) ? 1 : -1;
        MessageTrialPosition message = new MessageTrialPosition(direction);
        EventBus.getDefault().post(message);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onFragmentChange(MessageChangeFragment message) {
        // This also receives the MessageChangeFragment that onSwitchClick posts, so tapping a
        // switch checks it and marks it active here.
        int fragmentPos = message.getPos();
        binding.radioGroup.check(mSwitches[fragmentPos].getId());
        ((ActiveRadio) mSwitches[fragmentPos]).setActive(true);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onChangeTrialPosition(MessageTrialPosition message) {
        DaoSession daoSession = ((Session) getActivity()).getDaoSession();
        List<VisitedItems> list = daoSession.getVisitedItemsDao().queryBuilder()
                .where(VisitedItemsDao.Properties.VerbId.eq(((ToolbarPresenter) mPresenter)
                        .getCurrentTrialId(daoSession, message.getDelta()))).list();
        // An unvisited trial has no row, so a new item with only the first step set is bound and
        // just the first switch is enabled.
        if (list.isEmpty()) {
            Timber.d("onChangeTrialPosition: empty");
            VisitedItems items = new VisitedItems(false);
            items.setVerb(true);
            bindVisitedItems(items);
        } else {

            // Only the first matching row is used if several share the verb id.
            bindVisitedItems(list.get(0));

        }
    }

    /**
     * The getters map in order onto mSwitches as built in bindView, so both must change together.
     */
    private void bindVisitedItems(VisitedItems items) {
        ((ActiveRadio) mSwitches[0]).setActive(items.getVerb());
        ((ActiveRadio) mSwitches[1]).setActive(items.getRead());
        ((ActiveRadio) mSwitches[2]).setActive(items.getSelect());
        ((ActiveRadio) mSwitches[3]).setActive(items.getExpand());
        ((ActiveRadio) mSwitches[4]).setActive(items.getReread());
        ((ActiveRadio) mSwitches[5]).setActive(items.getRecall());
        ((ActiveRadio) mSwitches[6]).setActive(items.getCompose());
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void init(MessageInitStep message) {
        binding.radioGroup.check(mSwitches[message.getPos()].getId());
    }

    void onHint() {
        if (isUiBlocked) {
            return;
        }
        EventBus.getDefault().post(new MessageShowOverlay());
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onInitOverlay(MessageInitOverlay message) {
        int id = binding.radioGroup.getCheckedRadioButtonId();
        // For the last switch the whole radio group is highlighted rather than the single button,
        // and a back hint image is added below.
        View view = (R.id.seven_button == id) ? binding.radioGroup : binding.radioGroup.findViewById(id);

        Rect myViewRect = new Rect();
        view.getGlobalVisibleRect(myViewRect);

        // The rect is passed as right, bottom, left, top in that order, tagged TAG_STEP so the
        // overlay can match it with the image added below.
        EventBus.getDefault().post(new MessageAddTransparentView(myViewRect.right,
                myViewRect.bottom, myViewRect.left, myViewRect.top, 2, TAG_STEP));

        if (R.id.seven_button == id) {
            mOverlayHelper.addOverlayImage(R.drawable.compose_go_back,
                    R.dimen.compose_back_width,
                    R.dimen.compose_back_height,
                    TAG_STEP,
                    true,
                    OverlayHelper.GRAVITY_RIGHT,
                    getResources().getDimensionPixelOffset(R.dimen.compose_back_width) / 2);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBlockUi(MessageBlockUi message) {
        isUiBlocked = message.isBlocked();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void bindPrevBtn(MessageBindPrevButton message) {
        // INVISIBLE rather than GONE keeps the back button's space, so the rest of the toolbar
        // does not move on the first trial.
        binding.toolbarBack.setVisibility(message.getCurrentTrial() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    protected void onPlaySettings() {
        EventBus.getDefault().post(new MessageSettingsPlay());
    }
}
