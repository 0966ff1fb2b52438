/*
 * Dialog fragment that tells the user a feature needs the full version. newInstance packs the
 * message, a buy-link flag and a flurry message into the arguments, and onCreate copies them into
 * fields. onCreateDialog passes those fields to the static createDialog, which can also be called
 * directly with any Context to get a plain AlertDialog without a fragment. The buy button appears
 * only when buyLink is true.
 */
package lannotra.therapylib.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import lannotra.therapylib.R;
import lannotra.therapylib.util.AppStoreUtil;

public class FullVersionOnlyDialog extends BaseImmersiveDialog {

    private static final String ARG_BUY_LINK = "buy_link";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_FLURRY_MESSAGE = "ARG_FLURRY_MESSAGE";


    private boolean mBuyLink;
    private String  mMessage;
    private String mFlurryBuy;

    /**
     * The framework re-creates fragments through this no-argument constructor, so state must
     * travel in the arguments.
     */
    public FullVersionOnlyDialog() {
    }

    public static FullVersionOnlyDialog newInstance(String message, boolean buyLink, String flurryMessage) {
        FullVersionOnlyDialog frg = new FullVersionOnlyDialog();
        Bundle args = new Bundle();
        args.putString(ARG_FLURRY_MESSAGE, flurryMessage);
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_BUY_LINK, buyLink);
        frg.setArguments(args);
        return frg;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the message and flurry message stay null and no buy button is added.
        if (getArguments() != null) {
            mFlurryBuy = getArguments().getString(ARG_FLURRY_MESSAGE);
            mMessage = getArguments().getString(ARG_MESSAGE);
            mBuyLink = getArguments().getBoolean(ARG_BUY_LINK);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(getActivity(), mMessage, mBuyLink, mFlurryBuy);
    }

    /**
     * context and flurryMessage are final because the anonymous buy listener captures them.
     */
    public static Dialog createDialog(final Context context, String message, boolean buyLink, final String flurryMessage) {

        //setup Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.full_version_dialog_title);
        builder.setMessage(message);
        // A null listener still closes the dialog, since AlertDialog dismisses on any button
        // press.
        builder.setPositiveButton(R.string.lbl_ok, null);
        if(buyLink){
            builder.setNegativeButton(R.string.full_version_dialog_buy, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppStoreUtil.openStoreForFull(context, flurryMessage);
                }
            });
        }

        return builder.create();
    }

}
