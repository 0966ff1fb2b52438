/*
 * Toolbar for the match screen. It inflates toolbar_match, adds score views and a play-settings
 * button to the base bindings, and creates a ToolbarMatchPresenter for the activity prefix. The
 * score area is shown or hidden by PrefUtil.isScoringEnabled when the view is bound, and again on
 * each MessageChangeSettings. MessageScore fills the two counts, and the settings button posts
 * MessageSettingsPlay.
 */
package lannotra.advwriting.play.toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.play.PlayActivity;
import lannotra.advwriting.play.fragment.presener.MessageName;
import lannotra.advwriting.play.message.MessageChangeSettings;
import lannotra.advwriting.play.message.MessageScore;
import lannotra.advwriting.util.PrefUtil;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.util.message.MessageSettingsPlay;

public class ToolbarMatch extends BaseToolbarFragment {

    TextView mCorrect;
    TextView mIncorrect;
    View mScoringContainer;
    @Override
    public void onResume() {
        // Creates the presenter before the base onResume, whose own null check then finds it set
        // and skips.
        if (mPresenter == null) {
            onCreateFragment(mSavedState);
        }
        super.onResume();
    }

    @Override
    View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Stored in mRoot because createPresenter passes it to the presenter, which finds the
        // record buttons inside it.
        mRoot = inflater.inflate(R.layout.toolbar_match, container, false);
        return mRoot;
    }

    @Override
    protected void bindView(View inflate) {
        super.bindView(inflate);
        mCorrect = (TextView) inflate.findViewById(R.id.tv_correct_score);
        mIncorrect = (TextView) inflate.findViewById(R.id.tv_incorrect_score);
        mScoringContainer = inflate.findViewById(R.id.score_layout);
        inflate.findViewById(R.id.btn_play_settings).setOnClickListener(view -> onPlaySettings());

        // INVISIBLE hides the score area but keeps its space in the toolbar.
        if(!PrefUtil.isScoringEnabled()){
            mScoringContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Relies on mRoot having been set by inflateView; the presenter finds btn_record,
        // btn_delete_record and btn_overlay inside it.
        return new ToolbarMatchPresenter(mRoot, getActivity(), PlayActivity.getActivityPrefix(getActivity()));
    }

    @Subscribe
    @Override
    public void bindCatName(MessageName name) {
        ((BaseToolbarPresenter)mPresenter).setCatName(mCatName, name.getCategory());
    }

    @Subscribe
    public void setScore(MessageScore scoreUpdate) {
        // Each count is shown as decimal text: scores 3 and 1 display as "3" and "1".
        mCorrect.setText(String.valueOf(scoreUpdate.getmCorrectScore()));
        mIncorrect.setText(String.valueOf(scoreUpdate.getmIncorrectScore()));
    }

    @Subscribe
    public void onSettingsChange(MessageChangeSettings changeSettings){

        // Reads the preference again each time, so the score area follows the current setting both
        // ways.
        mScoringContainer.setVisibility(PrefUtil.isScoringEnabled() ? View.VISIBLE: View.INVISIBLE);
    }

    public void onPlaySettings() {
        EventBus.getDefault().post(new MessageSettingsPlay());
    }

    @Override
    protected void sendFragmentReadyMessage() {
    }
}
