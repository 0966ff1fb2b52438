/*
 * Wraps a RadioGroup reference so the view itself reaches the receiver, not a snapshot of its
 * state.
 */
package lannotra.advwriting.play.message;

import android.widget.RadioGroup;

public class MessageRatingView {
    private RadioGroup mRatingView;

    public MessageRatingView(RadioGroup scoringView) {
        mRatingView = scoringView;
    }

    public RadioGroup getRatingView() {
        return mRatingView;
    }
}
