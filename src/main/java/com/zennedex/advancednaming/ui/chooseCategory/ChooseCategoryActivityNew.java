/*
 * Category selection screen for one of four exercise modes. The ARG_MODE extra carries the id of
 * the button that opened it, and onCreate maps that id to a mode and opens a DaoSession before the
 * base onCreate runs. The mode picks the texts, the settings fragment and the order table queried
 * for selected rows. The button id picks the play activity that startPlayActivity launches. The
 * activity listens on EventBus between onResume and onPause to show the hint dialog.
 */
package com.zennedex.advancednaming.ui.chooseCategory;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.DatabaseHelper;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.CategoryCreateOrderDao;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribeOrderDao;
import com.zennedex.advancednaming.model.database.dao.CompareOrderDao;
import com.zennedex.advancednaming.model.database.dao.DaoMaster;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.GenerateOrderDao;
import com.zennedex.advancednaming.ui.chooseCategory.adapter.MessageCreateHintDialog;
import com.zennedex.advancednaming.ui.dialog.CreateModeDialog;
import com.zennedex.advancednaming.ui.play.ActivityDescribe;
import com.zennedex.advancednaming.ui.play.ActivityPlay;
import com.zennedex.advancednaming.ui.play.ActivityPlayCompare;
import com.zennedex.advancednaming.ui.play.ActivityPlayGenerate;
import com.zennedex.advancednaming.ui.play.Session;
import com.zennedex.advancednaming.ui.settings.NamingSettingsFragment;
import com.zennedex.advancednaming.ui.settings.SettingsActivity;
import com.zennedex.advancednaming.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.ui.category.BaseCategoryActivity;

public class ChooseCategoryActivityNew extends BaseCategoryActivity implements Session {

