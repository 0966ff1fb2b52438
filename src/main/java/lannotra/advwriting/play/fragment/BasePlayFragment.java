/*
 * Serves as the base for play screens that attach a BasePlayPresenter to a root view and post
 * overlay instructions. onCreate keeps the saved state and creates an OverlayHelper.
 * onCreateFragment binds the presenter to mRoot and starts the first move only on a fresh start.
 * The fragment is registered with the default EventBus between onResume and onPause, and each
 * resume schedules a progress update 50 ms later, which onDestroy cancels while releasing the
 * overlay helper.
 */
package lannotra.advwriting.play.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import lannotra.advwriting.R;
import lannotra.advwriting.play.fragment.presener.BasePlayPresenter;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BaseFragment;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageAddInstructions;

import timber.log.Timber;

public abstract class BasePlayFragment extends BaseFragment {

    /**
     * Subclasses must assign the root view before onCreateFragment runs, since bindViews receives
     * it.
     */
    protected View mRoot;
    protected Handler mHandler = new Handler();
    protected OverlayHelper mOverlayHelper;

    @Override
    protected void onCreateFragment(Bundle savedInstanceState) {
        super.onCreateFragment(savedInstanceState);
        getPresenter().bindViews(mRoot);

        // A non-null saved state means the screen is being recreated, so no new move is started.
        if (mSavedState == null) {
            getPresenter().onMove();
        }
    }

    @Override
    public void onResume() {
        Timber.d("create Presenter = " + (mPresenter == null));
        // Runs creation again if the presenter is missing, using the state kept in onCreate.
        if (mPresenter == null) {
            onCreateFragment(mSavedState);

        }
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The presenter may be gone by the time the 50 ms delay elapses.
                if (mPresenter != null) {
                    getPresenter().postProgress();
                }
            }
        }, 50);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mSavedState = savedInstanceState;

        mOverlayHelper = new OverlayHelper(TherapyApplication.getInstance());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOverlayHelper.destroy();
        // Drops the pending progress runnable so it cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Throws ClassCastException if the presenter is not a BasePlayPresenter.
     */
    public BasePlayPresenter getPresenter() {
        return (BasePlayPresenter) mPresenter;
    }

    public Typeface getFont() {
        return Typeface.createFromAsset(getContext().getAssets(), "fonts/PTC75F.ttf");

    }

    /**
     * Builds an instruction TextView in the app font, sized by the given dimension resources, and
     * posts it in a MessageAddInstructions. The message takes alignment before alignmentBelow,
     * which is the reverse of this parameter order.
     */
    protected void sendTextView(int overlay_text, int square_overlay_size, String tag,
                                int alignmentBelow, int alignment, int gravity, int width) {
        TextView textView;
        textView = OverlayHelper.getTextView(overlay_text, getContext().getApplicationContext(),
                square_overlay_size);
        textView.setTypeface(getFont());
        RelativeLayout.LayoutParams params = OverlayHelper.createParams(getActivity(), width, R
                .dimen.tl_overlay_text_height);
        textView.setGravity(gravity);
        EventBus.getDefault().post(new MessageAddInstructions(params, textView,
                tag, alignment, alignmentBelow));
    }

}
