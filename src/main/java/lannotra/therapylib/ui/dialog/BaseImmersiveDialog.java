/*
 * Base dialog fragment that keeps the host activity's immersive system UI while a dialog is on
 * screen, on API 26 and up. onCreateView marks the dialog window unfocusable and copies the
 * activity decor view's visibility flags. When the dialog appears, it makes the window focusable
 * again and re-applies its layout.
 */
package lannotra.therapylib.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public class BaseImmersiveDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Below API 26 none of the immersive handling is applied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Keep the dialog unfocusable until shown and copy the activity's system UI visibility,
        // so the immersive mode of the activity is kept while the dialog is displayed
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getDialog().getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Once shown, the window must accept input again, or the dialog's buttons would
                // never receive touches.
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                WindowManager w = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                // Clearing the flag only changes the attributes object; updateViewLayout pushes it
                // to the window that is already added.
                w.updateViewLayout(getDialog().getWindow().getDecorView(), getDialog().getWindow().getAttributes());
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
