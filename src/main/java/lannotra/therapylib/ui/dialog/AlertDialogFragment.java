/*
 * Shows a one-button alert whose title and message come from the fragment arguments, so they are
 * rebuilt when the fragment is recreated. The host activity is looked up when OK is clicked or the
 * dialog is cancelled, and it is never stored.
 */
package lannotra.therapylib.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import lannotra.therapylib.R;

/**
 * A message with an optional title and one OK button. The host activity, when it implements
 * {@link AlertDialogListener}, hears of the button and of a cancel.
 */
public class AlertDialogFragment extends BaseImmersiveDialog {

    /**
     * newInstance writes these argument keys and onCreateDialog reads them back.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    public interface AlertDialogListener {
        void onDialogButtonClick(AlertDialogFragment dialogFragment);

        void onDialogCancel(AlertDialogFragment dialogFragment);
    }

    /**
     * The framework needs an empty public constructor to recreate the fragment; newInstance
     * supplies the arguments.
     */
    public AlertDialogFragment() {
    }

    /**
     * A null title shows the message alone.
     */
    public static AlertDialogFragment newInstance(String title, String message) {
        AlertDialogFragment frg = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        frg.setArguments(args);
        return frg;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // This reads the arguments that newInstance set.
        String title = getArguments().getString(ARG_TITLE);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(getArguments().getString(ARG_MESSAGE));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The check runs at click time, so a host that does not implement the listener
                // just sees the dialog close.
                if (getActivity() instanceof AlertDialogListener) {
                    ((AlertDialogListener) getActivity()).onDialogButtonClick(AlertDialogFragment.this);
                }
            }
        });
        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // onCancel runs for back presses and outside touches but not for the OK button, so each
        // way of closing reports through exactly one callback.
        super.onCancel(dialog);
        if (getActivity() instanceof AlertDialogListener) {
            ((AlertDialogListener) getActivity()).onDialogCancel(this);
        }
    }
}
