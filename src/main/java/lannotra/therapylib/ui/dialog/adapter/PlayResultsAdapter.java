/*
 * Fills a list with text rows from ArrayAdapter, pairing each row with the image in mPics at the
 * same position. A secondary line showing the recordings size appears only on the row whose text
 * matches the email-recordings string. The second constructor can blank the first row's
 * background.
 */
package lannotra.therapylib.ui.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lannotra.therapylib.R;
import lannotra.therapylib.util.DeprecatedWrapper;

public class PlayResultsAdapter extends ArrayAdapter {
	/**
	 * Indexed by row position, so it needs at least as many entries as the texts list.
	 */
	ArrayList<Integer> mPics;
	private boolean isFirstLineAvailable = true;
	private float size;

	/**
	 * Constructor
	 *
	 * @param context  The current context.
	 * @param resource The resource ID for a layout file containing a layout to use when
	 *                 instantiating views.
	 */
	public PlayResultsAdapter(Context context, int resource, int textViewResourceId, List<String> texts,
			ArrayList<Integer> pics, float size) {
		super(context, resource, textViewResourceId, texts);
		mPics = pics;
		this.size = size;
	}

	public PlayResultsAdapter(Context context, int resource, int textViewResourceId, List<String> texts,
			ArrayList<Integer> pics, boolean isFirstLineAvailable, float size) {
		this(context, resource, textViewResourceId, texts, pics, size);
		this.isFirstLineAvailable = isFirstLineAvailable;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View listChild = super.getView(position, convertView, parent);
		// Only row 0 loses its background, and only when the flag is false.
		if (position == 0 && !isFirstLineAvailable) {
			listChild.setBackgroundDrawable(null);
		}

		((ImageView) listChild.findViewById(R.id.iv_dialog)).setImageDrawable(DeprecatedWrapper.getDrawable(mPics.get(position), getContext()));

		final TextView listChildTxt = (TextView) listChild.findViewById(R.id.textSecondary);
		// The row is matched by its displayed text against the string resource, not by its
		// position.
		if (getItem(position).toString().equals(getContext().getString(R.string.result_dialog_email_recordings))) {
			listChildTxt.setVisibility(View.VISIBLE);
			// size is formatted with two decimals, so 3.456 becomes "3.46", and the result is
			// placed into the total_recordings string.
			listChildTxt.setText(getContext().getString(R.string.total_recordings, String.format("%.2f", size)));
		} else {
			// Hidden on every other row, so a recycled view that showed the line does not keep it.
			listChildTxt.setVisibility(View.GONE);
		}

		return listChild;
	}
}
