/*
 * Fragment that hosts the category picker for the mode passed in its arguments. In setListeners it
 * installs its own select-all handlers, then creates ChooseCategoryPresenter on the inflated view
 * and hands it the saved state. Pause, resume and destroy calls are forwarded to the presenter. It
 * registers with EventBus in onCreate and again on each resume, and unregisters in onPause. The
 * base-class selection hooks are left empty here.
 */
package lannotra.advwriting.chooseCategory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.therapylib.base.MessageStub;
import lannotra.therapylib.ui.category.BaseCategoryFragment;

public class WTChooseFragment extends BaseCategoryFragment {

    public static final String ARG_MODE = "ARG_MODE";

    int mode;

    private ChooseCategoryPresenter mListPresenter;
    private Bundle mState;

    @Override
    protected boolean isCategorySelectionValid() {
        // Always reports the selection as invalid.
        return false;
    }

    @Override
    protected void onCategoryClick(View view, int position, long id) {

    }

    @Override
    protected void goToFirstSelected() {

    }

    @Override
    protected void updateSelectAllCheckBox() {

    }

    public static WTChooseFragment newInstance(int mode) {

        Bundle args = new Bundle();
        // Keeping the mode in the arguments lets the framework supply it again when it recreates
        // the fragment.
        args.putInt(ARG_MODE, mode);
        WTChooseFragment fragment = new WTChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getArguments().getInt(ARG_MODE);
        mState = savedInstanceState;

        // EventBus throws when an object is registered twice, so onResume checks isRegistered
        // before registering after a pause.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mListPresenter is created in setListeners, which must have run before the first resume.
        mListPresenter.onResume();

        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView, so the latest saved state is in place for anything that
        // call reaches.
        mState = savedInstanceState;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mState = savedInstanceState;
    }

    @Override
    protected int getSelectAllTextColor() {
        return R.color.colorMain;
    }

    @Override
    protected void setListeners(View view) {
        mSelectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label forwards taps to the checkbox, so both controls share one handler
                // path.
                performClick(mSelectAllCheckBox);
            }
        });
        mSelectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSelectAllText.setText(isChecked ? R.string.deselect_all : R.string.select_all);
            }
        });
        mSelectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPresenter.onSelectAll();
            }
        });
        // The presenter is built after the fragment's own listeners, from the same view.
        mListPresenter = new ChooseCategoryPresenter(getActivity(), view, mode);
        mListPresenter.onCreate(mState);

        // This resolves to the fragment's own override, which is empty.
        updateSelectAllCheckBox();
    }

    @Override
    public void onPause() {
        super.onPause();
        mListPresenter.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListPresenter.onDestroy();
    }

    @Override
    protected int getSelectAllBg() {
        return R.drawable.wt_choose_category_checkbox;
    }

    @Override
    protected int getListBackground() {
        return R.drawable.bg_round_pink;
    }

    @Subscribe
    public void onStub(MessageStub messageStub) {}
}
