/*
 * Event carrying a DaoSession; the getter hands back the same reference the constructor received.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play._messages;

import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;

public class MessageSessionSaved {

  private DaoSession mDaoSession;

  public MessageSessionSaved(DaoSession mDaoSession) {
    this.mDaoSession = mDaoSession;
  }

  public DaoSession getDaoSession() {
    return mDaoSession;
  }
}
