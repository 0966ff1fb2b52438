package com.zennedex.advancedcomprehensiontherapy.ui.play.bottom_bar;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

public class BottomBarFactory {


  /**
   * Creates specific instance of bottom bar for provide type of activity
   *
   * @param type type of activity
   *
   * @return specific instance of bottom bar fragment
   */
  public static BaseBottomBarFragment getBottomBar(Context context, String type) {
    // Build always gets the listen bar. Follow and Identify choose by their stored mode, and any
    // other type throws.
    switch (type) {
      case "Build":
        return ListenBottomBarFragment.newInstance();

      case "Follow":
        return getBottomBar(PrefUtils.getFollowModeValue(context));

      case "Identify":
        return getBottomBar(PrefUtils.getIdentifyModeValue(context));
      default:
        throw new IllegalArgumentException("Not found Activity Type with value " + type);
    }
  }

  private static BaseBottomBarFragment getBottomBar(int value) {
    // Mode values are 0 listen, 1 read and 2 both. Any other value throws.
    switch (value) {
      case 0:
        return ListenBottomBarFragment.newInstance();
      case 1:
        return ReadBottomBarFragment.newInstance();
      case 2:
        return BothBottomBarFragment.newInstance();
      default:
        throw new IllegalArgumentException("Not found Play Mode with value " + value);
    }
  }
}
