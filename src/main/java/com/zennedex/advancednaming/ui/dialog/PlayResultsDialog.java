/*
 * Shows the end-of-play choices as an icon list and forwards the chosen action to the host
 * activity, which must implement PlayResultsDialogListener. onCreate reads the arguments, onAttach
 * casts the host to the listener, and onCreateView builds three parallel lists of labels, icons
 * and action ids in one order. onClick maps a tapped position to its action id, calls the listener
 * and dismisses, and onDismiss then reports the isContinue and goAway flags. The settings row
 * posts MessageDialogSettings on EventBus instead of calling the listener.
 */
package com.zennedex.advancednaming.ui.dialog;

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

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.dialog.adapter.PlayResultsAdapter;
import com.zennedex.advancednaming.ui.play.message.MessageDialogSettings;
import com.zennedex.advancednaming.util.RecordController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import lannotra.therapylib.ui.dialog.BaseImmersiveDialog;

import timber.log.Timber;

/**
 * Play results dialog.
 * <p/>
 * Activities implement the listener (PlayResultsDialogListener)
 */
public class PlayResultsDialog extends BaseImmersiveDialog {

    /**
     * These are action ids, not list positions, since the rows vary. With recordings present and
     * lite off the ids would be [0,2,3,5], so position 3 means DONE.
     */
    private static final int ITEM_CONTINUE = 0;
    public static final int ITEM_EMAIL = 1;
    public static final int ITEM_EMAIL_RECORDINGS = 2;
    private static final int ITEM_TRY_AGAIN = 3;
    private static final int ITEM_GET_FULL_VERSION = 4;
    private static final int ITEM_DONE = 5;
    // what activity triggers dialog
    private String mActivityName;

    private static final String ARG_ACTIVITY = "ARG_ACTIVITY";
    private static final String ARG_TITLE = "title";
    private static final String ARG_ALLOW_SETTINGS = "ARG_ALLOW_SETTINGS";
    private static final String ARG_SETTINGS_TEXT = "ARG_SETTINGS_TEXT";

    private PlayResultsDialogListener mListener;

    private String mTitle;
    private boolean isAllowSettings = false;
    private boolean isContinue = false;

    /**
     * The expression evaluates to true, so the get-full-version row is added and its branch calls
     * onBuyFull.
     */
    private boolean isLite = "lite".toLowerCase().contains("lite");
    /**
     * Set only when the get-full-version action runs, and reported through onDismiss.
     */
    private boolean goAway = false;

    // settings text below content description
    private String mSettingsString;

    /**
     * Filled in onCreateView in the same order as strArray and iconArray; onClick indexes it by
     * list position.
     */
    private List<Integer> mItemIdArray = new ArrayList<>();

    private PlayResultsAdapter modeAdapter;

