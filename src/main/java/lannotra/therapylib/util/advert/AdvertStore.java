/*
 * Records which advert ids have been shown, as one boolean key per id in the named private
 * SharedPreferences file.
 */
package lannotra.therapylib.util.advert;

import android.content.Context;
import android.content.SharedPreferences;

public class AdvertStore {

	private static final String TAG = "AdvertStore";
	private final SharedPreferences mPreferences;
	private final Context mContext;

	public AdvertStore(Context context, String preferencesName) {
		mContext = context;
		mPreferences = mContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
	}

	public boolean isAdvertSeen(String advertId) {
		// Only the key's presence counts, not its stored value.
		return mPreferences.contains(advertId);
	}

	public void setAdvertSeen(String id) {
		// commit() writes synchronously, so the flag is stored when this returns.
		mPreferences.edit().putBoolean(id, true).commit();
	}
}
