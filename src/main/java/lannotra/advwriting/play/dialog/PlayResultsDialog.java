/*
 * Shows the results of a play session with a tappable menu of actions, and passes the chosen
 * action to the host activity through PlayResultsDialogListener. newInstance puts the title,
 * activity name, result text and recordings prefix into the arguments, and onCreate reads the
 * title and result. onCreateView then builds three lists in step (labels, icons, item ids), so a
 * list position maps back to an item id. onClick turns that position into an action, calls the
 * matching listener method and dismisses, and onDismiss reports whether Continue or the
 * full-version action was chosen.
 */
package lannotra.advwriting.play.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lannotra.advwriting.R;
import lannotra.advwriting.util.PrefUtil;
import lannotra.advwriting.util.WritingRecordController;
import lannotra.therapylib.ui.dialog.BaseImmersiveDialog;

import timber.log.Timber;

/**
 * Dialog used to display play results and a menu
 * with actions (continue, email, try again, done etc.)
 */
public class PlayResultsDialog extends BaseImmersiveDialog {

    private static final String ARG_ACTIVITY = "ARG_ACTIVITY";
    private static final String ARG_ALLOW_SETTINGS = "ARG_ALLOW_SETTINGS";
    private static final String ARG_SETTINGS_TEXT = "ARG_SETTINGS_TEXT";
    private static final String ARG_RECORDINGS_PREFIX = "ARG_RECORDINGS_PREFIX";
    private static final String ARG_RESULT = "ARG_RESULT";
    private static final String ARG_TITLE = "title";
    private PlayResultsDialogListener mListener;
    private String mActivityName;
    private String mResult;
    private String mTitle;
    /**
     * These are fixed action codes, not list positions, because some rows are added only under
     * conditions.
     */
    private static final int ITEM_CONTINUE = 0;
    public static final int ITEM_EMAIL = 1;
    public static final int ITEM_EMAIL_RECORDINGS = 2;
    private static final int ITEM_TRY_AGAIN = 3;
    private static final int ITEM_GET_FULL_VERSION = 4;
    private static final int ITEM_DONE = 5;
    private boolean isAllowSettings;
    private PlayResultsAdapter modeAdapter;
    /**
     * The expression evaluates to true, so the get-full-version row is added and its tap takes the
     * onBuyFull branch.
     */
    private boolean isLite = "lite".toLowerCase().contains("lite");
    /**
     * Maps a row position to an action code, filled in onCreateView in the same order as the
     * labels and icons.
     */
    private List<Integer> mItemIdArray = new ArrayList<>();
    private String mRecordingsPrefix;
    /**
     * isContinue is set only by Continue and goAway only by the full-version action; onDismiss
     * reports both.
     */
    private boolean isContinue;
    private boolean goAway;
    /**
     * Checked once when the view is created, and decides which of the two email rows is shown.
     */
    private boolean hasRecordings;

    public static PlayResultsDialog newInstance(String title, String activityName, String result, String recordingsPrefix) {
        PlayResultsDialog dialog = new PlayResultsDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_RECORDINGS_PREFIX, recordingsPrefix);
        bundle.putString(ARG_RESULT, result);
        bundle.putString(ARG_ACTIVITY, activityName);
        bundle.putString(ARG_TITLE, title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.wt_play_dialog, container, false);
        final ListView listView = view.findViewById(R.id.wt_dialog_list);
        // A tap on the root view outside any row closes the dialog without calling an action
        // method.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRecordingsPrefix = getArguments().getString(ARG_RECORDINGS_PREFIX);
        hasRecordings = WritingRecordController.isRecordExist(mRecordingsPrefix);
        TextView resultsTextView = view.findViewById(R.id.message_title_result);
        resultsTextView.setText(mResult);
        TextView titleTextView = view.findViewById(R.id.title);

        // The result line is hidden entirely when scoring is turned off in preferences.
        resultsTextView.setVisibility(PrefUtil.isScoringEnabled() ? View.VISIBLE : View.GONE);
        titleTextView.setText(mTitle);
        List<String> modeList = new ArrayList<>();
        mActivityName = getArguments().getString(ARG_ACTIVITY);
        modeList.add(getResources().getString(R.string.result_dialog_continue));
        mItemIdArray.add(ITEM_CONTINUE);
        ArrayList<Integer> pics = new ArrayList<>();
        pics.add(R.drawable.wt_ic_continue);

