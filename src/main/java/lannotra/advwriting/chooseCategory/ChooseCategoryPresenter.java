/*
 * Builds and drives the category or level picker list for one play mode. The constructor queries
 * the Category rows of that mode through the shared greenDAO session and wraps them in
 * BaseCategoryAdapter. It then wires the list and the select-all controls, and after the first
 * layout it scrolls to the first selected row. Row taps toggle selection in the adapter and resync
 * the select-all checkbox, while the checkbox and its label select or deselect every row. A
 * MessageStartPlayActivity event clears the stored session and binds a new one for the current
 * mode.
 */
package lannotra.advwriting.chooseCategory;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.chooseCategory.message.MessageStartPlayActivity;
import lannotra.advwriting.database.DaoSessionInstance;
import lannotra.advwriting.database.dao.Category;
import lannotra.advwriting.database.dao.CategoryDao;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.play.foils.BaseFoilGenerator;
import lannotra.advwriting.util.PrefUtil;
import lannotra.advwriting.util.SessionUtil;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.dialog.LiteUtil;

public class ChooseCategoryPresenter extends BasePresenter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ListView listView;
    private AppCompatCheckBox mSelectAllCheckBox;
    private TextView mSelectAllText;

    private Context mContext;
    private BaseCategoryAdapter mAdapter;

    private int mTitle;
    private int mMode;

    private DaoSession mDaoSession;
    private BaseFoilGenerator mFoilGenerator;

    public ChooseCategoryPresenter(final FragmentActivity context, View view, int mode) {
        super();

        mContext = context;
        mMode = mode;
        mTitle = bindTitle(mode);

        // initAdapter filters on mMode and queries through mDaoSession, so both must be assigned
        // before it runs.
        mDaoSession = DaoSessionInstance.getInstance().getDaoSession();

        initAdapter();

        mFoilGenerator = SessionUtil.createFoilGenerator();

        mSelectAllCheckBox = (AppCompatCheckBox) view.findViewById(R.id.selectAllCheckBox);
        mSelectAllText = (TextView) view.findViewById(R.id.selectAllCheckBoxText);
        listView = (ListView)view.findViewById(R.id.listview);

        // The click listener changes the adapter's selection, while the checked-change listener
        // only relabels the text. A programmatic setChecked from updateSelectAllCheckBox therefore
        // updates the label without touching the selection.
        mSelectAllCheckBox.setOnClickListener(this);
        mSelectAllCheckBox.setOnCheckedChangeListener(this);

        mSelectAllText.setOnClickListener(this);

        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // In lite mode, rows outside the lite set open the full-version dialog instead of
                // toggling. Everywhere else a tap toggles the row and resyncs the checkbox.
                if(isLite) {
                    if(!mAdapter.isLiteItem(position)) {
                        FragmentManager fragmentManager = context.getSupportFragmentManager();
                        LiteUtil.showFullOnlyDialog(context, fragmentManager, getLiteMessage(mMode), "", PrefUtil.isLinksEnabled(context));
                    } else {
                        mAdapter.toogleSelection(position);
                        updateSelectAllCheckBox();
                    }
                } else {
                    mAdapter.toogleSelection(position);
                    updateSelectAllCheckBox();
                }

            }
        });
        // Scrolling needs the list to be laid out first; the listener removes itself, so the
        // scroll happens once.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                goToFirstSelected();
                listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        updateSelectAllCheckBox();
    }

    /**
     * Modes 4 and 2 map to the category message, and modes 3 and 1 map to the level message; any
     * other mode returns -1.
     */
    private int getLiteMessage(int mode) {
        switch (mode) {
            case 4: // writing
                return R.string.message_full_category;
            case 2: // spelling
                return R.string.message_full_category;
            case 3: // typing
            case 1: // matching
                return R.string.message_full_level;
            default:
                return -1;
        }
    }

    /**
     * Scrolls to the lowest-index selected row; if nothing is selected, it does nothing.
     */
    private void goToFirstSelected() {
        for(int position = 0; position < mAdapter.getCount(); position++) {
            if(mAdapter.isChildSelected(position)) {
                listView.smoothScrollToPosition(position);
                return;
            }
        }
    }

    /**
     * In the full version, every mode except 1 drops rows flagged Lite. For example, mode 2
     * queries Type=2 AND Lite=false, while mode 1 lists every Type=1 row. In lite mode all rows of
     * the type are listed and restricted at tap time.
     */
    private void initAdapter() {
        QueryBuilder<Category> qb = mDaoSession.getCategoryDao().queryBuilder();
        qb.where(CategoryDao.Properties.Type.eq(mMode));
        // matching mode (1) keeps its lite categories in the full version
        if(!isLite && mMode != 1) {
            qb.where(CategoryDao.Properties.Lite.eq(false));
        }

        List<Category> data = qb.list();
        mAdapter = new BaseCategoryAdapter(TherapyApplication.getInstance(), R.layout.choose_category_item, data, mDaoSession, mMode);
    }

    /**
     * Modes 1 and 3 get the level title and modes 4 and 2 the category title; any other mode gets
     * 0.
     */
    private int bindTitle(int mode) {
        switch (mode) {
            case 1: // matching
                return R.string.choose_your_level;
            case 3: // typing
                return R.string.choose_your_level;
            case 4: // writing
                return R.string.choose_your_category;
            case 2: // spelling
                return R.string.choose_your_category;
            default:
                return 0;
        }
    }

    @Override
    public void onDestroy() {
        mDaoSession = null;
        mContext = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public int getTitle() {
        return mTitle;
    }

    private void updateSelectAllCheckBox() {
        // While checked, the box stays checked as long as any row is selected; while unchecked, it
        // turns on only when every row is selected. For example, with 5 rows all selected,
        // deselecting one leaves it checked. With the box unchecked, selecting the fifth row
        // checks it.
        boolean isSelected = mSelectAllCheckBox.isChecked() ? !mAdapter.isCategorySelectionEmpty() : mAdapter.isAllSelected();
        mSelectAllCheckBox.setChecked(isSelected);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectAllCheckBoxText:
                onSelectAllText();
                break;
            case R.id.selectAllCheckBox:
                onSelectAll();
                break;
        }
    }

    public int getMode() {
        return mMode;
    }

    /**
     * Runs after the click has already flipped the checkbox, so its new state decides between
     * selecting and deselecting all.
     */
    void onSelectAll() {
        if(mSelectAllCheckBox.isChecked()) {
            mAdapter.selectAll();
        } else {
            mAdapter.deselectAll();
        }
    }

    /**
     * setChecked fires onCheckedChanged, which relabels the text, and then the new state is
     * applied to the adapter.
     */
    void onSelectAllText() {
        mSelectAllCheckBox.setChecked(!mSelectAllCheckBox.isChecked());
        onSelectAll();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        onSelectAllChange(buttonView, isChecked);
    }

    void onSelectAllChange(CompoundButton buttonView, boolean isChecked) {
        // The label offers the opposite action: it reads deselect all while the box is checked.
        mSelectAllText.setText(isChecked ? TherapyApplication.getInstance().getString(R.string.deselect_all) : TherapyApplication.getInstance().getString(R.string.select_all));
    }

    public boolean isCategorySelectionEmpty() {
        return mAdapter.isCategorySelectionEmpty();
    }

    @Subscribe
    public void onNext(MessageStartPlayActivity messageStartPlayActivity) {
        // Clears first, then binds a session for the mode; mode 1 also uses the foil generator
        // built in the constructor, and any other mode leaves the session cleared.
        SessionUtil.clearSession(mDaoSession);
        switch (mMode) {
            case 4:
                SessionUtil.bindWriteSession(mDaoSession);
                break;
            case 3:
                SessionUtil.bindTypeSession(mDaoSession);
                break;
            case 1:
                SessionUtil.bindMatchSession(mDaoSession, mFoilGenerator);
                break;
            case 2:
                SessionUtil.bindSpellSession(mDaoSession);
                break;
        }
    }

    public List<Integer> getSelectedCategory() {
        return mAdapter.getSelected();
    }
}
