/*
 * Shows a non-cancelable results dialog with a title, a "right/total (percent)" line and a list of
 * next actions. onCreateView builds three parallel lists: labels and icons for PlayResultsAdapter,
 * and mItemIdArray, which maps each list position to an ITEM_ action code. A click looks up that
 * code, calls the matching PlayResultsDialogListener method on the hosting activity, and then
 * dismisses. onDismiss reports whether Continue or buy-full was picked. onAttach makes sure the
 * activity implements the listener.
 */
package lannotra.advreading.ui.play.whatsNext;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import lannotra.advreading.R;
import lannotra.advreading.util.PathUtil;

import timber.log.Timber;

public class PlayResultsDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * These are action codes, not positions: the email row differs depending on whether a
     * recording exists, and the full-version row is optional, so positions shift.
     */
    private static final int ITEM_CONTINUE = 0;
    private static final int ITEM_EMAIL = 1;
    public static final int ITEM_EMAIL_RECORDINGS = 2;
    private static final int ITEM_TRY_AGAIN = 3;
    private static final int ITEM_GET_FULL_VERSION = 4;
    private static final int ITEM_DONE = 5;

    private static final String ARG_TITLE = "title";
    private static final String ARG_ALLOW_CONTINUE = "allow_continue";
    private static final String ARG_RIGHT_SCORE = "right_score";
    private static final String ARG_WRONG_SCORE = "wrong_score";

    private PlayResultsDialogListener mListener;

    private int mRightScore;

    private String mTitle;
    private boolean mAllowContinue;
    private int mTotalScore;
    /**
     * This expression on a constant string is true, so onCreateView adds the full-version row.
     */
    private boolean isLite = "lite".toLowerCase().contains("lite");
    private PlayResultsAdapter modeAdapter;
    /**
     * Filled in onCreateView in the same order as the adapter's labels, so onItemClick can map a
     * clicked position to its action.
     */
    private List<Integer> mItemIdArray = new ArrayList<>();

    /**
     * Set only by the Continue and buy-full clicks, then passed to the listener in onDismiss.
     */
    private boolean isContinue;
    private boolean goAway;


    /**
     * The value passed as wrongScore is read back into mTotalScore, which is the percentage
     * denominator in onCreateView.
     */
    public static PlayResultsDialog newInstance(String title, boolean allowContinue, int rightScore,
                                                int wrongScore) {
        PlayResultsDialog fragment = new PlayResultsDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_ALLOW_CONTINUE, allowContinue);
        args.putInt(ARG_RIGHT_SCORE, rightScore);
        args.putInt(ARG_WRONG_SCORE, wrongScore);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; arguments
     * travel in the Bundle instead.
     */
    public PlayResultsDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks back-press dismissal, so the dialog closes only through a list action.
        setCancelable(false);

        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mAllowContinue = getArguments().getBoolean(ARG_ALLOW_CONTINUE);
            mRightScore = getArguments().getInt(ARG_RIGHT_SCORE);
            mTotalScore = getArguments().getInt(ARG_WRONG_SCORE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rt_play_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(mTitle);

        TextView results = (TextView) view.findViewById(R.id.results);
        ListView list = (ListView) view.findViewById(R.id.rt_dialog_list);
        // Integer division truncates, so 7 of 9 shows "7/9(77%)"; a total of 0 gives 0% instead of
        // dividing by zero.
        int percent = mTotalScore == 0 ? 0 : mRightScore * 100 / mTotalScore;
        results.setText(String.valueOf(
                mRightScore) + "/" + mTotalScore + "(" + percent + "%)");

        // Without a recording, the rows run Continue, Email, Try again, Get full version, Done,
        // with codes 0, 1, 3, 4, 5.
        List<String> array = new ArrayList<>();
        ArrayList<Integer> pics = new ArrayList<>();
        array.add(getResources().getString(R.string.result_dialog_continue));
        mItemIdArray.add(ITEM_CONTINUE);
        pics.add(R.drawable.rt_ic_results_popup_continue);
        // Only the recordings variant uses the icon that PlayResultsAdapter checks to show the
        // size line.
        if (PathUtil.isRecordExist()) {
            mItemIdArray.add(ITEM_EMAIL_RECORDINGS);
            pics.add(R.drawable.ic_email_recording);
            array.add(getResources().getString(R.string.email_results_recordings));
        } else {
            mItemIdArray.add(ITEM_EMAIL);
            pics.add(R.drawable.ic_email);
            array.add(getResources().getString(R.string.result_dialog_email_results));
        }
        pics.add(R.drawable.rt_ic_results_popup_try_again);
        array.add(getString(R.string.result_dialog_try_again));
        mItemIdArray.add(ITEM_TRY_AGAIN);
        if (isLite) {
            pics.add(R.drawable.rt_ic_results_popup_full_version);
            mItemIdArray.add(ITEM_GET_FULL_VERSION);
            array.add(getResources().getString(R.string.get_full_version));
        }
        pics.add(R.drawable.rt_ic_results_popup_home);
        array.add(getResources().getString(R.string.result_dialog_done));
        mItemIdArray.add(ITEM_DONE);
        modeAdapter = new PlayResultsAdapter(
                getActivity(),
                R.layout.list_item_result_dialog,
                R.id.results_text_primary,
                array, pics);
        list.setAdapter(modeAdapter);
        list.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            mListener = (PlayResultsDialogListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement PlayResultsDialogListener.");
        }
    }

    @Override
    public void onDetach() {
        // Clearing the listener means a dismiss after detach reports nothing.
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
        switch (mItemIdArray.get(which)) {
            case ITEM_CONTINUE:
                isContinue = true;
                mListener.onPlayResultsContinue();
                break;
            case ITEM_EMAIL:
                mListener.onPlayResultsSendEmail();
                break;
            case ITEM_TRY_AGAIN:
                mListener.onPlayResultsTryAgain();
                break;
            // Size and flag reflect the adapter's last bind of the recordings row.
            case ITEM_EMAIL_RECORDINGS:
                Timber.tag("RESULT_DIALOG").d("onClick: which = " + which + ", size = " + modeAdapter
                        .getSize() + ", " + modeAdapter.isMoreThanFiveMb());
                mListener.onPlayResultsEmailAttachment(modeAdapter.isMoreThanFiveMb(),
                        modeAdapter.getSize());
                break;
            case ITEM_GET_FULL_VERSION:
                // Only lite builds call onBuyFull and mark goAway; otherwise this acts like Done.
                if (isLite) {
                    goAway = true;
                    mListener.onBuyFull();
                } else {
                    mListener.onPlayResultsDone();
                }
                break;
            case ITEM_DONE:
                mListener.onPlayResultsDone();
                break;
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss(isContinue, goAway);
        }
    }

    /**
     * Implemented by the hosting activity; onAttach enforces this.
     */
    public interface PlayResultsDialogListener {
        void onPlayResultsContinue();

        void onPlayResultsSendEmail();

        void onPlayResultsTryAgain();

        void onPlayResultsEmailAttachment(boolean isMoreThanFiveMb, float size);

        void onPlayResultsDone();

        void onBuyFull();

        void onDismiss(boolean isContinue, boolean goAway);
    }

}
