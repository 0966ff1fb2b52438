/*
 * Shows the passages for one level as an expandable, all-expanded list of categories and applies
 * the user's taps to the selection held by LevelAdapter. The constructor builds the adapter and
 * binds the views, then scrolls to the first selected passage in two delayed steps through a
 * shared Handler. The child-click listener routes each tap to a whole-group toggle or a single
 * toggle, then refreshes the group's header row and the global select-all box. The isTableScrolled
 * flag is set by a one-shot scroll listener, kept across recreation through the Bundle, and read
 * by callers. onPause and onDestroy cancel any pending scroll runnables, and onDestroy also drops
 * the database references.
 */
package lannotra.advreading.ui.chooseCategory;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentActivity;

import lannotra.advreading.R;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.util.PrefUtils;
import lannotra.advreading.util.SessionUtils;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.dialog.LiteUtil;

import timber.log.Timber;

class ChooseCategoryPresenter extends BasePresenter{

    /**
     * Bundle key that carries isTableScrolled across activity recreation.
     */
    private static final String KEY_SCROLLED = "KEY_SCROLLED";

    ExpandableListView mListView;

    AppCompatCheckBox mSelectAll;
    private FragmentActivity mActivity;
    private DaoSession mDaoSession;
    private LevelAdapter mAdapter;
    /**
     * Number of rows subtracted from a flat row position before scrolling, so the target row ends
     * up that many rows below the top edge. It is also the fallback position when nothing is
     * selected, which gives an offset of 0.
     */
    private static final int FIRST_SELECTED_POSITION = 4;

