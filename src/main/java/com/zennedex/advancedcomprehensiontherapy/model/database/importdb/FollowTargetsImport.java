package com.zennedex.advancedcomprehensiontherapy.model.database.importdb;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoMaster;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowItem;

import java.io.IOException;

import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.providerUtil.MediaProvider;

import timber.log.Timber;

/**
 * Insert the file names of the follow targets in the database
 */
public class FollowTargetsImport {

    private static final String TAG = FollowTargetsImport.class.getSimpleName();

    private static final String FILENAME_SEPARATOR = "-";

    //Management of assets
    private AssetManager mAssetManager;

    protected DaoSession mDaoSession;

    /**
     * Both flavor flags come from a case-insensitive substring match on the flavor name.
     */
    protected boolean isLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");
	protected boolean isLanguage = GlobalConfig.APP_FLAVOR.toLowerCase().contains("language");

    /**
     * Constuctor of the class
     * @param context the context calling the constructor
     */
    public FollowTargetsImport(Context context, SQLiteDatabase db) {
        mAssetManager = context.getAssets();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }

    /**
     * import all the follow targets by extracting the information of the name of each file
     */
    public void importAssetsFilesNames() {
        //Get the list of the files in the "images/follow" folder
        //(from the expansion file or from the assets)
        String[] mFileNames = new String[0];
        // If listing throws IOException, the array stays empty and nothing is inserted.
        try {
			// The expansion file is read only for a language flavor whose media source is the OBB.
			// Otherwise the APK assets are listed.
			if (isLanguage && MediaProvider.isObbSource()) {
				mFileNames = MediaProvider.getAPKExtensionFile(TherapyApplication.getInstance()).getEntriesAt("images/follow/");
			} else {
                mFileNames = mAssetManager.list("images/follow");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Timber.d("mFileNames length =" + mFileNames.length);

        //parse all files to insert them in database
        for (String fileName :  mFileNames) {
            //Remove the extension (the last four characters)
            String rootName = fileName.substring(0, fileName.length() - 4);
			//Cut the file name into an array
			String[] arrayFileName = rootName.split(FILENAME_SEPARATOR);
			// The last four characters are taken as the extension. For "cat-red-big.png" the root
			// is "cat-red-big", and FollowItem gets ["cat", "red", "big"] plus the full name. A
			// name shorter than four characters throws StringIndexOutOfBoundsException.
			mDaoSession.getFollowItemDao().insert(new FollowItem(arrayFileName, fileName));
        }
    }

}
