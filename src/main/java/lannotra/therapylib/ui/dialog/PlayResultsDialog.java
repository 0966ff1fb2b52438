/*
 * Results menu shown after a session, with a title, an optional message, a list of actions and,
 * for lite builds, an optional bottom bar. newInstance stores every input in the arguments, and
 * onCreate copies them into fields. onCreateView builds two parallel lists in display order:
 * labels for PlayResultsAdapter and item ids in mItemIdArray. A list tap maps its row through
 * mItemIdArray to an id, calls the matching PlayResultsDialogListener method on the host activity
 * and dismisses. Taps are ignored between onSaveInstanceState and the next onResume.
 */
package lannotra.therapylib.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import lannotra.therapylib.R;
import lannotra.therapylib.ui.dialog.adapter.PlayResultsAdapter;

public class PlayResultsDialog extends BaseImmersiveDialog {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_RECORDING_SIZE = "ARG_RECORDING_SIZE";
    private static final String ARG_LITE = "ARG_LITE";
    private static final String ARG_ALLOW_CONTINUE = "allow_continue";
    private static final String ARG_ITEM_BG = "ARG_ITEM_BG";
    private static final String ARG_TITLE_COLOR= "ARG_TITLE_COLOR";
    private static final String ARG_DIALOG_BG = "ARG_DIALOG_BG";
    private static final String ARG_ICONS = "ARG_ICONS";
    private static final String ARG_BOTTOM_TEXT = "ARG_BOTTOM_TEXT";
    /**
     * Threshold for onClick: a recording size strictly above it is reported as exceeding the
     * limit.
     */
    public static final float MAX_ALLOWED_ATTACHMENT_SIZE = 5.0f;    //max allowed attachment size

    /**
     * Fixed item ids that do not depend on row position; mItemIdArray maps each visible row to one
     * of them.
     */
    private static final int ITEM_CONTINUE = 0;
    private static final int ITEM_VIEW_REPORT = 1;
    private static final int ITEM_EMAIL = ITEM_VIEW_REPORT + 1;
    private static final int ITEM_EMAIL_RECORDINGS = ITEM_EMAIL + 1;
    private static final int ITEM_TRY_AGAIN = ITEM_EMAIL_RECORDINGS + 1;
    private static final int ITEM_GET_FULL = ITEM_TRY_AGAIN + 1;
    private static final int ITEM_DONE = ITEM_GET_FULL + 1;

    private boolean isLite;
    /**
     * Indexed by list row, so entries must be added in the same order as the labels in stringList.
     */
    private List<Integer> mItemIdArray = new ArrayList<>();
    /**
     * Passed through to the adapter unchanged.
     */
    private ArrayList<Integer> mIcons = new ArrayList<>();

    private boolean mAllowContinue;
    private String mTitle;
    private String mMessage;
    private String mBottomText;
    private int resId;
    private int mBackgroundDialog;
    private int mTitleColor;

    private View mSettings;
    private TextView mSettingsText;
    /**
     * Non-null from a state save until the next onResume; onClick uses it as a guard.
     */
    private Bundle mState = null;

    // Container Activity must implement this interface
    private PlayResultsDialogListener mListener;

    public PlayResultsDialog() {
    }

    public static PlayResultsDialog newInstance(String title, String message, boolean allowContinue, ArrayList<Integer> iconIds, boolean isLite, int itemBackground, int dialogBackground, float recordingSize, String bottomText, int titleColor) {
        PlayResultsDialog frg = new PlayResultsDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_ALLOW_CONTINUE, allowContinue);
        args.putBoolean(ARG_LITE, isLite);
        args.putIntegerArrayList(ARG_ICONS, iconIds);
        args.putString(ARG_BOTTOM_TEXT, bottomText);
        args.putInt(ARG_ITEM_BG, itemBackground);
        args.putInt(ARG_DIALOG_BG, dialogBackground);
        args.putInt(ARG_TITLE_COLOR, titleColor);
        args.putFloat(ARG_RECORDING_SIZE, recordingSize);
        frg.setArguments(args);
        return frg;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Remembering that state was saved lets onClick skip callbacks and dismiss, since a
        // fragment transaction after onSaveInstanceState throws IllegalStateException.
        mState = outState;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Set the width of the dialog window
        WindowManager.LayoutParams layoutParams = this.getDialog().getWindow().getAttributes();
        // Only the width is overridden; the height is taken from the window's current attributes.
        layoutParams.width = this.getResources().getDimensionPixelOffset(R.dimen.result_dialog_width);
        this.getDialog().getWindow().setLayout(layoutParams.width, layoutParams.height);
        // Back in the foreground, taps are handled again.
        mState=null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mMessage = getArguments().getString(ARG_MESSAGE);
            mAllowContinue = getArguments().getBoolean(ARG_ALLOW_CONTINUE);
            mIcons = getArguments().getIntegerArrayList(ARG_ICONS);
            isLite = getArguments().getBoolean(ARG_LITE);
            resId = getArguments().getInt(ARG_ITEM_BG);
            mBackgroundDialog = getArguments().getInt(ARG_DIALOG_BG);
            mBottomText = getArguments().getString(ARG_BOTTOM_TEXT);
            mTitleColor = getArguments().getInt(ARG_TITLE_COLOR);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The super call runs BaseImmersiveDialog's immersive setup; the view it returns is
        // discarded in favour of this layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.tl_play_whats_next_dialog, container, false);