    /**
     * Flat row index computed by goToFirstSelected and read again later by the delayed scroll
     * runnable.
     */
    private int mScrollPos;
    private Handler mHandler = new Handler();
    private boolean isTableScrolled;


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // On a fresh start the flag keeps its default of false and the DaoSession is not refetched
        // here.
        if(savedInstanceState == null){
            return;
        }
        if(mDaoSession == null) {
            // Requires the hosting activity to implement Session, or the cast throws.
            mDaoSession = ((Session)mActivity).getDaoSession();
        }
        isTableScrolled = savedInstanceState.getBoolean(KEY_SCROLLED);
        Timber.d("isTableScrolled: " +isTableScrolled);

    }

    /**
     * The adapter must be attached before expandAll and goToFirstSelected run, because both walk
     * the groups and children through it.
     */
    public ChooseCategoryPresenter(DaoSession daoSession, FragmentActivity activity, View rootView, int mode) {
        mDaoSession = daoSession;
        mActivity = activity;
        mAdapter = new LevelAdapter(activity, daoSession, mode);
        mListView = (ExpandableListView)rootView.findViewById(R.id.listview);
        mSelectAll = (AppCompatCheckBox)rootView.findViewById(R.id.selectAllCheckBox);
        mSelectAll.setOnClickListener(this::onSelectAll);
        mListView.setAdapter(mAdapter);
        expandAll();
        goToFirstSelected();

        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView elv, View view, int gr, int ch, long l) {

                // In lite mode, a tap on a row outside the lite set only shows the full-version
                // dialog, and returning true consumes the click without touching the selection.
                if(isLite && !mAdapter.isLiteItem(ch,gr)){
                    int dialogMsg = R.string.choose_category_full_only_item;
                    LiteUtil.showFullOnlyDialog(mActivity, mActivity.getSupportFragmentManager(),dialogMsg,
                            "CATEGORY SCREEN BUY NOW", PrefUtils.isLinksEnabled(mActivity));
                    return true;
                }

                // Child 0 of each group is the synthetic "all in this group" row.
                if(ch == 0) {
                    Timber.d("CATEGORY HEADER PRESSED \u2013 " + mAdapter.getGroupName(gr));
                    mAdapter.selectAllGroup(gr);
                }else {

                    mAdapter.toggleSelection(l, gr, ch);
                    Timber.d("CATEGORY" + " \u2013 " + (mAdapter.isChildSelected(gr, ch) ? "SELECTED" : "DESELECTED")
                            + " - " + mAdapter.getChildName(gr, ch));

                    mAdapter.updateSelectGroupCheckBox(gr);
                    // In lite mode, group 0 lists lite passages drawn from every category, so
                    // toggling a passage in another group can complete or break group 0's header
                    // too.
                    if(isLite){
                        mAdapter.updateSelectGroupCheckBox(0);
                    }
                }
                updateSelectAllCheckBox();
                return true;
            }
        });
       updateSelectAllCheckBox();
    }

    /**
     * Counts rows in flat list order: one for each group header plus one for each child up to the
     * first selected child. Example: if group 0 child 2 is the first selected, the count is 1 + 3
     * = 4, and setSelection receives 4 - 4 = 0.
     */
    private void goToFirstSelected(){
        boolean isChildSelected = false;
        mScrollPos = 0;
        for(int i = 0; i < mAdapter.getGroupCount(); i++){
            mScrollPos ++;
            int childCount = mAdapter.getChildrenCount(i);
            for(int j = 0; j < childCount; j++){
                mScrollPos++;
                if(mAdapter.isChildSelected(i, j)){
                    if(!isChildSelected){
                        scrollToFirstSelected(mScrollPos);
                        isChildSelected = true;
                    }
                    break;
                }
            }
            if(isChildSelected){
                break;
            }
        }

        // With no selection the count becomes 4, so both scrolls target position 0.
        if(!isChildSelected){
            mScrollPos = FIRST_SELECTED_POSITION;
        }

        // The scroll waits 244 ms, and the scroll listener is installed 350 ms after that; onPause
        // and onDestroy remove both callbacks if they are still pending.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.smoothScrollToPositionFromTop(mScrollPos-FIRST_SELECTED_POSITION,getScrollHeight(),0);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This listener sets isTableScrolled on the first onScroll callback it
                        // receives and then unregisters itself, so it acts at most once.
                        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                isTableScrolled = true;
                                mListView.setOnScrollListener(null);
                            }
                        });
                    }
                },350);

            }
        },244);

    }

    private void scrollToFirstSelected(int selectedPos) {
        mListView.setSelection(selectedPos - FIRST_SELECTED_POSITION);
    }

    /**
     * Returns the distance between half a row and the leftover pixels after fitting whole rows.
     * Example: usable height 1000 and row 120 give 8 rows, 960 px and 40 left over, so 60 - 40 =
     * 20. A leftover of 100 gives -40, which Math.abs turns into 40.
     */
    private int getScrollHeight(){
        int occupiedHeight = (mListView.getHeight()-mListView.getPaddingBottom()-mListView.getPaddingTop()-mListView.getDividerHeight());

        int rawHeight = getRowHeight();

        int rawsCount = occupiedHeight/rawHeight;
        int occupiedRaws = rawsCount*rawHeight;

        int height = rawHeight / 2 - (occupiedHeight - occupiedRaws);

        Timber.d("getScrollHeight: " + height + " listH=" + occupiedHeight);
        return Math.abs(height);
    }

    private int getRowHeight(){
        return mActivity.getResources().getDimensionPixelOffset(R.dimen.group_height) + mListView.getDividerHeight();
    }

    protected void expandAll() {
        for(int i = 0; i < mAdapter.getGroupCount(); i++){
            mListView.expandGroup(i);
        }
    }

    public boolean isSelectionValid(){
        return mAdapter.isSelectionValid();
    }

    @Override
    public void onPause() {
        super.onPause();
        clearSession();
        mHandler.removeCallbacksAndMessages(null);
    }



    /**
     * Asymmetric on purpose: a checked box stays checked while anything is still selected, but an
     * unchecked box becomes checked only once the adapter reports everything selected.
     */
    private void updateSelectAllCheckBox(){
        boolean isChecked = mSelectAll.isChecked()?
                !isCategorySelectionEmpty():mAdapter.isAllSelected();

        mSelectAll.setChecked(isChecked);

    }

    /**
     * Returns false as soon as any child position reports selected, so an empty adapter counts as
     * empty.
     */
    private boolean isCategorySelectionEmpty(){
        for(int i = 0; i < mAdapter.getGroupCount(); i++){
            int childCount = mAdapter.getChildrenCount(i);
            for(int j = 0; j < childCount; j++){
                if(mAdapter.isChildSelected(i,j)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * mHandler is nulled here, so the presenter cannot post or cancel runnables after destruction.
     */
    public void onDestroy(){
        closeDb();

        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    public void clearSession(){
        SessionUtils.clearSession(mDaoSession);
    }

    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        Timber.d("save instance isTableScrolled= " + isTableScrolled);
        outState.putBoolean(KEY_SCROLLED,isTableScrolled);

    }


    /**
     * v is the select-all checkbox, and its checked state has already flipped by the time this
     * click handler runs.
     */
    void onSelectAll(View v){
        if(((CheckBox)v).isChecked()){
            mAdapter.selectAll();
        }else{
            mAdapter.deselectAll();
        }
    }

    /**
     * After this call the adapter's DAOs and this presenter's session are null, so no further
     * database work is possible.
     */
    public void closeDb(){
        mAdapter.closeDb();

        mDaoSession = null;
    }

    public boolean isTableScrolled() {
        return isTableScrolled;
    }
}