        // Exactly one email row is added, and it always sits at position 1, the row for which the
        // adapter measures the recordings file.
        if (hasRecordings) {
            mItemIdArray.add(ITEM_EMAIL_RECORDINGS);
            pics.add(R.drawable.ic_email_recording);
            modeList.add(getResources().getString(R.string.email_results_recordings));
        } else {
            mItemIdArray.add(ITEM_EMAIL);
            pics.add(R.drawable.ic_email);
            modeList.add(getResources().getString(R.string.result_dialog_email_results));
        }
        pics.add(R.drawable.wt_ic_try_again);
        modeList.add(getResources().getString(R.string.try_again));
        mItemIdArray.add(ITEM_TRY_AGAIN);

        if (isLite) {
            pics.add(R.drawable.wt_ic_get_full_version);
            mItemIdArray.add(ITEM_GET_FULL_VERSION);
            modeList.add(getResources().getString(R.string.get_full_version));
        }
        pics.add(R.drawable.wt_ic_done);
        modeList.add(getResources().getString(R.string.result_dialog_done));
        mItemIdArray.add(ITEM_DONE);

        modeAdapter = new PlayResultsAdapter(getActivity(), R.layout.list_item_result_dialog, R.id.results_text_primary, modeList, pics, mRecordingsPrefix);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onClick(position);
            }

        });
        listView.setAdapter(modeAdapter);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With no title bar and a transparent window background, only the inflated layout shows;
        // back presses and outside touches are set not to cancel the dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public PlayResultsDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mResult = getArguments().getString(ARG_RESULT);
            mTitle = getArguments().getString(ARG_TITLE);
            isAllowSettings = getArguments().getBoolean(ARG_ALLOW_SETTINGS);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The listener is the hosting activity, so a host that does not implement the
            // interface fails here at attach time.
            mListener = (PlayResultsDialogListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement PlayResultsDialogListener.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; onDismiss checks for null before calling it.
        mListener = null;
    }

    private void onClick(int which) {
        // Without the full-version row, position 3 maps to ITEM_DONE. With it, position 3 is
        // ITEM_GET_FULL_VERSION and position 4 is ITEM_DONE.
        int id = mItemIdArray.get(which);
        switch (id) {
            case ITEM_CONTINUE:
                isContinue = true;
                mListener.onPlayResultsContinue();
                break;
            case ITEM_EMAIL:
                if (!hasRecordings) {
                    mListener.onPlayResultsSendEmail();
                } else {
                    mListener.onPlayResultsEmailAttachment(modeAdapter.isMoreThanFiveMb(), modeAdapter.getSize());
                }
                break;
            case ITEM_EMAIL_RECORDINGS:
                Timber.d("RESULT_DIALOG: onClick: which = " + which + ", size = " + modeAdapter.getSize() + ", " + modeAdapter.isMoreThanFiveMb());
                // The size and the five-MiB flag are whatever the adapter computed when row 1 was
                // last bound; if the file was missing, they keep their defaults of 0 and false.
                mListener.onPlayResultsEmailAttachment(modeAdapter.isMoreThanFiveMb(), modeAdapter.getSize());

                break;
            case ITEM_TRY_AGAIN:
                mListener.onTryAgain();
                break;
            case ITEM_GET_FULL_VERSION:
                if (isLite) {
                    goAway = true;
                    mListener.onBuyFull();
                } else
                    mListener.onPlayResultsDone();
                break;
            case ITEM_DONE:
                mListener.onPlayResultsDone();
                break;
        }
        // Every action ends by dismissing, so onDismiss follows each listener call.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (mListener != null)
            mListener.onDismiss(isContinue, goAway);
    }

    /**
     * Each menu action maps to one method, and onDismiss is called on each dismissal while the
     * activity is attached.
     */
    public interface PlayResultsDialogListener {

        void onPlayResultsContinue();

        void onPlayResultsSendEmail();

        void onPlayResultsEmailAttachment(boolean isMoreThanFiveMb, float size);

        void onTryAgain();

        void onBuyFull();

        void onPlayResultsDone();

        void onDismiss(boolean isContinue, boolean forResult);

    }

}
