/*
 * Fragment that hosts the category chooser for one mode and hands list behaviour to
 * ChooseCategoryPresenter. The mode comes from the arguments set by newInstance. The latest
 * saved-state Bundle is captured in mState and passed to the presenter when setListeners builds
 * it. The select-all label and checkbox are wired here, while selection changes go through the
 * presenter. The fragment forwards its lifecycle callbacks to the presenter and registers with the
 * default EventBus while it is active.
 */
package lannotra.advreading.ui.chooseCategory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advreading.R;
import lannotra.therapylib.base.MessageStub;
import lannotra.therapylib.ui.category.BaseCategoryFragment;

public class RTChooseFragment extends BaseCategoryFragment{

    public static final String ARG_MODE = "ARG_MODE";

    private ChooseCategoryPresenter mListPresenter;
    private Bundle mState;

    int mode;

    /**
     * The mode travels in the arguments so it survives fragment recreation; onCreate reads it
     * back.
     */
    public static RTChooseFragment newInstance(int mode) {
        RTChooseFragment fragment = new RTChooseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mode = getArguments().getInt(ARG_MODE);
        // mState is overwritten again in onCreateView and onViewStateRestored, so the presenter
        // receives whichever Bundle was stored last before setListeners runs.
        mState = savedInstanceState;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Relies on mListPresenter having already been created in setListeners.
        mListPresenter.onResume();
        // onPause unregisters from the bus, so a resume after a pause must register again; the
        // check avoids registering twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected int getSelectAllTextColor() {
        return R.color.rt_red;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mState = savedInstanceState;
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState){
        super.onViewStateRestored(savedInstanceState);
        mState = savedInstanceState;

    }

    /**
     * Left empty because the presenter keeps the select-all box in sync and scrolls to the first
     * selected row itself.
     */
    @Override
    protected void updateSelectAllCheckBox() {

    }

    @Override
    protected void goToFirstSelected() {

    }

    @Override
    protected int getLayout() {
        return R.layout.rt_choose_category;
    }

    @Override
    protected void setListeners(View view) {
        mSelectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the label acts like tapping the checkbox, so both follow the same click
                // path.
                RTChooseFragment.this.performClick(mSelectAllCheckBox);
            }
        });
        mSelectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mSelectAllText.setText(b? lannotra.therapylib.R.string.deselect_all : lannotra.therapylib.R.string.select_all);
            }
        });

        mSelectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListPresenter.onSelectAll(mSelectAllCheckBox);
            }
        });
        // Requires the activity to implement Session, or the cast throws.
        mListPresenter = new ChooseCategoryPresenter(((Session) getActivity()).getDaoSession(), getActivity(), view, mode);
        mListPresenter.onCreate(mState);

        updateSelectAllCheckBox();
    }

    @Subscribe
    public void onStub(MessageStub messageStub) {

    }

    @Override
    public void onPause(){
        super.onPause();
        mListPresenter.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The presenter drops its database references and its Handler here.
        mListPresenter.onDestroy();
    }

    @Override
    protected boolean isCategorySelectionValid() {
        return false;
    }

    @Override
    protected int getListBackground() {
        return R.drawable.listview_bg;
    }

    @Override
    protected int getSelectAllBg() {
        return R.drawable.rt_choose_category_checkbox;
    }

    @Override
    protected void onCategoryClick(View view, int position, long id) {

    }

}
