/*
 * Fragment counterpart of the base activity: it forwards lifecycle steps to an optional presenter
 * and keeps EventBus registration from creation or resume until pause. Presenter creation is not
 * tied to onCreate, so subclasses must call onCreateFragment themselves. After each resume with a
 * presenter, sendFragmentReadyMessage runs as a hook that is empty by default.
 */
package lannotra.advreading.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.base.MessageStub;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected T mPresenter;

    protected void onCreateFragment(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter = createPresenter();
        if (null != mPresenter) {
            mPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        // Here the presenter receives onPause; its onDestroy comes only from onDetach.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            // The fragment's pause reaches the presenter as onFragmentPause.
            mPresenter.onFragmentPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mPresenter != null) {
            mPresenter.onResume();
            // Runs after the presenter has resumed, so overrides see a resumed presenter.
            sendFragmentReadyMessage();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    protected abstract T createPresenter();

    protected void sendFragmentReadyMessage() {
    }

    /**
     * Empty subscriber so EventBus can register any subclass.
     */
    @Subscribe
    public void onStub(MessageStub stub) {

    }
}
