/*
 * Button-like layout that either shows an available advert or opens the store page listing all
 * apps. Construction inflates the layout and creates an AdvertManager for the advertId attribute.
 * When the manager reports a new advert, an alert icon appears and a wiggle animation repeats
 * every three seconds until the view is clicked, detached or disabled. Disabling drops the
 * manager, and enabling creates a new one.
 */
package lannotra.therapylib.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import lannotra.therapylib.R;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.AppStoreUtil;
import lannotra.therapylib.util.DeprecatedWrapper;
import lannotra.therapylib.util.advert.AdvertManager;

public class OtherApps extends RelativeLayout implements View.OnClickListener, AdvertManager.OnAdvertListener {
    private static final long WIGGLE_DELAY = 3000L;

    private View mTextView;
    private ImageView mAlert;

    private String mAdvertUrl;
    private AdvertManager mAdvertManager;

    /**
     * Handler on the thread that built the view; the wiggle task reposts itself through it, so it
     * keeps running until removeCallbacks stops it.
     */
    private Handler mHandler = new Handler();
    private Runnable mWiggleTask = new Runnable() {
        @Override
        public void run() {
            Animation wiggle = AnimationUtils.loadAnimation(getContext(), R.anim.wiggle);
            startAnimation(wiggle);
            mHandler.postDelayed(mWiggleTask, WIGGLE_DELAY);
        }
    };

    public OtherApps(Context context) {
        super(context);
        init(context, null, 0);
    }

    public OtherApps(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public OtherApps(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(getContext(), R.layout.view_other_apps, this);

        // In the layout editor the child lookups and the advert manager are skipped, so those
        // fields stay null there.
        if (isInEditMode()) {
            return;
        }

        mTextView = findViewById(R.id.otherAppsText);
        mAlert = (ImageView) findViewById(R.id.otherAppsAlert);
        setOnClickListener(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OtherApps, defStyleAttr, 0);
        mAdvertUrl = ta.getString(R.styleable.OtherApps_advertId);
        ta.recycle();

        // The manager gets the application context rather than the view's, and this view as the
        // listener for onNewAdvertReady.
        mAdvertManager = new AdvertManager(TherapyApplication.getInstance(), mAdvertUrl, this);
    }

    @Override
    public void onClick(View v) {
        mAlert.setVisibility(INVISIBLE);
        mHandler.removeCallbacks(mWiggleTask);

        if (!mAdvertManager.isAdvertAvailable()) {
            AppStoreUtil.openStoreAllApps(getContext());
        } else {
            // Showing an advert needs the view to be hosted directly in a FragmentActivity; any
            // other context fails this cast.
            FragmentActivity activity = (FragmentActivity) getContext();
            mAdvertManager.showCurrentAdvert(activity);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAdvertManager != null) {
            mAdvertManager.cancel();
        }

        mHandler.removeCallbacks(mWiggleTask);
    }

    @Override
    public void onNewAdvertReady() {
        mAlert.setVisibility(VISIBLE);
        mHandler.post(mWiggleTask);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Alert visibility is recomputed on every call, even when the enabled state does not
        // change; it is shown only if an advert is available and not yet seen.
        mAlert.setVisibility((mAdvertManager != null && mAdvertManager.isAdvertAvailable() && !mAdvertManager.isAdvertSeen()) ? VISIBLE : INVISIBLE);

        if (isEnabled() == enabled) { // Already in desired state
            return;
        }

        super.setEnabled(enabled);

        mTextView.setEnabled(enabled);
        DeprecatedWrapper.setTextColorForTextView((TextView) mTextView, enabled ? R.color.mainGrey : R.color.inactiveGray, getContext());

        if (enabled) {
            if (mAdvertManager != null) { // Manager already exists
                return;
            }
            mAdvertManager = new AdvertManager(TherapyApplication.getInstance(), mAdvertUrl, this);
        } else {
            // Cancelling and dropping the manager means a later enable builds a fresh one; the
            // pending wiggle is removed so the alert stays hidden.
            mAdvertManager.cancel();
            mAdvertManager = null;
            mHandler.removeCallbacks(mWiggleTask);
            mAlert.setVisibility(INVISIBLE);
        }
    }
}
