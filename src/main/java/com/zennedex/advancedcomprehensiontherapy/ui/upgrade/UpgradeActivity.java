/*
 * Full-screen upgrade prompt for one activity type, named by a string extra set through
 * getStartIntent. onCreate inflates the view binding, wires the three click handlers and shows the
 * background and upgrade button that match the type. "Not now" just closes the screen. The upgrade
 * button and the background both open the full version's store page through AppStoreUtil and then
 * close it.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.databinding.CtActivityUpgradeBinding;
import com.zennedex.advancedcomprehensiontherapy.ui.base.BaseActivity;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.util.AppStoreUtil;

public class UpgradeActivity extends BaseActivity {
    private final static String ARG_ACTIVITY_TYPE = "arg_activity_type";

    /**
     * Parallel to UPDATE_YES_BUTTONS: both arrays are indexed by getActivityTypeIndex, so their
     * orders must stay in step.
     */
    private final static int[] UPDATE_ADVERTS = new int[] {
            R.drawable.interstitialbuildbgipad,
            R.drawable.interstitialfollowbgipad,
            R.drawable.interstitialidentifybgipad};

    private final static int[] UPDATE_YES_BUTTONS = new int[] {
            R.drawable.interstitialbuildupgradebuttonipad,
            R.drawable.interstitialfollowupgradebuttonipad,
            R.drawable.interstitialidentifyupgradebuttonipad};

    private CtActivityUpgradeBinding binding;

    public static final Intent getStartIntent(String activityType, Context context ) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        intent.putExtra(ARG_ACTIVITY_TYPE, activityType);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; all behaviour of this screen lives in the activity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CtActivityUpgradeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // From API 35 (VANILLA_ICE_CREAM) on, the root is made to fit system windows, so its
        // content is padded clear of the system bars.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM )
            binding.getRoot().setFitsSystemWindows(true);

        bindView();
        randomizeUpdate();
    }

    private void bindView() {
        binding.btnNotnow.setOnClickListener(view -> onNotNowClick());
        binding.btnYesplease.setOnClickListener(view -> onYesPleaseClick());
        binding.ivUpgrade.setOnClickListener(view -> onBackGroundClick());
    }


    private String getActivityType() {
        return getIntent().getStringExtra(ARG_ACTIVITY_TYPE);
    }

    private int getActivityTypeIndex() {
        String typeActivity = getActivityType();
        // Maps the type to an array index: "Follow" gives 1 and the follow images, "Identify"
        // gives 2, and any other string falls to 0 and the first pair of images.
        switch (typeActivity) {
            case "Follow":
                return 1;
            case "Identify":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Sets the advert background and upgrade button matching the activity type.
     */
    private void randomizeUpdate() {
        ImageLoader.getInstance().displayImage("drawable://" + UPDATE_ADVERTS[getActivityTypeIndex()], binding.ivUpgrade);
        binding.btnYesplease.setImageResource(UPDATE_YES_BUTTONS[getActivityTypeIndex()]);
    }

    public void onNotNowClick() {
        finish();
    }

    public void onYesPleaseClick() {
        AppStoreUtil.openStoreForFull(this, null);
        finish();
    }

    public void onBackGroundClick() {
        AppStoreUtil.openStoreForFull(this, null);
        finish();
    }
}
