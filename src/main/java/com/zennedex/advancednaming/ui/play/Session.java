/*
 * Host contract: the play fragments cast their activity to it to get the DaoSession for their
 * presenters.
 */
package com.zennedex.advancednaming.ui.play;

import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.DaoSession;

import java.util.List;

public interface Session
{
	List<CategoryCreate> getOrderList();

	DaoSession getDaoSession();
}
