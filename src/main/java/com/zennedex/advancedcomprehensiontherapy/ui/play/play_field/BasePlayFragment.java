/*
 * Abstract base for play-field fragments hosted by PlayActivity. onCreateView has the subclass
 * inflate and bind its views, takes the shared Gameplay object from the host activity, and only
 * then hands control to onCreateFragment. The fragment listens on the default EventBus from
 * onResume until onDestroy. When a "show_overlay" click message arrives, it asks the subclass to
 * post where its hint control sits.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.play_field;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy._messages.MessageOnClick;
import com.zennedex.advancedcomprehensiontherapy.ui.play.PlayActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.Gameplay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BaseFragment;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.ImageButton;

public abstract class BasePlayFragment extends BaseFragment {

  private static final String TAG = "BasePlayFragment";
  protected View mRootView;
  protected Gameplay mGameplayPresenter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The subclass builds its views first, so mRootView and any bindings already exist when
    // onCreateFragment runs.
    mRootView = inflateView(inflater, container);
    // This replaces any Gameplay set earlier through setGameplayPresenter. The cast means the host
    // must be a PlayActivity, or a ClassCastException is thrown.
    setGameplayPresenter(((PlayActivity) getActivity()).getGameplayPresenter());
    onCreateFragment(savedInstanceState);
    return mRootView;
  }

  /**
   * Left empty, so play fragments send no ready message from here.
   */
  @Override
  protected void sendFragmentReadyMessage() {
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    super.onPause();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The guard is needed because onResume runs on every return to the screen, and EventBus throws
    // if the same subscriber is registered twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

  public void setGameplayPresenter(Gameplay gameplayPresenter) {
    mGameplayPresenter = gameplayPresenter;
  }

  protected abstract void bindHintLayout(ImageButton hintButton, TextView hintButtonLabel);

  @Override
  protected abstract BasePresenter createPresenter();

  /**
   * Casts mPresenter, so createPresenter in each subclass must return a BasePlayPresenter.
   */
  public void sendTTSStop() {
    ((BasePlayPresenter) mPresenter).sendStopTTSMessage();
  }

  protected abstract void sendHintPositionMessage();

  @Subscribe
  public void onClickEvent(MessageOnClick message) {
    // Only the "show_overlay" tag is acted on here; all other click tags are ignored.
    if (message.getButtonTag().equals("show_overlay")) {
      sendHintPositionMessage();
    }
  }

}
