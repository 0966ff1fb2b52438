/*
 * Fragment base that creates a presenter, registers itself on the default EventBus and maps
 * fragment callbacks onto presenter ones. Pause only clears the presenter's callbacks, destroy
 * makes the presenter unregister and drop its handler, and detach tears the presenter down and
 * unregisters the fragment. Subclasses must call onCreateFragment before resume.
 */
package lannotra.therapylib.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {

    protected BasePresenter mPresenter;
    protected Bundle mSavedState;

    protected void onCreateFragment(Bundle savedInstanceState) {
        mSavedState = savedInstanceState;
        // EventBus throws if the same object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter = createPresenter();
        mPresenter.onCreate(savedInstanceState);
    }

    protected abstract BasePresenter createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onPause();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onFragmentPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
        sendFragmentReadyMessage();
    }

    protected abstract void sendFragmentReadyMessage();

    @Override
    public void onDetach() {
        super.onDetach();
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onStub(MessageStub messageStub) {

    }
}
