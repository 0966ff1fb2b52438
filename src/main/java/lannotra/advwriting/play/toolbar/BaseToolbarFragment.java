/*
 * Abstract toolbar fragment: subclasses supply the layout through inflateView, and onCreateView
 * binds the progress text, the progress bar, the home button and the category title from it. After
 * the first layout pass it posts MessageClickableView for the home view, once. Its subscriber
 * methods hand category names to the presenter, which applies them after a delay, and show
 * progress updates as a one-based position. A home tap posts MessageHome. onResume creates the
 * presenter if it is missing and builds an OverlayHelper, which onDestroy destroys.
 */
package lannotra.advwriting.play.toolbar;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.play.fragment.presener.MessageName;
import lannotra.advwriting.play.message.MessageBindProgress;
import lannotra.advwriting.play.message.MessageHome;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BaseFragment;
import lannotra.therapylib.base.MessageClickableView;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageAddInstructions;

public abstract class BaseToolbarFragment extends BaseFragment {

    TextView mProgressText;
    ProgressBar mProgressBar;
    View mHome;
    TextView mCatName;

    protected View mRoot;
    protected OverlayHelper mOverlayHelper;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // bindView runs before super.onCreateView, so the toolbar fields are already set when the
        // base class's onCreateView runs.
        View inflate = inflateView(inflater, container);
        bindView(inflate);
        super.onCreateView(inflater, container, savedInstanceState);
        // Waits for the first global layout, so mHome has been measured and placed before it is
        // posted.
        inflate.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        EventBus.getDefault().post(new MessageClickableView(mHome));
                        // Ensure we call this only once
                        inflate.getViewTreeObserver().
                                removeOnGlobalLayoutListener(this);
                    }
                });
        return inflate;
    }

    /**
     * The returned layout must contain every id bindView looks up; without action_home,
     * findViewById returns null and setting its click listener throws.
     */
    abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    /**
     * Empty, so no fragment-ready message is sent from this toolbar.
     */
    @Override
    protected void sendFragmentReadyMessage() {
    }

    protected void bindView(View inflate) {
        mProgressText = (TextView) inflate.findViewById(R.id.progressText);
        mProgressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        mHome = inflate.findViewById(R.id.action_home);
        mCatName = (TextView) inflate.findViewById(R.id.title_category);

        inflate.findViewById(R.id.action_home).setOnClickListener(view -> onHome());
    }

    @Override
    public void onResume() {
        // Creates the presenter lazily from the saved state if it doesn't exist yet, before the
        // base onResume runs.
        if (mPresenter == null) {
            onCreateFragment(mSavedState);
        }
        super.onResume();
        // Built from the application instance rather than the activity; onDestroy calls destroy on
        // this field.
        mOverlayHelper = new OverlayHelper(TherapyApplication.getInstance());
    }

    void onHome() {
        EventBus.getDefault().post(new MessageHome());
    }

    /**
     * The presenter does not set the title at once: it schedules it 150 ms later and cancels any
     * update still pending. The cast requires the presenter to be a BaseToolbarPresenter.
     */
    @Subscribe
    public void bindCatName(MessageName name) {
        ((BaseToolbarPresenter)mPresenter).setCatName(mCatName, name.getCategory());
    }

    @Subscribe
    public void bindProgress(MessageBindProgress progressBar) {
        long currentTrialNum = progressBar.getCurrentTrialNum();
        int trialCount = progressBar.getTrialCount();
        // Formats currentTrialNum + 1 and trialCount into progress_template, so a zero-based trial
        // 0 of 10 is shown as position 1.
        mProgressText.setText(getString(R.string.progress_template, currentTrialNum + 1, trialCount ));

        mProgressBar.setMax(trialCount);
        // The max is trialCount and the progress is the trial number plus one, so trial 9 of 10
        // fills the bar (10 of 10). The long is cast to int before one is added.
        mProgressBar.setProgress((int) currentTrialNum + 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOverlayHelper.destroy();
    }

    protected void sendTextView(int color, int text, String cat_sub_text, int yOffset, int margin_bottom, int gravity, int width) {
        // Builds an overlay TextView from the text resource, then applies the bundled font and the
        // gravity. The width and the overlay text height dimen size it, and it is posted with the
        // sub text, the bottom margin and the y offset in a MessageAddInstructions.
        TextView textView = OverlayHelper.getTextView(color, getContext().getApplicationContext(), text);
        textView.setTypeface(getFont());
        RelativeLayout.LayoutParams params = OverlayHelper.createParams(getActivity(), width, R.dimen.tl_overlay_text_height);

        textView.setGravity(gravity);
        EventBus.getDefault().post(new MessageAddInstructions(params, textView, cat_sub_text, margin_bottom, yOffset));
    }

    public Typeface getFont() {
        // Loads the typeface from the assets on every call; nothing is cached.
        return Typeface.createFromAsset(getContext().getAssets(), "fonts/PTC75F.ttf");
    }

}
