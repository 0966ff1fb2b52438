/*
 * Builds an advert popup that shows a remote image and three actions. onCreateDialog creates an
 * untitled dialog with a transparent background and loads the image URL from the arguments into
 * the image view. A tap on the image opens the advert link in a browser, the other-apps button
 * opens the store listing of all apps, and done only closes. Every action ends by dismissing the
 * fragment. Both argument keys must be set before the dialog is shown, because the arguments are
 * read without a null check.
 */
package lannotra.therapylib.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import lannotra.therapylib.util.AppStoreUtil;
import lannotra.therapylib.util.AppUtil;

public class AdvertDialog extends BaseImmersiveDialog {

    public static final String ARG_ADVERT_LINK = "ad_link";
    public static final String ARG_IMAGE = "image";


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_AppCompat_Light_Dialog);
        // The window feature must be requested before setContentView, since Android rejects
        // feature requests once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(lannotra.therapylib.R.layout.dialog_advert);

        ImageView imageView = (ImageView) dialog.findViewById(lannotra.therapylib.R.id.image);
        String imageUrl = getArguments().getString(ARG_IMAGE);
        // ImageLoader's singleton must be initialised before this call; the image loads
        // asynchronously into the view.
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read from the arguments at tap time rather than when the dialog is
                // built.
                String adLink = getArguments().getString(ARG_ADVERT_LINK);
                AppUtil.openBrowser(adLink, getActivity());
                dismiss();
            }
        });
        dialog.findViewById(lannotra.therapylib.R.id.otherAppsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppStoreUtil.openStoreAllApps(getActivity());
                dismiss();
            }
        });
        dialog.findViewById(lannotra.therapylib.R.id.doneButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }
}
