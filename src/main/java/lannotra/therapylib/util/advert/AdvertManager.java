/*
 * Fetches a one-line advert description from a server, downloads its phone or tablet image, saves
 * the image as a PNG in the app's files folder, and tells the listener when an unseen advert is
 * ready. The work starts in the constructor and runs as chained Volley requests: the text response
 * is parsed into an AdvertResponse, which triggers the image request, and onHandleAdvertBitmap()
 * stores the resulting bitmap. mAdvertResponse and mAdvertBitmap are set together and cleared
 * together when saving fails. Seen state is kept per advert id in AdvertStore, and showing an
 * advert marks it as seen.
 */
package lannotra.therapylib.util.advert;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.R;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.dialog.AdvertDialog;

public class AdvertManager {

	private static final String TAG = "AdvertManager";
	private static final String ADVERT_URL_FORMAT = "https://static.adserver.example/adverts/%s.%s.advert.txt";
	/**
	 * Built when the class loads, so the application instance must already exist; each new advert
	 * overwrites this one file.
	 */
	private static final String ADVERT_IMAGE_FILE =
			TherapyApplication.getInstance().getFilesDir().getAbsolutePath() + "/advertImage.png";

	private final Context mContext;
	private final RequestQueue mRequestQueue;
	private final AdvertStore mAdvertStore;
	/**
	 * Set to null by cancel().
	 */
	private OnAdvertListener mListener;

	private String mAdvertUrl;
	private AdvertResponse mAdvertResponse;
	private Bitmap mAdvertBitmap;

	public AdvertManager(Context context, String preferencesName, OnAdvertListener listener) {
		mContext = context;
		mListener = listener;
		mRequestQueue = Volley.newRequestQueue(context);
		mAdvertStore = new AdvertStore(context, preferencesName);
		checkAdvertFromServer(preferencesName);
	}

	/**
	 * Every request is tagged with TAG, so this cancels both the text and the image request if
	 * either is still pending.
	 */
	public void cancel() {
		mRequestQueue.cancelAll(TAG);
		mListener = null;
	}

	public boolean isAdvertAvailable() {
		return mAdvertBitmap != null;
	}

	/**
	 * Needs a loaded advert, since mAdvertResponse stays null until the image has been saved;
	 * isAdvertAvailable() tells when it is safe. The dialog gets the saved file's URI rather than
	 * the bitmap.
	 */
	public void showCurrentAdvert(FragmentActivity activity) {
		AdvertDialog dialog = new AdvertDialog();
		Bundle bundle = new Bundle();
		bundle.putString("image", Uri.fromFile(new File(ADVERT_IMAGE_FILE)).toString());
		bundle.putString("ad_link", mAdvertResponse.link);
		dialog.setArguments(bundle);
		dialog.show(activity.getSupportFragmentManager(), null);

		mAdvertStore.setAdvertSeen(mAdvertResponse.id);
	}

	private void checkAdvertFromServer(String preferencesName) {
		String url = generateAdvertUrl(preferencesName);
		Log.i(TAG, "GET advert from " + url);

		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						parseAdvertResponse(response);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e(TAG, "Error response for getting advert " + error);
			}
		});
		stringRequest.setTag(TAG);
		mRequestQueue.add(stringRequest);
	}

	/**
	 * The first %s takes the name, with "Lite" appended in Lite flavors, and the second takes
	 * "android"; for the name "Foo" in a Lite flavor these are "FooLite" and "android".
	 */
	private String generateAdvertUrl(String preferencesName) {
		if (GlobalConfig.APP_FLAVOR.contains("Lite")) {
			preferencesName += "Lite";
		}
		return String.format(ADVERT_URL_FORMAT, preferencesName, "android");
	}

	/**
	 * Empty responses are skipped, and a line without exactly four fields is logged and dropped,
	 * so no image is requested for it.
	 */
	private void parseAdvertResponse(String response) {
		if (TextUtils.isEmpty(response)) {
			return;
		}

		Log.d(TAG, "Advert response: " + response);
		try {
			final AdvertResponse advertResponse = new AdvertResponse(response);
			onAdvertResponse(advertResponse);
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "Unable to parse advert response", e);
		}
	}

	private void onAdvertResponse(final AdvertResponse advertResponse) {
		// R.bool.tablet_screen selects the tablet image URL over the phone one.
		mAdvertUrl = mContext.getResources().getBoolean(R.bool.tablet_screen) ?
					 advertResponse.imageTablet : advertResponse.image;

		Log.d(TAG, "Request advert image: " + mAdvertUrl);
		// Width and height limits of 0 tell Volley not to scale the image down.
		ImageRequest imageRequest = new ImageRequest(mAdvertUrl, new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap bitmap) {
				onHandleAdvertBitmap(advertResponse, bitmap);
			}
		}, 0, 0, ImageView.ScaleType.FIT_CENTER, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e(TAG, "Unable to lad advert image: " + error);
			}
		});
		imageRequest.setTag(TAG);
		mRequestQueue.add(imageRequest);
	}

	/**
	 * Also true when no advert has been loaded.
	 */
	public boolean isAdvertSeen() {
		return mAdvertStore == null || mAdvertResponse == null || mAdvertStore.isAdvertSeen(mAdvertResponse.id);
	}

	private void onHandleAdvertBitmap(AdvertResponse advertResponse, Bitmap bitmap) {
		// The listener runs after the response, bitmap and file are stored, and only if the file
		// was written.
		mAdvertResponse = advertResponse;
		mAdvertBitmap = bitmap;
		saveBitmapToFile(bitmap);
		if (mAdvertBitmap != null && !mAdvertStore.isAdvertSeen(advertResponse.id)) {
			mListener.onNewAdvertReady();
		}
	}

	/**
	 * Writes the bitmap as a lossless PNG over any earlier file; on any failure both fields are
	 * cleared, which makes isAdvertAvailable() false and stops the listener call in
	 * onHandleAdvertBitmap().
	 */
	private void saveBitmapToFile(Bitmap advertBitmap) {
		String advertImageFileName = ADVERT_IMAGE_FILE;
		File imageFile = new File(advertImageFileName);
		if (imageFile.exists()) {
			imageFile.delete();
		}

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(advertImageFileName);
			advertBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
			mAdvertBitmap = null;
			mAdvertResponse = null;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public interface OnAdvertListener {
		void onNewAdvertReady();
	}
}
