/*
 * Loads the three input records that belong to the current category's verb and shows each record's
 * who, what and action text in the matching list row. When the database holds no records for that
 * verb, it builds three new ones in memory that carry the category's verb and id. The constructor
 * first sets mItems and then fills the rows, and both steps rely on the row layouts that the base
 * class constructor has already found.
 */
package com.zennedex.advancednaming.ui.play.presenter.step;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.InputCreate;
import com.zennedex.advancednaming.model.database.dao.InputCreateDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseInputStepPresenter extends BaseStepPresenter {
    protected TextView[] mEditWho;
    protected TextView[] mEditWhat;
    protected TextView[] mTextAction = new TextView[3];
    protected List<InputCreate> mItems;

    public BaseInputStepPresenter(View list, DaoSession daoSession, Context context, int pos,
                                  List<CategoryCreate> categoryCreateList) {
        super(list, daoSession, context, pos, categoryCreateList);
        mItems = bindList();
        initSavedValues();
    }

    /**
     * Row i shows mItems.get(i). The loops read indexes 0 to NUMBER_ITEMS - 1, so mItems must hold
     * at least three records.
     */
    protected void initSavedValues() {
        mEditWho = new TextView[3];
        mEditWhat = new TextView[3];

        for (int i = 0; i < NUMBER_ITEMS; i++) {
            mEditWho[i] = (TextView) mListLayouts[i].findViewById(R.id.who);
            mEditWhat[i] = (TextView) mListLayouts[i].findViewById(R.id.what);
            mTextAction[i] = (TextView) mListLayouts[i].findViewById(R.id.action);
            mTextAction[i].setText(mItems.get(i).getVerb());
        }

        for (int i = 0; i < NUMBER_ITEMS; i++) {
            InputCreate inputCreate = mItems.get(i);
            mEditWho[i].setText(inputCreate.getWho());
            mEditWhat[i].setText(inputCreate.getWhat());
            mTextAction[i].setText(inputCreate.getVerb());
        }
    }

    /**
     * Records are matched on VerbId equal to the category's id, so the rows follow the category at
     * mPos when this is called.
     */
    protected List<InputCreate> bindList() {
        CategoryCreate categoryCreate = mCategoryCreateList.get(mPos);
        QueryBuilder<InputCreate> query = mDaoSession.getInputCreateDao().queryBuilder()
                .where(InputCreateDao.Properties.VerbId.eq(categoryCreate.getId()));
        List<InputCreate> items = query.list();

        if (items.isEmpty()) {
            items = new ArrayList<>();
            // The three placeholders are not inserted into the database here. They only carry the
            // verb and verb id that new input will need.
            for (int i = 0; i < 3; i++) {
                items.add(new InputCreate());
                items.get(i).setVerb(categoryCreate.getVerb());
                items.get(i).setVerbId(categoryCreate.getId());
            }
            return items;
        }

        return items;
    }

}