        final ListView listView = (ListView) v.findViewById(R.id.nt_dialog_list);
        TextView titleTextView = (TextView) v.findViewById(R.id.title);

        mSettings = v.findViewById(R.id.setting_container);
        mSettings.setBackgroundResource(mBackgroundDialog);
        v.findViewById(R.id.dialog_list_container).setBackgroundResource(mBackgroundDialog);
        mSettingsText = (TextView) v.findViewById(R.id.tv_settings);
        // The bottom bar is visible only for lite builds that also supplied bottom text.
        mSettings.setVisibility(((isLite && mBottomText != null)) ? View.VISIBLE : View.GONE);
        mSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike list taps, this neither checks mState nor dismisses the dialog.
                mListener.onPlayResultsGetFull();
            }
        });
        titleTextView.setText(mTitle);
        // mTitleColor is a colour resource id, resolved here, not a colour value.
        titleTextView.setTextColor(getResources().getColor(mTitleColor));
        TextView messageTitle = (TextView) v.findViewById(R.id.message_title_result);

        // mMessage must be non-null; an empty string hides the message view.
        if (mMessage.isEmpty()) {
            messageTitle.setVisibility(View.GONE);
        } else {
            messageTitle.setVisibility(View.VISIBLE);
            messageTitle.setText(mMessage);
        }

        // Example: allowContinue false, recording size 0 and lite true give rows View report,
        // Email results, Try again, Get full, Done with ids 1, 2, 4, 5, 6; tapping row 2 calls
        // onPlayResultsTryAgain.
        List<String> stringList = new ArrayList<>();
        if (mAllowContinue) {
            stringList.add(getResources().getString(R.string.result_dialog_continue));
            mItemIdArray.add(ITEM_CONTINUE);
        }
        mItemIdArray.add(ITEM_VIEW_REPORT);
        stringList.add(getResources().getString(R.string.lbl_view_report));

        // A size of zero or less offers emailing results only; a positive size offers emailing
        // recordings instead.
        if (getRecordingSize() <= 0) {
            stringList.add(getResources().getString(R.string.result_dialog_email_results));
            mItemIdArray.add(ITEM_EMAIL);
        } else {
            stringList.add(getResources().getString(R.string.result_dialog_email_recordings));
            mItemIdArray.add(ITEM_EMAIL_RECORDINGS);
        }

        stringList.add(getResources().getString(R.string.result_dialog_try_again));
        mItemIdArray.add(ITEM_TRY_AGAIN);
        if (isLite){
            mItemIdArray.add(ITEM_GET_FULL);
            stringList.add(getResources().getString(R.string.play_results_get_full));
        }
        stringList.add(getResources().getString(R.string.result_dialog_done));
        mItemIdArray.add(ITEM_DONE);

        // The adapter also receives the recording size alongside the labels and icons.
        PlayResultsAdapter adapter = new PlayResultsAdapter(getActivity(), resId, android.R.id.text1, stringList, mIcons, getRecordingSize());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onClick(position);
            }
        });

        listView.setAdapter(adapter);

        // Visibility was already decided above; this only fills in the text for lite builds.
        if (isLite) {
            mSettingsText.setText(mBottomText);
        }


        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The feature request is made here, before DialogFragment sets the content view.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Transparent background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Binds the host activity as the listener and throws ClassCastException if it does not
     * implement PlayResultsDialogListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (PlayResultsDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement PlayResultsDialogListener.");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity once the fragment leaves it.
        mListener = null;
    }

    /**
     * Read from the arguments on each call rather than cached; it is 0 when the key is absent.
     */
    private float getRecordingSize() {
        return getArguments().getFloat(ARG_RECORDING_SIZE);
    }


    public void onClick(int index) {
        // After a state save, the tap is dropped without a callback or a dismiss.
        if (mState != null) {
            return;
        }
        switch (mItemIdArray.get(index)) {

            case ITEM_CONTINUE:
                mListener.onPlayResultsContinue();
                break;
            case ITEM_VIEW_REPORT:
                mListener.onPlayResultsViewReport();
                break;
            case ITEM_EMAIL:
                mListener.onPlayResultsSendEmail();
                break;
            case ITEM_EMAIL_RECORDINGS:
                // Example: a size of 6.2 passes exceedsLimit true, while exactly 5.0 passes false
                // because the comparison is strict.
                mListener.onPlayResultsSendEmailRecordings(getRecordingSize() > MAX_ALLOWED_ATTACHMENT_SIZE, getRecordingSize());
                break;
            case ITEM_TRY_AGAIN:
                mListener.onPlayResultsTryAgain();
                break;
            case ITEM_GET_FULL:
                if (isLite) {
                    mListener.onPlayResultsGetFull();
                } else {
                    mListener.onPlayResultsDone();
                }
                break;
            case ITEM_DONE:
                mListener.onPlayResultsDone();
                break;
        }
        // Every handled tap dismisses after its callback, including an id that matches no case.
        dismiss();
    }

    /**
     * Contract the host activity must implement; each method matches one list item, and
     * onPlayResultsGetFull is also called by the bottom bar.
     */
    public interface PlayResultsDialogListener {
        public void onPlayResultsContinue();

        public void onPlayResultsViewReport();

        public void onPlayResultsSendEmail();

        public void onPlayResultsSendEmailRecordings(boolean exceedsLimit, float recordingSize);

        public void onPlayResultsTryAgain();

        public void onPlayResultsDone();

        public void onPlayResultsGetFull();
    }
}
