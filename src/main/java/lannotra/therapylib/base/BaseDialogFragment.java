/*
 * Dialog base that forwards its lifecycle to a presenter and forces a fixed window size.
 * Subclasses must call onCreateFragment before the view is created, because onViewCreated,
 * onResume, onPause and onDetach all dereference mPresenter.
 */
package lannotra.therapylib.base;

import android.os.Bundle;
import android.view.View;

import lannotra.therapylib.R;
import lannotra.therapylib.ui.dialog.BaseImmersiveDialog;

public abstract class BaseDialogFragment extends BaseImmersiveDialog {

    protected BasePresenter mPresenter;

    protected void onCreateFragment(Bundle savedInstanceState) {
        mPresenter = createPresenter();
    }

    protected abstract BasePresenter createPresenter();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPresenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
        // The size is reapplied on every resume from dimension resources; getDialog() must be
        // non-null, so this works only while the fragment is shown as a dialog.
        int dialogWidth = getResources().getDimensionPixelSize(R.dimen.dialog_fragment_width);
        int dialogHeight = getResources().getDimensionPixelSize(R.dimen.dialog_fragment_height);
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    }

    protected abstract void sendFragmentReadyMessage();
}
