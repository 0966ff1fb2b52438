/*
 * Names the recording file from each MessageRecordings event, prefix followed by trial number, and
 * rebinds the recording buttons to that file.
 */
package lannotra.advwriting.play.toolbar;

import android.app.Activity;
import android.view.View;

import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.play.message.MessageRecordings;

public class ToolbarMatchPresenter extends BaseToolbarPresenter {
    /**
     * Null until the first MessageRecordings arrives.
     */
    protected String mRecordName;

    public ToolbarMatchPresenter(View view, Activity activity, String activityPrefix) {
        super(view, activity, activityPrefix);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void bindMatch(MessageRecordings add) {
        // For example, prefix "m" and trial "3" give "m3"; bindRecordings then shows play if that
        // file already exists.
        mRecordName = add.getRecordingPrefix() + add.getTrialNum();
        bindRecordings();
    }


    @Override
    protected String getRecordFilename() {
        return mRecordName;
    }
}
