package com.zennedex.advancednaming.ui.upgrade;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.NtActivityUpgradeBinding;
import com.zennedex.advancednaming.ui.base.BaseActivity;
import com.zennedex.advancednaming.util.AppStoreUtil;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.util.DeprecatedWrapper;

/**
 * This activity offers the full version of the app and opens the store for it.
 *
 */
public class UpgradeActivity
        extends
            BaseActivity {

    /** The argument key to show background image of this {@link android.app.Activity}. */
    public static final String ARG_BACKGROUND = "ARG_BACKGROUND";
    /** The argument key to image of YES button */
    public static final String ARG_YES = "ARG_YES";
    /** The argument key to image of NO button */
    public static final String ARG_NO = "ARG_NO";

    private NtActivityUpgradeBinding binding;

    private int		imgRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflate and set views for this activity.
        binding = NtActivityUpgradeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // From API 35 the window draws edge to edge. Fitting system windows pads the root so
        // content stays clear of the system bars.
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.getRoot().setFitsSystemWindows(true);
        }

        // bind all the view events for this activity.
        this.bindView();

        // get and bind data to views for this activity.
        Intent intent = getIntent();

        // Callers must pass all three drawable ids; a missing extra reads as -1.
        this.imgRes = intent.getIntExtra( ARG_BACKGROUND, -1);
        final int yesRes = intent.getIntExtra( ARG_YES, -1);
        final int noRes = intent.getIntExtra( ARG_NO, -1);

        // The root color sits behind the image: green for create, yellow for generate, white for
        // anything else.
        this.bindBackgroundView(imgRes);
        ImageLoader.getInstance().displayImage("drawable://" + imgRes, binding.ivUpgrade);
        binding.btnYesplease.setImageResource(yesRes);
        binding.btnNotnow.setImageResource(noRes);
    }

    /**
     * Creates a presenter, for this activity.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new UpgradePresenter();
    }

    /**
     * Sets background color for the root view.
     *
     * @param backgroundRes drawable resource of the background image
     */
    private void bindBackgroundView(int backgroundRes) {
        DeprecatedWrapper.setBackgroundColorForView(binding.getRoot(), getColorBackground(backgroundRes), this);
    }

    /**
     * Gets color background for this {@link android.app.Activity} by the drawable
     * of the background image.
     *
     * @param backgroundRes drawable resource of the background image
     * @return R.color
     * {@link R.color#nt_green} for create,
     * {@link R.color#yellow} for generate, white otherwise
     */
    private int getColorBackground(int backgroundRes) {
        int	idColor;

        // Only these two drawables get a color; any other id, including -1, falls through to
        // white.
        if( backgroundRes ==
                R.drawable.bg_create_upgrade) {
            idColor = R.color.nt_green;
        }
        else if( backgroundRes == R.drawable.bg_generate_upgrade){
            idColor = R.color.yellow;
        }
        else{
            idColor = android.R.color.white;
        }

        return idColor;
    }

    /**
     * Gets category of {@link com.zennedex.advancednaming.ui.upgrade.UpgradeActivity}
     * by the drawable of the background image.
     *
     * @param backgroundRes drawable resource of the background image
     * @return category of {@link com.zennedex.advancednaming.ui.upgrade.UpgradeActivity}
     */
    private String getActivityName(int backgroundRes) {
        String activityName = null;
        if(backgroundRes == R.drawable.bg_describe_upgrade){
            activityName = "DESCRIBE";
        }
        else if(backgroundRes == R.drawable.bg_compare_upgrade){
            activityName = "COMPARE";
        }
        else if(backgroundRes == R.drawable.bg_create_upgrade){
            activityName = "CREATE";
        }
        else if(backgroundRes == R.drawable.bg_generate_upgrade){
            activityName = "GENERATE";
        }

        return activityName;
    }

    /**
     * Binds view for the activity.
     */
    private void bindView() {

        binding.btnNotnow.setOnClickListener(v -> onNotNowClick());

        // A tap anywhere outside the buttons also opens the store. The buttons handle their own
        // taps, so those never reach the root.
        binding.root.setOnClickListener(v -> onRootClick());

        binding.btnYesplease.setOnClickListener(v -> onYesPleaseClick());
    }

    /**
     * Event click 'Not now' button.
     */
    public void onNotNowClick() {
        // Only closes the offer; the store is not opened.
        finish();
    }

    /**
     * Event click background image of the upgrade activity.
     */
    void onRootClick() {
        AppStoreUtil.openStoreForFull(UpgradeActivity.this);
        // Finishing means that coming back from the store does not show the offer again.
        finish();
    }

    /**
     * Event click 'Yes please' button.
     */
    public void onYesPleaseClick() {
        // Same as tapping the background: open the store, then close the offer.
        AppStoreUtil.openStoreForFull(UpgradeActivity.this);
        finish();
    }
}
