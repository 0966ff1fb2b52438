/*
 * Loads the levels for one type name into a list and stores each row's selection in the database
 * as the user taps. The whole list is saved again on pause. The presenter opens its own
 * DatabaseHelper and DaoSession, builds the adapter through LevelAdapterFactory, and posts
 * MessageOnClick events when a level cannot be toggled. Owners call onSelectAll and the query
 * methods, then onPause and onDestroy; onDestroy closes the database, so no call should come after
 * it.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennedex.advancedcomprehensiontherapy._messages.MessageOnClick;
import com.zennedex.advancedcomprehensiontherapy.model.database.DatabaseHelper;
import com.zennedex.advancedcomprehensiontherapy.model.database.LevelDatabaseHelper;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoMaster;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels._messages.MessageSelectAll;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels._messages.MessageSelectionCorrect;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.adapter.BaseLevelAdapter;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.adapter.LevelAdapterFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;

public class LevelSelectPresenter extends BasePresenter {
    private static boolean isLite = "lite".toLowerCase().contains("lite");

    private Context                 mContext;
    private String                  mActivityType;
    private ListView                mListView;
    private BaseLevelAdapter        mAdapter;
    private DaoSession              mDaoSession;
    private DatabaseHelper          mHelper;

    public LevelSelectPresenter(Context context, ListView listView, String mode) {
        mContext = context;
        mListView = listView;
        mActivityType = mode;

        // The session must exist before bindLevelData, which reads the levels through it.
        openDaoSession();

        bindLevelData();
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View v, final int position, long id) {
                // A false result means the level cannot be selected, and a message is posted for
                // the activity to explain why.
                if (!mAdapter.toggleSelection(position)) {
                    if (isLite) {
                        sendMessageOnClick("full_version_level");
                    } else {
                        sendMessageOnClick("disabled_colorblind_level");
                    }
                }
                // The item's current state is written back whether or not the toggle succeeded.
                mDaoSession.update(mAdapter.getItem(position));
            }
        });

        // The 50 ms delay lets the list lay out its rows before scrolling to the first selected
        // level; new Handler() binds to the calling thread's looper, so the constructor must run
        // on a looper thread such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.smoothScrollToPosition(mAdapter.getFirstSelectedItemPosition());
            }
        }, 50);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveLevelSelection();
    }

    @Override
    public void onDestroy() {
        mContext = null;
        mHelper.close();
    }

    private void openDaoSession() {
        mHelper = new DatabaseHelper(mContext);
        mDaoSession = new DaoMaster(mHelper.getReadableDatabase()).newSession();
    }

    private void bindLevelData() {
        try {
            // If loading throws IllegalArgumentException for the type, the trace is printed and
            // mAdapter stays unset.
            ArrayList levels = LevelDatabaseHelper.getLevels(mDaoSession, mActivityType);
            mAdapter = LevelAdapterFactory.getAdapter(mContext, levels, mActivityType);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    private void saveLevelSelection() {
        // Saves every item under the same type name, not only the changed ones.
        ArrayList levels = mAdapter.getAllItems();
        LevelDatabaseHelper.saveLevels(mDaoSession, mActivityType, levels);
    }

    private void sendMessageSelectionCorrect(boolean isSelectionCorrect) {
        MessageSelectionCorrect event = new MessageSelectionCorrect(isSelectionCorrect);
        EventBus.getDefault().post(event);
    }

    private void sendMessageOnClick(String buttonTag) {
        EventBus.getDefault().post(new MessageOnClick(buttonTag));
    }

    @Subscribe
    public void onClickEvent(MessageOnClick event) {
        // On the Next button, posts whether the adapter judges the selection valid for this type.
        if (event.getButtonTag().equals("button_next"))
            sendMessageSelectionCorrect(mAdapter.isSelectionCorrect(mActivityType));
    }

    @Subscribe
    public void onSelectAll(MessageSelectAll message) {
        // The adapter changes its items and writes them through the presenter's session.
        if (message.isSelected())
            mAdapter.selectAll(mDaoSession);
        else
            mAdapter.deselectAll(mDaoSession);
    }

    public boolean isAllSelected() {
        return mAdapter.isAllSelected();
    }

    public int getCount() {
        // Counts all items held by the adapter.
        return mAdapter.getAllItems().size();
    }

    public boolean isChildSelected(int index) {
        return mAdapter.isChildSelected(index);
    }
}