    /**
     * Use this factory method to create a new instances of this fragment using the provided parameters.
     *
     * @return PlayResultsDialog
     */
    public static PlayResultsDialog newInstance(String title, boolean allowSettings, String triggerActivity, String settingsText) {
        PlayResultsDialog fragment = new PlayResultsDialog();
        Bundle args = new Bundle();
        args.putString(ARG_ACTIVITY, triggerActivity);
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_ALLOW_SETTINGS, allowSettings);
        args.putString(ARG_SETTINGS_TEXT, settingsText);
        fragment.setArguments(args);
        return fragment;
    }

    public PlayResultsDialog() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.nt_play_dialog, container, false);

        ListView listview = (ListView) view.findViewById(R.id.nt_dialog_list);

        // Tapping the root view closes the dialog even though back and outside touches are
        // disabled.
        view.setOnClickListener(v -> dismiss());

        TextView title = (TextView) view.findViewById(R.id.title);
        final View settingsConainter = view.findViewById(R.id.setting_container);

        // The settings row is visible and clickable only when the caller allowed settings.
        if (isAllowSettings) {
            settingsConainter.setVisibility(View.VISIBLE);
            settingsConainter.setOnClickListener(view1 -> onSettings());
        } else {
            settingsConainter.setVisibility(View.GONE);
            settingsConainter.setOnClickListener(null);
        }

        title.setText(mTitle);

        List<String> strArray = new ArrayList<>();
        mActivityName = getArguments().getString(ARG_ACTIVITY);

        // CONTINUE
        strArray.add(getResources().getString(R.string.result_dialog_continue));
        mItemIdArray.add(ITEM_CONTINUE);

        ArrayList<Integer> iconArray = new ArrayList<>();
        iconArray.add(R.drawable.ic_continue);

        // RECORDING OR RESULTS
        if (RecordController.getRecordSize() > 0) {
            mItemIdArray.add(ITEM_EMAIL_RECORDINGS);
            iconArray.add(R.drawable.ic_email_recording);
            strArray.add(getResources().getString(R.string.email_results_recordings));
        } else {
            mItemIdArray.add(ITEM_EMAIL);
            iconArray.add(R.drawable.ic_email);
            strArray.add(getResources().getString(R.string.result_dialog_email_results));
        }

        // TRY AGAIN
        iconArray.add(R.drawable.ic_try_again);
        strArray.add(getResources().getString(R.string.try_again));
        mItemIdArray.add(ITEM_TRY_AGAIN);

        // Get Full Version, only for Lite version
        if (isLite) {
            iconArray.add(R.drawable.ic_get_full_version);
            mItemIdArray.add(ITEM_GET_FULL_VERSION);
            strArray.add(getResources().getString(R.string.get_full_version));
        }

        // DONE
        iconArray.add(R.drawable.ic_done);
        strArray.add(getResources().getString(R.string.result_dialog_done));
        mItemIdArray.add(ITEM_DONE);

        modeAdapter = new PlayResultsAdapter(
                getActivity(),
                R.layout.list_item_result_dialog,
                R.id.results_text_primary,
                strArray,
                iconArray);

        // which is the list position, which onClick translates through mItemIdArray.
        listview.setOnItemClickListener((AdapterView<?> parent, View view1, int which, long id) -> onClick(which));
        listview.setAdapter(modeAdapter);

        // has settings for current activity
        if (mSettingsString != null) {
            TextView tv = (TextView) view.findViewById(R.id.tv_settings);
            tv.setText(mSettingsString);
        }

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back and outside touches cannot close the dialog, so it closes through a list row, the
        // settings row or a tap on the root view.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            isAllowSettings = getArguments().getBoolean(ARG_ALLOW_SETTINGS);
            mSettingsString = getArguments().getString(ARG_SETTINGS_TEXT);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the PlayResultsDialogListener so we can send events to the host
            mListener = (PlayResultsDialogListener) getActivity();
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException("Activity must implement PlayResultsDialogListener.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that callbacks never reach a detached activity; onDismiss checks for null.
        mListener = null;
    }

    void onSettings() {
        EventBus.getDefault().post(new MessageDialogSettings());
        // Dismissal still runs onDismiss, which reports isContinue and goAway as false unless
        // another action set them.
        dismiss();
    }

    private void onClick(int which) {
        int item = mItemIdArray.get(which);
        switch (item) {
            case ITEM_CONTINUE:
                isContinue = true;
                mListener.onPlayResultsContinue();
                break;
            case ITEM_EMAIL:
                mListener.onPlayResultsSendEmail();
                break;
            case ITEM_EMAIL_RECORDINGS:
                Timber.d("RESULT_DIALOG: onClick: which = " + which + ", size = " + modeAdapter.getSize() + ", " + modeAdapter.isMoreThanFiveMb());
                // The size and the over-five-megabyte flag come from the adapter and are passed on
                // unchanged.
                mListener.onPlayResultsEmailAttachment(modeAdapter.isMoreThanFiveMb(), modeAdapter.getSize());
                break;
            case ITEM_TRY_AGAIN:
                mListener.onTryAgain();
                break;
            case ITEM_GET_FULL_VERSION:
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
        // Every action ends by dismissing, which triggers onDismiss with the flags set above.
        dismiss(); // dismiss fragment
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // onDismiss can run after onDetach has cleared the listener.
        if (mListener != null) {
            mListener.onDismiss(isContinue, goAway);
        }
    }

    /**
     * This interface must be implemented by any Activity that creates the PlayResultsDialog fragment.
     */
    public interface PlayResultsDialogListener {

        void onPlayResultsSendEmail();

        void onTryAgain();

        void onPlayResultsContinue();

        void onPlayResultsDone();

        /**
         * isContinue is true only after the Continue action and goAway only after the
         * get-full-version action.
         */
        void onDismiss(boolean isContinue, boolean goAway);

        void onPlayResultsEmailAttachment(boolean isMoreThanFiveMb, float size);

        void onBuyFull();
    }
}
