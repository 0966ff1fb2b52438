/*
 * Binds each row of the results menu: the parent ArrayAdapter fills the primary text from the
 * string list, and the icon comes from the drawable id at the same index in the pics list, so the
 * two lists must match in length and order. While row 1 is bound, it also measures the recordings
 * file found through the folder prefix and keeps that size for the dialog to read later.
 */
package lannotra.advwriting.play.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lannotra.advwriting.R;
import lannotra.advwriting.util.PathUtil;
import lannotra.therapylib.util.DeprecatedWrapper;

public class PlayResultsAdapter extends ArrayAdapter {

    ArrayList<Integer> mPics;
    private final String folderPrefix;
    private float size;
    private boolean isMoreThanFiveMb = false;

    public PlayResultsAdapter(Context context, int resource, int textViewResourceId, List<String> objects, ArrayList<Integer> pics, String folderPrefix) {
        super(context, resource, textViewResourceId, objects);
        mPics = pics;
        this.folderPrefix = folderPrefix;
    }

    public boolean isMoreThanFiveMb() {
        return isMoreThanFiveMb;
    }

    public float getSize() {
        return size;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        ImageView imageView = view.findViewById(R.id.iv_dialog);
        imageView.setImageDrawable(DeprecatedWrapper.getDrawable(mPics.get(position), getContext()));

        TextView textSecondary = view.findViewById(R.id.textSecondary);
        // Row 1 is the email row. size and isMoreThanFiveMb are set only while that row is bound, and
        // the flag is never cleared.
        if (position == 1) {
            File recordFile = new File(PathUtil.getRecordFile(getContext(), folderPrefix));
            if (recordFile.exists()) {
                // The long is divided as integers before the final float step, so the value is MiB
                // cut to three decimals: 5,242,880 bytes gives 5,242,880,000 / 1024 / 1024 = 5000,
                // then 5.0, which equals 5 but does not exceed it, so the flag stays false.
                size = recordFile.length() * 1000 / 1024 / 1024 / 1000F;
                if (size > 5) {
                    isMoreThanFiveMb = true;
                }
                textSecondary.setVisibility(View.VISIBLE);
                textSecondary.setText(getContext().getString(R.string.TotalRecordings, String.format("%.2f", size)));
            }
        } else {
            textSecondary.setVisibility(View.GONE);
        }
        return view;
    }
}
