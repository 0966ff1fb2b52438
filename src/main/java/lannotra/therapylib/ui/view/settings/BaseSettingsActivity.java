/*
 * Shows settings as a column of title rows, each above a fragment container that a tap expands
 * below the row or collapses back onto it. onCreate creates or reuses one SettingsFragment per
 * getFragmentInfo row and wires the row tagged with that index to onTitle. Opening and closing are
 * ConstraintSet edits on mRoot animated over 500 ms, followed by a delayed scroll. With
 * ARG_CLOSE_PREVIOUS true only one section is open at a time, tracked by mCurrentFragment; with it
 * false several can be open, tracked by mActiveTabs.
 */
package lannotra.therapylib.ui.view.settings;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lannotra.therapylib.R;
import lannotra.therapylib.base.BaseTherapyActivity;
import lannotra.therapylib.ui.preferences.OnButtonPreferenceClick;
import lannotra.therapylib.util.DeprecatedWrapper;

/**
 * Base activity for all settings screens
 */
public abstract class BaseSettingsActivity extends BaseTherapyActivity
        implements OnButtonPreferenceClick {

    /**
     * Intent extra read into isShowPrevious; when absent it counts as true.
     */
    public static final String ARG_CLOSE_PREVIOUS = "ARG_CLOSE_PREVIOUS";
    /**
     * Marks that the last action closed a section; getScrollByTag then returns 0.
     */
    private static final String TAG_CLOSED = "TAG_CLOSED";
    /**
     * Suffixed with the section index to tag each fragment, so the FragmentManager's restored
     * copies are found again after recreation.
     */
    private static final String TAG_FRAGMENT = "TAG_FRAGMENT";
    /**
     * Tags of open sections; only kept up to date when isShowPrevious is false.
     */
    private Set<String> mActiveTabs = new HashSet<>();
    protected ScrollView mScrollView;
    private ImageView mHome;
    private TextView mTitle;
    private ConstraintLayout mRoot;
    protected int[] FRAGMENT_CONTAINERS;
    protected int[] activityTitles;
    protected List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds "0", "1", and so on in order, so a tag's index here equals its section number.
     */
    protected List<String> LIST_TITLES = new ArrayList<>();
    /**
     * Last opened tag, TAG_CLOSED after a close, or null before any section opens.
     */
    private String mCurrentFragment;
    protected String[][] fragmentInfo;
    protected List<View> titles = new ArrayList<>();
    private boolean isShowPrevious = false;
    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityLayout());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            findViewById(R.id.main_root).setFitsSystemWindows(true);
        }

        fragmentInfo = getFragmentInfo();
        // Must precede the loop, which needs FRAGMENT_CONTAINERS and mRoot; it reads mScrollView,
        // so that must already be set.
        bindContentView();

        manager = getSupportFragmentManager();
        fragments.clear();
        for (int i = 0; i < fragmentInfo.length; i++) {
            LIST_TITLES.add(String.valueOf(i));
            // After recreation the FragmentManager has already restored this fragment, so
            // committing a new one would duplicate it.
            Fragment old = manager.findFragmentByTag(TAG_FRAGMENT + i);
            if (old != null) {
                fragments.add(old);
            } else {
                Fragment newF = getSettingsFragment(i);
                fragments.add(newF);
                manager.beginTransaction()
                        .replace(FRAGMENT_CONTAINERS[i], newF, TAG_FRAGMENT + i)
                        .commit();
            }
            // The listener parses the row's tag back to an index to pick the container.
            mRoot.findViewWithTag(String.valueOf(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String curTag = v.getTag().toString();
                    onTitle(v,
                            FRAGMENT_CONTAINERS[Integer.valueOf(curTag)],
                            curTag);
                }
            });
        }

        mTitle.setText(R.string.settings);
        DeprecatedWrapper.setTextColorForTextView(mTitle,
                getMainTitleColor(),
                this);

        isShowPrevious = getIntent().getBooleanExtra(ARG_CLOSE_PREVIOUS, true);
        if (!isShowPrevious) {
            mHome.setImageResource(R.drawable.ic_leftarrow);
        }

        // Only on a fresh start: in several-open mode section 1 opens at 300 ms and section 0 at
        // 500 ms; otherwise only section 0 opens, at 500 ms.
        if (savedInstanceState == null) {
            mTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isShowPrevious) {
                        onTitleWithoutAnimation(titles.get(1), FRAGMENT_CONTAINERS[1], "1");
                    }
                    mTitle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onTitleWithoutAnimation(titles.get(0), FRAGMENT_CONTAINERS[0], "0");
                        }
                    }, 200);
                }
            }, 300);
        }
    }

    protected Fragment getSettingsFragment(int iterator) {
        return SettingsFragment.newInstance(
                fragmentInfo[iterator],
                getPreferenceLabels(iterator),
                getDialogTitles(iterator),
                activityTitles,
                getListImages(iterator),
                getListMessages(iterator),
                getFragmentLayout(iterator),
                getCheckbox(),
                getSettingDialogBg());
    }

    protected String[][] bindFragmentInfo(String[][] fragmentInfo, int position) {
        if (position == -1) {
            return fragmentInfo;
        }
        // Position 3 gives {fragmentInfo[0], fragmentInfo[3]}; -1 above returns the whole table.
        return new String[][]{fragmentInfo[0], fragmentInfo[position]};
    }

    protected void bindContentView() {
        FRAGMENT_CONTAINERS = getFragmentContainers();
        activityTitles = getActivityTitles();
        for (int title : activityTitles) {
            titles.add(findViewById(title));
        }
        mHome = findViewById(R.id.action_home);
        mTitle = findViewById(R.id.tv_title);
        mRoot = (ConstraintLayout) mScrollView.findViewWithTag("root");
        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHome();
            }
        });
    }

    /**
     * Keeps the first two title rows; with five rows, rows 2 to 4 become GONE.
     */
    protected void hideSettings() {
        for (int i = 2; i < titles.size(); i++) {
            titles.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Opens or closes one section without scrolling, though the layout change still animates.
     * bindOpenedFragment must run first because the close test reads mActiveTabs after the toggle.
     * It closes when, in one-open mode, the tag is already current, or, in several-open mode, the
     * toggle just removed it.
     */
    void onTitleWithoutAnimation(View view, int tag, String curTag) {
        bindOpenedFragment(curTag);
        // The row's CheckBox tagged -1 shows + when collapsed and - when open.
        AppCompatCheckBox setter = view.findViewWithTag("-1");
        if (this.isShowPrevious) {
            setAllCollapsed();
        } else {
            setFragmentCollapsed(setter);
        }
        if ((curTag.equals(mCurrentFragment) && this.isShowPrevious)
                || (!this.isShowPrevious && !mActiveTabs.contains(curTag))) {
            mCurrentFragment = TAG_CLOSED;
            applyCloseAnimation(view, tag);
            return;
        }
        mCurrentFragment = curTag;
        toggleFilter(view.getId(), tag);
        setter.setText("-");
    }

    /**
     * The delay test reads state before onTitleWithoutAnimation changes it, while the posted
     * scroll runs after this call returns and sees the new state. In one-open mode, tapping the
     * open section waits 575 ms, past the 500 ms close, then scrolls to 0.
     */
    private void onTitle(View view, int tag, String curTag) {
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.smoothScrollTo(0, getScrollByTag(curTag));
            }
        }, getScrollDelay((curTag.equals(mCurrentFragment) && isShowPrevious)
                || (!isShowPrevious && !mActiveTabs.contains(curTag))));
        onTitleWithoutAnimation(view, tag, curTag);
    }

    private void setFragmentCollapsed(CheckBox setter) {
        setter.setText("+");
    }

    private long getScrollDelay(boolean isClosed) {
        return isClosed ? 575 : 0;
    }

    /**
     * Every title row must contain a CheckBox tagged -1.
     */
    private void setAllCollapsed() {
        for (View v : titles) {
            ((CheckBox) v.findViewWithTag("-1")).setText("+");
        }
    }

    /**
     * With a 48 px category height, tag 2 scrolls to 96. In several-open mode with more than one
     * section open, tag 1 adds nine heights: 48 + 432 = 480.
     */
    private int getScrollByTag(String curTag) {
        if (TAG_CLOSED.equals(mCurrentFragment)) {
            return 0;
        }
        int override = 0;
        if (!isShowPrevious && mActiveTabs.size() > 1 && curTag.equals("1")) {
            override = getResources().getDimensionPixelOffset(R.dimen.settings_category_height) * 9;
        }
        return LIST_TITLES.indexOf(curTag)
                * getResources().getDimensionPixelOffset(R.dimen.settings_category_height)
                + override;
    }

    /**
     * Collapses every container in one-open mode, only this one otherwise.
     */
    private void applyCloseAnimation(View v, int id) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mRoot);
        if (isShowPrevious) {
            resetAllConstraints(constraintSet);
        } else {
            resetConstraints(constraintSet, v.getId(), id);
        }
        Transition transition = new ChangeBounds();
        transition.setDuration(500);
        TransitionManager.beginDelayedTransition(mRoot, transition);
        constraintSet.applyTo(mRoot);
    }

    protected void onHome() {
        finish();
    }


    /**
     * Makes the same constraint change as toggleFilter but applies it at once, without a
     * transition.
     */
    private void toggleOldFilter(int res, int id) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mRoot);
        if (isShowPrevious) {
            resetAllConstraints(constraintSet);
        }
        constraintSet.clear(id,
                ConstraintSet.BOTTOM);
        constraintSet.connect(id,
                ConstraintSet.TOP,
                res,
                ConstraintSet.BOTTOM);

        constraintSet.applyTo(mRoot);
    }

    /**
     * Hangs the container (id) from the bottom of its title row (res); in one-open mode all
     * containers collapse first, so the others close in the same transition.
     */
    private void toggleFilter(int res, int id) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mRoot);

        if (isShowPrevious) {
            resetAllConstraints(constraintSet);
        }
        constraintSet.clear(id,
                ConstraintSet.BOTTOM);
        constraintSet.connect(id,
                ConstraintSet.TOP,
                res,
                ConstraintSet.BOTTOM);

        Transition transition = new ChangeBounds();
        transition.setDuration(500);
        TransitionManager.beginDelayedTransition(mRoot, transition);
        constraintSet.applyTo(mRoot);
    }

    private void resetAllConstraints(ConstraintSet constraintSet) {
        for (int i = 0; i < FRAGMENT_CONTAINERS.length; i++) {
            View v = mRoot.findViewWithTag(String.valueOf(i));
            resetConstraints(constraintSet, v.getId(), FRAGMENT_CONTAINERS[i]);
        }
    }

    /**
     * Drops the container's top link and aligns its bottom with the title row's bottom, so it no
     * longer extends below the title.
     */
    private void resetConstraints(ConstraintSet constraintSet, int res, int id) {
        constraintSet.clear(id,
                ConstraintSet.TOP);
        constraintSet.connect(id,
                ConstraintSet.BOTTOM,
                res,
                ConstraintSet.BOTTOM);
    }

    /**
     * Simulates a tap by dispatching an ACTION_DOWN and then an ACTION_UP at (0, 0) to the view.
     */
    private void performClick(View v) {
        MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 0, 0, 0);
        v.dispatchTouchEvent(motionEvent);
        motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 0, 0, 0);
        v.dispatchTouchEvent(motionEvent);
    }

    /**
     * A no-op in one-open mode; otherwise flips the tag's membership, so a second tap on an open
     * section closes it.
     */
    private void bindOpenedFragment(String curTag) {
        if (isShowPrevious) {
            return;
        }
        if (mActiveTabs.contains(curTag)) {
            mActiveTabs.remove(curTag);
        } else {
            mActiveTabs.add(curTag);
        }
    }

    protected abstract int getActivityLayout();

    protected abstract int getFragmentLayout(int iterator);

    protected abstract int[] getPreferenceLabels(int iterator);

    protected abstract int[] getDialogTitles(int iterator);

    protected abstract int getSettingDialogBg();

    protected abstract int getCheckbox();

    protected abstract int getMainTitleColor();

    /**
     * return array of fragment info strings.
     *
     * @return array of all strings used in settings
     */
    protected abstract String[][] getFragmentInfo();

    /**
     * return array of layout ids for containers of child fragments
     *
     * @return array of all containers used in settings
     */
    protected abstract int[] getFragmentContainers();

    /**
     * Title row ids in section order; onCreate uses the first one, and the second too in
     * several-open mode.
     */
    protected abstract int[] getActivityTitles();

    protected abstract int[] getListImages(int iterator);

    /**
     * return array of hint messages
     *
     * @return messages for preferences
     */
    protected abstract int[] getListMessages(int iterator);
}
