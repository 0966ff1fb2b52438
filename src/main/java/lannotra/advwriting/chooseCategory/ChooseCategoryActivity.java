/*
 * Screen for choosing categories and settings in one of four modes, read from the launching
 * intent. It passes each mode's images, strings and fragments to the shared category screen. While
 * spell mode has no letters set, every navigation path shows an alert instead of moving on.
 * Starting play posts a MessageStartPlayActivity, which this same class receives to rebuild the
 * session rows. It then drops its database reference, launches PlayActivity with the mode and
 * finishes. After that, touches are refused.
 */
package lannotra.advwriting.chooseCategory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.chooseCategory.message.MessageHelp;
import lannotra.advwriting.chooseCategory.message.MessageStartPlayActivity;
import lannotra.advwriting.database.DaoSessionInstance;
import lannotra.advwriting.database.dao.Category;
import lannotra.advwriting.database.dao.CategoryDao;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.SpellDao;
import lannotra.advwriting.play.PlayActivity;
import lannotra.advwriting.settings.SettingsActivity;
import lannotra.advwriting.settings.WritingSettingsFragment;
import lannotra.advwriting.util.PrefUtil;
import lannotra.advwriting.util.SessionUtil;
import lannotra.therapylib.ui.category.BaseCategoryActivity;
import lannotra.therapylib.ui.dialog.AlertDialogFragment;
import lannotra.therapylib.ui.view.settings.SettingHintDialog;

