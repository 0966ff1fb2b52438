package lannotra.advwriting.upgrade;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;

import lannotra.advwriting.R;
import lannotra.advwriting.base.BaseActivity;
import lannotra.advwriting.databinding.WtActivityUpgradeBinding;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.util.AppStoreUtil;
import lannotra.therapylib.util.DeprecatedWrapper;

public class UpgradeActivity extends BaseActivity {

    public static final String ARG_BACKGROUND = "ARG_BACKGROUND";
    public static final String ARG_YES = "ARG_YES";
    public static final String ARG_NO = "ARG_NO";
    private WtActivityUpgradeBinding binding;


    private int imgRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WtActivityUpgradeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // On API 35 (VANILLA_ICE_CREAM) and above, apps targeting it draw edge to edge, so
        // fitsSystemWindows pads the root clear of the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.getRoot().setFitsSystemWindows(true);
        }
        bindView();
        Intent i = getIntent();
        // A missing extra reads as -1.
        imgRes = i.getIntExtra(ARG_BACKGROUND, -1);
        int yesRes = i.getIntExtra(ARG_YES, -1);
        int noRes = i.getIntExtra(ARG_NO, -1);
        bindBackgroundView(imgRes);

        imgRes = checkLongDevice(imgRes);

        ImageLoader.getInstance().displayImage("drawable://" + imgRes, binding.ivUpgrade);
        binding.btnYesplease.setImageResource(yesRes);
        binding.btnNotnow.setImageResource(noRes);
    }


    private void bindView() {
        binding.btnNotnow.setOnClickListener(view -> onNotNowClick());
        binding.ivUpgrade.setOnClickListener(view -> onUpgrade());
        binding.btnYesplease.setOnClickListener(view -> onYesPleaseClick());
    }

    /**
     * Returns imgRes unchanged on a screen that is not long. On a long screen, each of the four
     * known backgrounds maps to its _long drawable and any other id yields -1.
     */
    private int checkLongDevice(int imgRes) {
        if (!isLong())
            return imgRes;

        if (imgRes == R.drawable.advwtinterstitialwrite) {
            return R.drawable.advwtinterstitialwrite_long;
        } else if (imgRes == R.drawable.advwtinterstitialtype) {
            return R.drawable.advwtinterstitialtype_long;
        } else if (imgRes == R.drawable.advwtinterstitialspell) {
            return R.drawable.advwtinterstitialspell_long;
        } else if (imgRes == R.drawable.advwtinterstitialmatch) {
            return R.drawable.advwtinterstitialmatch_long;
        } else return -1;
    }

    /**
     * Long means width over height above 1.6. A 1920x1080 screen gives 1.78 and counts as long,
     * 1280x800 gives exactly 1.6 and does not, and any portrait screen falls below 1.
     */
    private boolean isLong() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float wh = (float) dm.widthPixels / dm.heightPixels;
        return wh > 1.6f;
    }


    @Override
    protected BasePresenter createPresenter() {
        return new UpgradePresenter();
    }

    /**
     * Fills the root with the white color resource from getColorBackground for every background.
     */
    private void bindBackgroundView(int imgRes) {
        int color = getColorBackground();
        DeprecatedWrapper.setBackgroundColorForView(binding.root, color, this);
    }

    private int getColorBackground() {
        return android.R.color.white;
    }


    /**
     * Maps only the four standard backgrounds; their _long variants and any other id give null.
     */
    private String getActivityName(int imgRes) {
        if (imgRes == R.drawable.advwtinterstitialtype) {
            return "TYPE";
        } else if (imgRes == R.drawable.advwtinterstitialmatch) {
            return "MATCH";
        } else if (imgRes == R.drawable.advwtinterstitialspell) {
            return "SPELL";
        } else if (imgRes == R.drawable.advwtinterstitialwrite) {
            return "WRITE";
        } else return null;
    }

    public void onNotNowClick() {
        finish();
    }

    public void onUpgrade() {
        AppStoreUtil.openStoreForFull(this, null);
        finish();
    }

    public void onYesPleaseClick() {
        AppStoreUtil.openStoreForFull(this, null);
        finish();
    }
}