    /**
     * The key carries different values by direction: the incoming intent holds a button id, the
     * play intent holds the mode number, and the settings intent holds the button id again.
     */
    public static final String ARG_MODE = "ARG_MODE";
    /**
     * Mode numbers also index the PrefUtil arrays in getSettingsFragment, e.g. MODE_DESCRIBE (4)
     * reads fragments[4].
     */
    public static final int MODE_CREATE = 1;
    public static final int MODE_GENERATE = 2;
    public static final int MODE_COMPARE = 3;
    public static final int MODE_DESCRIBE = 4;
    private static final String TAG_HINT = "TAG_HINT";
    /**
     * Index 0 is the grey image and index 1 the coloured one, so the tab image getters accept only
     * 0 or 1.
     */
    private static final int[] TAB1_IMAGES = {R.drawable.advnttab1grey, R.drawable.advnttab1};
    private static final int[] TAB2_IMAGES = {R.drawable.advnttab2grey, R.drawable.advnttab2};
    private int buttonId;
    private DaoSession mDaoSession;
    private DatabaseHelper mHelper;
    private int mode;

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register in onResume, so hint events are handled only while the screen is
        // in the foreground.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra yields -1; then no branch matches and mode keeps its default 0.
        buttonId = getIntent().getIntExtra(ARG_MODE, -1);
        if (buttonId == R.id.btn_create || buttonId == R.id.btn_create_hint) {
            mode = MODE_CREATE;
        } else if (buttonId == R.id.btn_compare || buttonId == R.id.btn_compare_hint) {
            mode = MODE_COMPARE;
        } else if (buttonId == R.id.btn_describe || buttonId == R.id.btn_describe_hint) {
            mode = MODE_DESCRIBE;
        } else if (buttonId == R.id.btn_generate || buttonId == R.id.btn_generate_hint) {
            mode = MODE_GENERATE;
        }
        // The session must exist before super.onCreate, since getDaoSession returns it.
        openSession();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper opened in openSession is closed here.
        if (mHelper != null) {
            mHelper.close();
        }
    }


    @Override
    protected int getEmptyMessage() {
        // GENERATE and DESCRIBE share one message; any other mode uses the base text.
        switch (mode) {
            case MODE_CREATE:
                return R.string.alert_nothing_selected_verb_set;
            case MODE_COMPARE:
                return R.string.alert_nothing_selected_level;
            case MODE_GENERATE:
            case MODE_DESCRIBE:
                return R.string.selection_empty;
            default:
                return super.getEmptyMessage();
        }
    }

    @Override
    protected int getNextFragmentImage() {
        return R.drawable.advntnextstepbutton;
    }

    @Override
    protected int getSetupColor() {
        return R.color.green;
    }

    @Override
    protected Fragment getChooseCategoryFragment() {
        // The fragment receives the raw button id from the intent, not the mapped mode.
        return NTChooseFragment.newInstance(getIntent().getIntExtra(ARG_MODE, -1));
    }

    @Override
    protected int getUncheckedShape() {
        return R.drawable.nt_shape_unchecked;
    }

    @Override
    protected int getCheckedShape() {
        return R.drawable.nt_shape_checked;
    }

    @Override
    protected Fragment getSettingsFragment() {
        // Every PrefUtil lookup is indexed by mode, so mode must be a valid row for each array.
        String[][] fragments = PrefUtil.getAllFragments();
        return NamingSettingsFragment.newInstance(
                fragments[mode],
                PrefUtil.getPreferenceLabels(mode),
                PrefUtil.getDialogTitles(mode),
                PrefUtil.getActivityTitles(),
                PrefUtil.getSettingImages(mode),
                PrefUtil.getSettingMessages(mode),
                PrefUtil.getFragmentLayout(mode), R.drawable.bg_round_gold);
    }

    @Override
    protected boolean hasSelection() {
        // True when the mode's order table has at least one row with Selected set.
        List list = getSelectionList();
        return !list.isEmpty();
    }

    /**
     * Each mode has its own order table with a Selected column; mode values outside 1–4 return
     * null.
     */
    private List getSelectionList() {
        switch (mode) {
            case MODE_CREATE:
                return mDaoSession.getCategoryCreateOrderDao().queryBuilder().where(CategoryCreateOrderDao.Properties.Selected.eq(true)).list();
            case MODE_COMPARE:
                return mDaoSession.getCompareOrderDao().queryBuilder().where(CompareOrderDao.Properties.Selected.eq(true)).list();
            case MODE_GENERATE:
                return mDaoSession.getGenerateOrderDao().queryBuilder().where(GenerateOrderDao.Properties.Selected.eq(true)).list();
            case MODE_DESCRIBE:
                return mDaoSession.getCategoryDescribeOrderDao().queryBuilder().where(CategoryDescribeOrderDao.Properties.Selected.eq(true)).list();
            default:
                return null;
        }
    }

    @Override
    protected int getChooseString() {
        switch (mode) {
            case MODE_COMPARE:
                return R.string.lbl_choose_your_levels;
            case MODE_CREATE:
                return R.string.lbl_choose_your_verb_set;
            default:
                return super.getChooseString();
        }
    }

    @Override
    public List<CategoryCreate> getOrderList() {
        return null;
    }

    @Override
    protected void startPlayActivity() {
        // bindIntent chooses the activity from buttonId. The session counter is increased before
        // the activity starts.
        Intent intent = bindIntent();
        intent.putExtra(ChooseCategoryActivityNew.ARG_MODE, mode);
        PrefUtil.increaseSessions();
        startActivity(intent);
    }

    private Intent bindIntent() {

        if (buttonId == R.id.btn_compare_hint || buttonId == R.id.btn_compare) {
            return new Intent(this, ActivityPlayCompare.class);
        } else if (buttonId == R.id.btn_create || buttonId == R.id.btn_create_hint) {
            return new Intent(this, ActivityPlay.class);
        } else if (buttonId == R.id.btn_generate || buttonId == R.id.btn_generate_hint) {
            // The 2 put here equals MODE_GENERATE, and startPlayActivity then overwrites ARG_MODE
            // with mode, which is also 2 for these buttons.
            Intent intent = new Intent(this, ActivityPlayGenerate.class);
            intent.putExtra(ARG_MODE, 2);
            return intent;
        } else if (buttonId == R.id.btn_describe || buttonId == R.id.btn_describe_hint) {
            return new Intent(this, ActivityDescribe.class);
        }
        // Buttons outside the four pairs yield null.
        return null;
    }

    @Override
    protected int getTab1Image(int unSelected) {
        return TAB1_IMAGES[unSelected];
    }

    @Override
    protected int getTab2Image(int selected) {
        return TAB2_IMAGES[selected];
    }

    @Override
    protected int getLineColor() {
        return R.color.nt_gold;
    }

    @Override
    protected void onAdvancedSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        // Sends the button id, not the mode, under ARG_MODE.
        intent.putExtra(ARG_MODE, buttonId);
        intent.putExtra("ARG_CLOSE_PREVIOUS", false);
        startActivity(intent);
    }

    protected void openSession() {
        // A new helper is opened per activity and kept in mHelper so onDestroy can close it; the
        // session is built on the readable database.
        DatabaseHelper helper = new DatabaseHelper(getBaseContext());
        mHelper = helper;
        SQLiteDatabase db = helper.getReadableDatabase();
        mDaoSession = new DaoMaster(db).newSession();
    }

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    @Override
    protected int getCategoriesText() {
        // Only CREATE and COMPARE have their own heading; other modes use the base text.
        if (mode == MODE_CREATE) {
            return R.string.lbl_verb_sets;
        } else if (mode == MODE_COMPARE) {
            return R.string.lbl_levels;
        }
        return super.getCategoriesText();
    }

    @Override
    protected int getActiveColor() {
        return R.color.nt_gold;
    }

    @Subscribe
    public void onHint(MessageCreateHintDialog message) {
        // Collects the verb of each CategoryCreate in the tapped item and shows them in a
        // CreateModeDialog titled with the category name.
        List<CategoryCreate> list = message.getItem().getCategoryCreateList();
        ArrayList<String> verbs = new ArrayList<>();
        for (CategoryCreate categoryCreate : list) {
            verbs.add(categoryCreate.getVerb());
        }
        CreateModeDialog dialog = CreateModeDialog.newInstance(message.getItem().getCatName(), verbs);
        dialog.show(getSupportFragmentManager(), TAG_HINT);
    }


}
