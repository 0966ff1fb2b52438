/*
 * Shows an explanation image for one exercise mode before the category chooser opens. The mode
 * arrives as the "ARG_MODE" extra and picks the image. Next and "don't show" both forward the same
 * mode to ChooseCategoryActivity and close this screen; Prev only closes it.
 */
package lannotra.advwriting.rationality;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;

import lannotra.advwriting.R;
import lannotra.advwriting.base.BaseActivity;
import lannotra.advwriting.chooseCategory.ChooseCategoryActivity;
import lannotra.advwriting.databinding.ActivityRationalityBinding;
import lannotra.advwriting.util.PrefUtil;
import lannotra.therapylib.base.BasePresenter;

public class RationalityActivity extends BaseActivity {

    public static final String ARG_DONT_SHOW_ENABLED = "ARG_DONT_SHOW_ENABLED";
    private boolean isNotShowEnabled;
    private int mMode;

    private ActivityRationalityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRationalityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.getRoot().setFitsSystemWindows(true);
        }
        Intent intent = getIntent();
        // Defaults to true, so the "don't show" button stays visible unless the caller passes
        // false.
        isNotShowEnabled = intent.getBooleanExtra(ARG_DONT_SHOW_ENABLED, true);

        // -1 when the extra is absent; bindContent sets an image only for modes 1 to 4, so any
        // other value leaves the image view as the layout defines it.
        mMode = intent.getIntExtra("ARG_MODE", -1);
        bindContent();
    }

    private String getModeName(int mode) {
        return "";
    }

    private void bindContent() {
        binding.btnPrev.setOnClickListener(view -> onPrevClick());
        binding.dontShow.setOnClickListener(view -> onDontShow());
        binding.nextBtn.setOnClickListener(view -> moveToNext());
        if (mMode == 1) {
            binding.ivTarget.setImage(ImageSource.resource(R.drawable.advwtrationalematch));
        }
        if (mMode == 2) {
            binding.ivTarget.setImage(ImageSource.resource(R.drawable.advwtrationalespell));
        }
        if (mMode == 3) {
            binding.ivTarget.setImage(ImageSource.resource(R.drawable.advwtrationaletype));
        }
        if (mMode == 4) {
            binding.ivTarget.setImage(ImageSource.resource(R.drawable.advwtrationalewrite));
        }
        if (!isNotShowEnabled) {
            binding.dontShow.setVisibility(View.GONE);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new RationalityPresenter();
    }

    void onPrevClick() {
        finish();
    }

    void onDontShow() {
        // Stores the choice for this mode through PrefUtil, then takes the same path as Next.
        PrefUtil.onDontShowClicked(this, mMode);
        moveToNext();
    }

    void moveToNext() {
        Intent intent = new Intent(this, ChooseCategoryActivity.class);
        intent.putExtra("ARG_MODE", mMode);
        startActivity(intent);
        // Finishing drops this screen, so going back from the chooser does not return here.
        finish();
    }
}
