/*
 * Drives a step screen built around one stored input record: a header with "what", "who" and
 * action text, plus three list rows that subclasses fill through bindLayoutItem. The record used
 * is the one marked selected for the visited verb, or a new unsaved one when none matches. Tapping
 * a header view sends its text to speech. When the presenter is created, the action text is set
 * from the record's verb, or from the current category's verb when the record has none.
 */
package com.zennedex.advancednaming.ui.play.presenter.step;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.InputCreate;
import com.zennedex.advancednaming.model.database.dao.InputCreateDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public abstract class BaseExpandPresenter extends BaseStepPresenter {
    protected InputCreate mInputCreate;
    protected TextView mWhat;
    protected TextView mWho;
    protected TextView mHeaderAction;

    /**
     * The header views must be looked up before initValues runs, because initValues writes the
     * record's text into them. mTtsListener is a field initializer, so it is already set once
     * super() returns and bindHeaderItems can attach it. bindLayoutItem is called from this
     * constructor, so a subclass's own field initializers have not run yet when it is called.
     */
    public BaseExpandPresenter(View list, DaoSession daoSession, View header, Context context, int pos,
                               List<CategoryCreate> categoryCreateList) {
        super(list, daoSession, context, pos, categoryCreateList);
        mWhat = (TextView) header.findViewById(R.id.header_what);
        mWho = (TextView) header.findViewById(R.id.header_who);
        mHeaderAction = (TextView) header.findViewById(R.id.header_action);
        initValues();
        bindHeaderItems();
    }

    /**
     * mVisitedItems is already loaded by the superclass constructor, so its verb id can narrow the
     * query. If several selected records match, the first one in the list is used.
     */
    protected void initValues() {
        QueryBuilder<InputCreate> queryBuilder = mDaoSession.getInputCreateDao().queryBuilder()
                .where(InputCreateDao.Properties.Selected.eq(true),
                        InputCreateDao.Properties.VerbId.eq(mVisitedItems.getVerbId()));
        List<InputCreate> inputCreateList = queryBuilder.list();

        if (inputCreateList.isEmpty()) {
            // The new record is only built in memory here; nothing in this method writes it to the
            // database.
            mInputCreate = new InputCreate();
            mInputCreate.setSelected(true);
            mInputCreate.setVerbId(mVisitedItems.getVerbId());
        } else {
            mInputCreate = inputCreateList.get(0);
        }

        mWhat.setText(mInputCreate.getWhat());
        mWho.setText(mInputCreate.getWho());

        for (int i = 0; i < NUMBER_ITEMS; i++) {
            bindLayoutItem(i);
        }
    }

    protected void bindHeaderItems() {
        mHeaderAction.setOnClickListener(mTtsListener);
        mWhat.setOnClickListener(mTtsListener);
        mWho.setOnClickListener(mTtsListener);
    }

    /**
     * Both listeners come from the base class: gaining focus posts keyboard and row-animation
     * messages for row i, and an editor action asks for the keyboard to be hidden.
     */
    protected void bindAnimationListener(TextView view, int i) {
        view.setOnFocusChangeListener(new EditListener(i));
        view.setOnEditorActionListener(new EditorActionListener());
    }

    protected abstract void bindLayoutItem(int i);

    protected View.OnClickListener mTtsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!(view.getId() == R.id.header_who && view.getId() == R.id.header_action
                    && mMediaPlayer.isPlaying())) {
                onSpeechEvent(((TextView) view).getText().toString());
            }
        }
    };

    /**
     * Maps a row index to a field of the current record: 0 is "where", 1 is "why", 2 is "when".
     * Any other index returns null.
     */
    protected String getTextValue(int i) {

        switch (i) {
            case 0:
                return mInputCreate.getWhere();
            case 1:
                return mInputCreate.getWhy();
            case 2:
                return mInputCreate.getWhen();
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        String action = mInputCreate.getVerb();
        // A null or empty stored verb falls back to the verb of the category at mPos.
        if (action == null || action.isEmpty()) {
            action = mCategoryCreateList.get(mPos).getVerb();
        }
        mHeaderAction.setText(action);
    }

}
