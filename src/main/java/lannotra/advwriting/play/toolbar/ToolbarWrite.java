/*
 * Builds the writing-mode play toolbar: it inflates its layout, keeps the record button and the
 * rating radio group, and sends a settings message on the EventBus when the settings button is
 * tapped. After the rating group's first layout pass, it posts that group on the EventBus once.
 * When a MessageWriteOverlayToolbar event arrives, it registers the rating group and the record
 * button with the overlay helper under two tags. It then attaches a caption to the record button
 * and an image to the rating group.
 */
package lannotra.advwriting.play.toolbar;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.play.PlayActivity;
import lannotra.advwriting.play.message.MessageRatingView;
import lannotra.advwriting.play.message.MessageWriteOverlayToolbar;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.util.message.MessageSettingsPlay;

public class ToolbarWrite extends BaseToolbarFragment {

    /**
     * Tag linking the rating group's overlay highlight to the overlay image added for it in
     * sendOverlay.
     */
    private static final String TAG_RATING = "TAG_RATING";

    protected RadioGroup mRatingView;
    View mRecord;

    @Override
    protected BasePresenter createPresenter() {
        return new ToolbarMatchPresenter(mRoot, getActivity(),  PlayActivity.getActivityPrefix(getActivity()));
    }

    @Override
    protected void sendFragmentReadyMessage() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Waits for the first global layout so the posted view has its final size and position;
        // the listener removes itself, so the message goes out only once.
        mRatingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                EventBus.getDefault().post(new MessageRatingView(mRatingView));
                mRatingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    View inflateView(LayoutInflater inflater, ViewGroup container) {
        // The root is also kept in mRoot, which createPresenter hands to the presenter.
        return mRoot = inflater.inflate(R.layout.toolbar_write, container, false);
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        mRecord = view.findViewById(R.id.btn_record);
        mRatingView = (RadioGroup) view.findViewById(R.id.radioGroup);
        view.findViewById(R.id.btn_play_settings).setOnClickListener(v -> onPlaySettings());
    }

    /**
     * Shared by the record button's highlight and its caption, so the caption is placed against
     * that button: below it and centred.
     */
    private static final String TAG_RECORDING = "TAG_RECORDING";
    @Subscribe
    public void sendOverlay(MessageWriteOverlayToolbar message) {
        OverlayHelper.sendView(mRatingView, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_RATING);
        OverlayHelper.sendView(mRecord, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_RECORDING);
        sendTextView(R.string.record_yourself, R.dimen.tl_overlay_text_size_small, TAG_RECORDING, OverlayHelper.GRAVITY_BELOW,
                OverlayHelper.GRAVITY_CENTER, Gravity.TOP | Gravity.CENTER_HORIZONTAL, R.dimen.tl_overlay_text_width);

        // The image is placed on the left of the view registered under TAG_RATING, with a zero
        // offset.
        mOverlayHelper.addOverlayImage(R.drawable.ic_write_rating, R.dimen.write_rating_width,
                R.dimen.write_rating_height, TAG_RATING, true, OverlayHelper.GRAVITY_LEFT, 0);
    }

    public void onPlaySettings() {
        EventBus.getDefault().post(new MessageSettingsPlay());
    }

}
