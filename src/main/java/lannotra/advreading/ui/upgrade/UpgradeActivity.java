/*
 * Shows an upgrade prompt for the level passed in the ARG_LEVEL extra, with an image chosen per
 * level. Tapping the yes button or the image opens the store with a label naming the screen, then
 * closes the prompt. "Not now" just closes it. Back presses do nothing, so one of these choices is
 * the only way out. There is no presenter; the handlers are wired directly to the view binding.
 */
package lannotra.advreading.ui.upgrade;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import lannotra.advreading.R;
import lannotra.advreading.databinding.ActivityUpgradeBinding;
import lannotra.advreading.ui.base.BaseActivity;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.util.AppStoreUtil;
import lannotra.therapylib.util.DeprecatedWrapper;

public class UpgradeActivity extends BaseActivity {
    private int mLevel;

    private ActivityUpgradeBinding binding;


    @Override
    protected BasePresenter createPresenter() {
        // no presenter / mvp for this activity
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpgradeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // On API level VANILLA_ICE_CREAM and above, the root applies system-window insets so its
        // content is padded away from the system bars.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.getRoot().setFitsSystemWindows(true);
        }

        bindView();

        Intent intent = getIntent();
        // Defaults to -1 when the extra is missing. getDrawableForLevel maps that value to -1 as
        // well.
        mLevel = intent.getIntExtra("ARG_LEVEL", -1);

        binding.ivUpgrade.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Only level 1 swaps the yes button to its alternate drawable. Other levels keep the
        // layout's image.
        if (mLevel == 1)
            binding.btnYesplease.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.ic_yesplease_button2, this));

        ImageLoader.getInstance().displayImage("drawable://" + getDrawableForLevel(mLevel), binding.ivUpgrade);
    }

    /**
     * Levels 1 to 3 map to their upgrade images. Any other level, including the -1 default, maps
     * to -1.
     */
    private int getDrawableForLevel(int level) {
        switch (level) {
            case 1:
                return R.drawable.ic_upgrade_level1;
            case 2:
                return R.drawable.ic_upgrade_level2;
            case 3:
                return R.drawable.ic_upgrade_level3;
            default:
                return -1;
        }
    }

    private void bindView() {
        binding.btnNotnow.setOnClickListener(v -> onNotNow());
        binding.btnYesplease.setOnClickListener(v -> onUpgradeNow());
        binding.ivUpgrade.setOnClickListener(v -> onUpgradeImageClick());
    }

    void onNotNow() {
        finish();
    }

    void onUpgradeNow() {
        // For level 2 the store is opened with the label "UPGRADE SCREEN 2 YES", and then the
        // prompt finishes.
        String screenName = "UPGRADE SCREEN " + mLevel;
        AppStoreUtil.openStoreForFull(this, screenName + " YES");
        finish();
    }

    /**
     * The empty body without a super call means the back key never closes this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Does the same as the yes button, including the "YES" label, so a tap on the image is
     * recorded as acceptance.
     */
    public void onUpgradeImageClick() {
        String screenName = "UPGRADE SCREEN " + mLevel;
        AppStoreUtil.openStoreForFull(this, screenName + " YES");
        finish();
    }
}
