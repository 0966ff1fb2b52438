/*
 * Non-cancelable permission prompt whose buttons call back into the host activity through
 * DialogButtonClick. The cancelled flag from newInstance chooses the mode: false shows a single OK
 * that asks for the permission again, and true shows a take-me-to-settings button and an exit
 * button. onAttach binds the activity as the listener and throws ClassCastException at once if the
 * activity does not implement the interface.
 */
package lannotra.therapylib.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import lannotra.therapylib.R;

public class PermissionDialog extends BaseImmersiveDialog {

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_CANCELLED = "ARG_CANCELLED";


    private String mMessage;
    private boolean isCancelled;

    // Container Activity must implement this interface
    private DialogButtonClick mListener;

    public PermissionDialog() {
    }

    public static PermissionDialog newInstance(String message, boolean cancelled) {
        PermissionDialog frg = new PermissionDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_CANCELLED, cancelled);
        frg.setArguments(args);
        // Back presses and outside taps cannot dismiss it, so the user must choose one of the
        // buttons.
        frg.setCancelable(false);
        return frg;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMessage = getArguments().getString(ARG_MESSAGE);
            isCancelled = getArguments().getBoolean(ARG_CANCELLED);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // getActivity is already set once super.onAttach returns, so the activity itself
            // becomes the listener.
            mListener = (DialogButtonClick) getActivity();
        }catch(ClassCastException e){
            throw new ClassCastException("Activity must implement DialogButtonClick.");
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(getActivity(), mMessage);
    }

    /**
     * Unlike FullVersionOnlyDialog this is an instance method, because it reads isCancelled and
     * mListener.
     */
    public Dialog createDialog(final Context context, String message) {

        //setup Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        //setup pos button
        if (isCancelled) {
            // Example: newInstance(msg, true) gives settings and exit buttons; newInstance(msg,
            // false) gives only OK, with no negative button.
            builder.setPositiveButton(R.string.take_me_to_settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mListener.onTakeToSettings();
                }
            });
        } else {
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mListener.onPermissionRequest();
                }
            });
        }

        //setup neg button
        if (isCancelled) {
            builder.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mListener.onExit();
                }
            });
        }

        builder.setMessage(message);
        return builder.create();
    }

    /**
     * Each callback is tied to exactly one button: OK, settings or exit.
     */
    public interface DialogButtonClick {
        public void onPermissionRequest();

        public void onTakeToSettings();

        public void onExit();
    }

}
