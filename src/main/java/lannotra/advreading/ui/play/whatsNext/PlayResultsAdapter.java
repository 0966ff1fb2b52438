/*
 * Binds each row of the results dialog's list, taking the label from the string list and the icon
 * from a parallel list of drawable ids at the same position. The email-recordings row also shows
 * the recording file's size in megabytes. That size, and whether it tops 5 MB, are kept for
 * PlayResultsDialog to read when the row is clicked, and they are set only once getView has bound
 * that row.
 */
package lannotra.advreading.ui.play.whatsNext;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lannotra.advreading.R;
import lannotra.advreading.util.PathUtil;
import lannotra.therapylib.util.DeprecatedWrapper;

public class PlayResultsAdapter extends ArrayAdapter {
    /**
     * Must have an entry for every label position; getView indexes it directly.
     */
    ArrayList<Integer> mPics;

    /**
     * Once set to true, this stays true for the adapter's lifetime.
     */
    private boolean isMoreThanFiveMb = false;
    private float size;

    public PlayResultsAdapter(Context context, int resource, int textViewResourceId,
                              List<String> objects, ArrayList<Integer> pics) {
        super(context, resource, textViewResourceId, objects);
        mPics = pics;
    }

    public boolean isMoreThanFiveMb() {
        return isMoreThanFiveMb;
    }

    public float getSize() {
        return size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ImageView picture = (ImageView) view.findViewById(R.id.iv_dialog);
        picture.setImageDrawable(DeprecatedWrapper.getDrawable(mPics.get(position), getContext()));

        TextView secondaryText = ((TextView) view.findViewById(R.id.textSecondary));
        // The row is recognised by its icon id, not by its position.
        if (mPics.get(position) == R.drawable.ic_email_recording) {
            File file = new File(PathUtil.getRecordFile(getContext()));
            if (file.exists()) {
                // Bytes times 1000, integer-divided twice by 1024, then divided by 1000 as a
                // float, gives megabytes cut to three decimals: 5,500,000 bytes gives 5245 / 1000
                // = 5.245, which is over 5.
                size = file.length() * (long) 1000 / 1024 / 1024 / (float) 1000;
                if (size > 5) {
                    isMoreThanFiveMb = true;
                }
                secondaryText.setVisibility(View.VISIBLE);
                secondaryText.setText(getContext()
                        .getString(R.string.TotalRecordings, String.format("%.2f", size)));
            }
        } else {
            secondaryText.setVisibility(View.GONE);
        }

        return view;
    }


}