public class ChooseCategoryActivity
        extends BaseCategoryActivity
        implements Session {

    /**
     * Also used as an index into PrefUtil's per-mode arrays in getSettingsFragment.
     */
    public static final String ARG_MODE = "ARG_MODE";
    public static final int CATEGORY_MATCH = 1;
    public static final int CATEGORY_SPELL = 2;
    public static final int CATEGORY_TYPE = 3;
    public static final int CATEGORY_WRITE = 4;
    /**
     * Indexed by tab state: 0 is the gray image and 1 the colored one; any other index throws.
     */
    private final static int[] TAB1_IMAGES = {
            R.drawable.advwttab1grey,
            R.drawable.advwttab1
    };
    private final static int[] TAB2_IMAGES = {
            R.drawable.advwttab2grey,
            R.drawable.advwttab2
    };
    private int mode;
    private DaoSession mDaoSession;
    private static final String TAG_DIALOG_LETTERS = "TAG_DIALOG_LETTERS";
    /**
     * Set once the screen starts leaving through play or home, so dispatchTouchEvent refuses all
     * further touches.
     */
    private boolean isFinished = false;

    /**
     * mode and mDaoSession are set before super.onCreate, so the overrides that use them have them
     * if called while the parent is being created.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        mode = getIntent().getIntExtra(ARG_MODE, -1);
        openSession();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is guarded and undone in onPause, so onHelp and onNext run only while the
        // screen is resumed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override protected int getSetupColor() {
        return R.color.colorMain;
    }

    @Override protected int getNextFragmentImage() {
        return R.drawable.advwtnextstepbutton;
    }

    @Override protected Fragment getChooseCategoryFragment() {
        return WTChooseFragment.newInstance(mode);
    }

    @Override
    protected int getUncheckedShape() {
        return R.drawable.wt_shape_unchecked;
    }

    @Override
    protected int getCheckedShape() {
        return R.drawable.wt_shape_checked;
    }

    @Override protected int getEmptyMessage() {
        switch (mode) {
            case CATEGORY_WRITE:
                return R.string.selection_empty;
            case CATEGORY_SPELL:
                return R.string.selection_empty;
            case CATEGORY_MATCH:
                // fall through
            case CATEGORY_TYPE:
                return R.string.selection_empty_level;
            default:
                return super.getEmptyMessage();
        }
    }

    @Override protected Fragment getSettingsFragment() {
        String[][] fragments = PrefUtil.getAllFragments();
        return WritingSettingsFragment.newInstance(fragments[mode],
                PrefUtil.getPreferenceLabels(mode),
                PrefUtil.getDialogTitles(mode),
                PrefUtil.getActivityTitles(),
                PrefUtil.getSettingImages(mode),
                PrefUtil.getSettingMessages(mode),
                PrefUtil.getFragmentLayout(mode),
                R.drawable.bg_round_pink);
    }

    /**
     * In spell mode, a selected category is not enough: at least one spell row must also match the
     * selected categories and the letters filter.
     */
    @Override protected boolean hasSelection() {
        final List selectionList = getSelectionList();
        return !selectionList.isEmpty();
    }

    /**
     * Returns the selected Category rows for this mode, or in spell mode the matching spell rows,
     * which is why the list is raw.
     */
    private List getSelectionList() {
        List<Category> selectionList = mDaoSession.getCategoryDao()
                .queryBuilder().where(
                        CategoryDao.Properties.Selected.eq(true),
                        CategoryDao.Properties.Type.eq(mode))
                .list();
        return CATEGORY_SPELL == mode
                ? mDaoSession.getSpellDao().queryRaw(getSpellQuery(selectionList))
                : selectionList;
    }

    /**
     * For categories A and B this gives "WHERE <column> IN ('A','B') AND " followed by the letters
     * condition.
     */
    private String getSpellQuery(List list) {
        String sql = "WHERE " +
                SpellDao.Properties.Category.columnName + " IN (" +
                getCategoriesList(list) + ") AND " +
                SessionUtil.getLettersCondition();
        return sql;
    }

    private String getCategoriesList(List<Category> categories) {
        final StringBuilder sequence = new StringBuilder();
        // Returning here keeps deleteCharAt from running on an empty builder.
        if (categories.isEmpty()) {
            return "";
        }
        for (Category category : categories) {
            // quotes in the name are doubled so they stay inside the SQL literal
            sequence.append("'" + category.getCatName().replace("'", "''") + "'");
            sequence.append(",");
        }
        // Drops the comma left after the last name.
        sequence.deleteCharAt(sequence.length() - 1);
        return sequence.toString();
    }

    @Subscribe
    public void onHelp(MessageHelp message) {
        SettingHintDialog dialog = SettingHintDialog.newInstance("", message
                .getText(), R.drawable.bg_round_pink);
        getSupportFragmentManager().beginTransaction().add(dialog, null).commit();
    }

    /**
     * Clears the previous session, then fills it for the current mode; match mode also gets a foil
     * generator. Any other mode leaves the session empty.
     */
    @Subscribe
    public void onNext(MessageStartPlayActivity message) {
        SessionUtil.clearSession(mDaoSession);
        switch (mode) {
            case CATEGORY_WRITE:
                SessionUtil.bindWriteSession(mDaoSession);
                break;
            case CATEGORY_TYPE:
                SessionUtil.bindTypeSession(mDaoSession);
                break;
            case CATEGORY_SPELL:
                SessionUtil.bindSpellSession(mDaoSession);
                break;
            case CATEGORY_MATCH:
                SessionUtil.bindMatchSession(mDaoSession, SessionUtil
                        .createFoilGenerator());
                break;
        }
    }

    @Override protected void startPlayActivity() {
        // EventBus delivers to @Subscribe methods with the default thread mode on the posting
        // thread before post returns. So onNext finishes with the live session before closeDb
        // nulls it; reversing these steps would hand onNext a null session.
        EventBus.getDefault().post(new MessageStartPlayActivity());
        closeDb();
        PrefUtil.increaseSessions();
        Intent intent = new Intent(this, PlayActivity.class);
        intent.putExtra(ARG_MODE, mode);
        startActivity(intent);
        finish();
        // Blocks touches that would otherwise reach the screen while it finishes.
        isFinished = true;
    }

    @Override protected int getTab1Image(int position) {
        return TAB1_IMAGES[position];
    }

    @Override protected int getTab2Image(int position) {
        return TAB2_IMAGES[position];
    }

    @Override protected int getLineColor() {
        return R.color.colorMain;
    }

    /**
     * With no letters in spell mode, this shows the alert and calls enableUi instead of opening
     * SettingsActivity.
     */
    @Override protected void onAdvancedSettings() {
        if (isLettersEmpty()) {
            showNumberSyllablesAlert();
            enableUi();
        } else {
            Intent intent = new Intent(this, SettingsActivity.class);
            intent.putExtra(ARG_MODE, mode);
            intent.putExtra("ARG_CLOSE_PREVIOUS", false);
            startActivity(intent);
        }
    }

    /**
     * Only spell mode can be blocked; TextUtils.isEmpty is true for both null and "".
     */
    private boolean isLettersEmpty() {
        return CATEGORY_SPELL == mode && TextUtils.isEmpty(PrefUtil
                .getLettersRaw());
    }

    @Override protected void onCategoriesTab() {
        if (isLettersEmpty()) {
            showNumberSyllablesAlert();
        } else {
            super.onCategoriesTab();
        }
    }

    @Override protected void onNextFragmentBtn() {
        if (isLettersEmpty()) {
            showNumberSyllablesAlert();
            return;
        }
        super.onNextFragmentBtn();
    }

    @Override protected int getCategoriesText() {
        // Match and type modes label their categories as levels.
        return (mode == CATEGORY_MATCH || mode == CATEGORY_TYPE) ? R.string.lbl_levels : super.getCategoriesText();
    }

    @Override protected int getChooseString() {
        return (mode == CATEGORY_MATCH || mode == CATEGORY_TYPE) ? R.string.lbl_choose_your_levels : super.getChooseString();
    }

    @Override protected int getActiveColor() {
        return R.color.colorMain;
    }

    @Override public void onBackPressed() {
        if (isLettersEmpty()) {
            showNumberSyllablesAlert();
            return;
        }
        super.onBackPressed();
    }

    @Override protected void onHomeClick() {
        if (isLettersEmpty()) {
            showNumberSyllablesAlert();
            return;
        }
        else {
            // Set before the parent's home handling, so touches stop from this point.
            isFinished = true;
            super.onHomeClick();
        }
    }

    /**
     * Takes the shared session from the DaoSessionInstance singleton; closeDb only drops this
     * reference.
     */
    protected void openSession() {
        mDaoSession = DaoSessionInstance.getInstance().getDaoSession();
    }

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    @Override public void onNextClick() {
        if (isLettersEmpty()) {
            showNumberSyllablesAlert();
            return;
        }
        super.onNextClick();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        closeDb();
    }

    private void closeDb() {
        mDaoSession = null;
    }

    @Override public void onDialogButtonClick(AlertDialogFragment dialog) {

    }

    @Override
    public void onDialogCancel(AlertDialogFragment dialog) {

    }

    private void showNumberSyllablesAlert() {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(null, getString(R.string.letters_alert));
        dialog.show(getSupportFragmentManager(), TAG_DIALOG_LETTERS);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // Once finished, the parent is never called and the event is reported as not handled.
        return !isFinished && super.dispatchTouchEvent(ev);
    }
}
