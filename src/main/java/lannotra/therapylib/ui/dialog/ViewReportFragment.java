/*
 * Shows a report as a near-full-screen dialog with a title, an email text, a background drawable
 * and Done and Share buttons, and reports the outcome to its host activity. newInstance stores the
 * three values as arguments. onCreateView reads them back after bindContentView has found the
 * views and loadContent has wired the buttons. The host activity must implement
 * ViewReportListener, which onAttach keeps in mListener. Done or dismissal calls
 * onPlayResultsDone, while Share calls onShare and clears mListener so that a later dismissal does
 * not also report done.
 */
package lannotra.therapylib.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.R;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.AppUtil;
import lannotra.therapylib.util.DeprecatedWrapper;

public class ViewReportFragment extends BaseImmersiveDialog {

	/**
	 * Argument keys that newInstance writes and the view setup reads, so both sides must use the
	 * same constants.
	 */
	private static final String ARG_TITLE = "ARG_TITLE";
	private static final String ARG_EMAIL_TEXT = "ARG_EMAIL_TEXT";
	private static final String ARG_BACKGROUND = "ARG_BACKGROUND";

	private TextView mEmailText;
	private TextView mTitle;
	private View doneBtn;
	private View shareBtn;
	private View backgroundView;

	/**
	 * Set in onAttach and cleared once done or share has been reported, so onDismiss notifies at
	 * most once.
	 */
	private ViewReportListener mListener;

	private boolean mIsLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");

	public interface ViewReportListener {
		void onPlayResultsDone();
		void onShare(String token);
	}
	public static ViewReportFragment newInstance(String emailTxt, String title
			, int background) {
		final ViewReportFragment fragment = new ViewReportFragment();
		final Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		args.putString(ARG_EMAIL_TEXT, emailTxt);
		args.putInt(ARG_BACKGROUND, background);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onResume() {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

		// The window is the screen size minus the padding dimensions: a 1080-pixel-wide screen
		// with 120 pixels of horizontal padding gives a 960-pixel-wide dialog. The size is
		// reapplied on every resume, before super.onResume.
		params.width = (displayMetrics.widthPixels - getResources().getDimensionPixelOffset(R.dimen.view_report_horizontal_padding));
		params.height = (displayMetrics.heightPixels - getResources().getDimensionPixelOffset(R.dimen.view_report_vertical_padding));
		getDialog().getWindow().setAttributes(params);

		super.onResume();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
	                         final Bundle saveInstanceState) {
		super.onCreateView(inflater, container, saveInstanceState);
		final View root = inflater.inflate(R.layout.view_report_fragment, container, false);
		// Views must be bound before loadContent and the setText calls, which otherwise would
		// dereference null fields.
		bindContentView(root);
		loadContent();

		mEmailText.setText(getArguments().getString(ARG_EMAIL_TEXT));
		mTitle.setText(getArguments().getString(ARG_TITLE));

		return root;
	}

	private void loadContent() {
		doneBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				onDone();
			}
		});
		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				onShare();
			}
		});

		DeprecatedWrapper.setBackgroundForView(backgroundView, getArguments().getInt(ARG_BACKGROUND),
				TherapyApplication.getInstance());
	}

	private void bindContentView(View root) {
		mEmailText = (TextView) root.findViewById(R.id.email_text);
		mTitle = (TextView) root.findViewById(R.id.title);
		doneBtn = root.findViewById(R.id.btn_done);
		shareBtn = root.findViewById(R.id.btn_share);
		backgroundView = root.findViewById(R.id.background);

	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		// Uses a custom style with no title bar and a transparent background (color 0), so only
		// the layout's own drawing shows.
		final Dialog dialog = new Dialog(getActivity(), R.style.ViewReportDialog);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.dialog_advert);
		return dialog;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface fails here, at attach time, rather than
			// later on a click.
			mListener = (ViewReportListener) activity;
		} catch (final ClassCastException e) {
			throw new ClassCastException("Activity must implement PlayResultsDialogListener.");
		}
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		super.onDismiss(dialog);
		// After onDone or onShare the listener is null, so dismissing then adds no second
		// notification.
		if (mListener != null) {
			mListener.onPlayResultsDone();
		}
		mListener = null;
	}

	void onDone() {
		// Done also ends play after a share, which has already cleared the listener.
		((ViewReportListener) getActivity()).onPlayResultsDone();
		// Clearing the listener before dismiss keeps onDismiss from calling onPlayResultsDone a
		// second time.
		mListener = null;
		dismiss();
	}

	void onShare() {
		((ViewReportListener) getActivity()).onShare(AppUtil.AUTHORITY_PROVIDER);
		mListener = null;
	}

}
