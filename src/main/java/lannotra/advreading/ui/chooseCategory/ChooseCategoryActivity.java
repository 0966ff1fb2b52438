/*
 * Passage picker for one level: it opens a greenDAO session on the app database, supplies the
 * level-specific images, colours, strings and fragments the library category screen asks for, and
 * answers whether any passage at the level is selected. Starting play clears session data, drops
 * the DAO session, counts a session when instructions are skipped, opens either the play or the
 * instructions screen with the level, then finishes. Once finishing or going home, all touches are
 * ignored so nothing fires on the closing screen. The database helper is closed in onDestroy.
 */
package lannotra.advreading.ui.chooseCategory;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lannotra.advreading.R;
import lannotra.advreading.model.database.DatabaseHelper;
import lannotra.advreading.model.database.dao.DaoMaster;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.PassagesDao;
import lannotra.advreading.ui.instructions.InstructionsActivity;
import lannotra.advreading.ui.play.PlayActivity;
import lannotra.advreading.ui.settings.ReadingSettingsFragment;
import lannotra.advreading.ui.settings.SettingsActivity;
import lannotra.advreading.util.PrefUtils;
import lannotra.advreading.util.SessionUtils;
import lannotra.therapylib.ui.category.BaseCategoryActivity;
import lannotra.therapylib.ui.dialog.AlertDialogFragment;

public class ChooseCategoryActivity
        extends BaseCategoryActivity
        implements Session {
    /**
     * Intent key for the level, passed on to the play, instructions and settings screens.
     */
    public static final String ARG_LEVEL = "ARG_LEVEL";

    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;

    /**
     * Index 0 is the grey image and 1 the coloured one, so getTab1Image and getTab2Image accept
     * only positions 0 and 1.
     */
    private static final int[] TAB1_IMAGES = {
            R.drawable.advrttab1grey,
            R.drawable.advrttab1};
    private static final int[] TAB2_IMAGES = {
            R.drawable.advrttab2grey,
            R.drawable.advrttab2};

    /**
     * Level from the intent, or -1 if absent; it filters passages and indexes settings data.
     */
    private int mode;
    /**
     * Once true, dispatchTouchEvent consumes every touch.
     */
    private boolean isFinished = false;

    private DaoSession mDaoSession;
    private DatabaseHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstance) {
        // Both are set before super.onCreate so mode and the session already hold values if the
        // superclass calls the overridden methods during creation.
        mode = getIntent().getIntExtra(ARG_LEVEL, -1);
        openSession();
        super.onCreate(savedInstance);
    }

    @Override
    protected int getActiveColor() {
        return R.color.rt_red;
    }

    @Override
    protected int getNextFragmentImage() {
        return R.drawable.advrtnextstepbutton;
    }

    @Override
    protected Fragment getChooseCategoryFragment() {
        return RTChooseFragment.newInstance(mode);
    }

    @Override
    protected int getUncheckedShape() {
        return R.drawable.rt_shape_unchecked;
    }

    @Override
    protected int getCheckedShape() {
        return R.drawable.rt_shape_checked;
    }

    @Override
    protected Fragment getSettingsFragment() {
        // mode indexes this array directly, so it must be a valid index, which -1 is not.
        String[][] fragmentData = PrefUtils.getAllFragments();
        return ReadingSettingsFragment.newInstance(
                fragmentData[mode],
                PrefUtils.getDialogTitles(mode),
                PrefUtils.getActivityTitles(),
                PrefUtils.getSettingImages(mode),
                PrefUtils.getSettingMessages(mode),
                PrefUtils.getFragmentLayout(mode),
                R.drawable.listview_bg
        );
    }

    @Override
    protected boolean hasSelection() {
        // Counts passages flagged selected at this level; three selected at level 2 and none at
        // level 1 give true for mode 2 and false for mode 1.
        int passageCount = mDaoSession.getPassagesDao().queryBuilder()
                .where(PassagesDao.Properties.Selected.eq(true),
                        PassagesDao.Properties.Level.eq(mode))
                .list()
                .size();

        return passageCount != 0;
    }

    @Override
    protected void startPlayActivity() {
        // Session data is cleared and the session dropped before the next screen starts; from here
        // on getDaoSession returns null.
        SessionUtils.clearSession(mDaoSession);
        closeDb();
        // A session is counted only when instructions are skipped; otherwise the instructions
        // screen opens instead of play.
        if (PrefUtils.isDontShow(this)) {
            PrefUtils.increaseSessions();
        }
        startActivity(
                new Intent(
                        this,
                        PrefUtils.isDontShow(this)
                                ? PlayActivity.class
                                : InstructionsActivity.class)
                        .putExtra(ARG_LEVEL, mode));
        finish();
        // Set right after finish so touches that arrive while the screen closes are dropped.
        isFinished = true;
    }

    @Override
    protected int getTab1Image(int position) {
        return TAB1_IMAGES[position];
    }

    @Override
    protected int getTab2Image(int position) {
        return TAB2_IMAGES[position];
    }

    @Override
    protected int getLineColor() {
        return R.color.rt_red;
    }

    @Override
    protected void onAdvancedSettings() {
        // Settings opens on top of this screen with the same level.
        startActivity(new Intent(this, SettingsActivity.class)
                .putExtra(ARG_LEVEL, mode)
                .putExtra("ARG_CLOSE_PREVIOUS", false));
    }

    protected void openSession() {
        // The helper is kept so onDestroy can close it; the session is built on the readable
        // database.
        mHelper = new DatabaseHelper(getBaseContext());
        DaoMaster daoMaster = new DaoMaster(mHelper.getReadableDatabase());
        mDaoSession = daoMaster.newSession();
    }


    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    @Override
    protected void onHomeClick() {
        // Set before the base handling so touches stop as soon as home is chosen.
        isFinished = true;
        super.onHomeClick();
    }

    @Override
    protected int getEmptyMessage() {
        return R.string.rt_alert_nothing_selected;
    }

    @Override
    protected int getChooseString() {
        return R.string.lbl_choose_your_passages;
    }

    @Override
    protected int getCategoriesText() {
        return R.string.lbl_passages;
    }

    @Override
    public void onDialogButtonClick(AlertDialogFragment dialog) {

    }

    @Override
    public void onDialogCancel(AlertDialogFragment dialog) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Swaps the label next to the select-all box to match its checked state.
     */
    void onSelectAllChange(CompoundButton buttonView, boolean isChecked) {
        TextView selectAllText = (TextView) findViewById(R.id.selectAllCheckBoxText);
        selectAllText.setText(isChecked ? getString(R.string.deselect_all) : getString(R.string.select_all));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDb();
        // The session reference is dropped before the helper that owns the database is closed.
        mHelper.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void closeDb() {
        mDaoSession = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Short-circuits so a finished screen never passes touches on.
        return !isFinished && super.dispatchTouchEvent(ev);
    }
}
