/*
 * Hosts the reading settings screen and builds one settings fragment per index from PrefUtils
 * data. It also plays a sample instruction sound to test the stored speech rate. An ARG_LEVEL
 * intent extra picks a single level: for every index except 0, mode then replaces the index in the
 * lookups of titles, messages, images and layouts, and hideSettings puts that level's title and
 * icon in the header. Index 0 is always the general page. Test playback subscriptions are disposed
 * in onPause and onDestroy, and the player is released in onDestroy.
 */
package lannotra.advreading.ui.settings;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import lannotra.advreading.R;
import lannotra.advreading.ui.play.PlayerController;
import lannotra.advreading.util.PrefUtils;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.view.settings.BaseSettingsActivity;
import lannotra.therapylib.ui.view.settings.BaseSettingsFragment;

import timber.log.Timber;

public class SettingsActivity extends
		BaseSettingsActivity {

    public static final String TAG_DIALOG_SYLLABLES = "TAG_DIALOG_SYLLABLES";
    /**
     * Read with mode as the position, so entry k belongs to level k.
     */
    private static final int[] IMAGES = {
            -1,
            R.drawable.advrtsettingsiconlevel1,
            R.drawable.advrtsettingsiconlevel2,
            R.drawable.advrtsettingsiconlevel3
    };

    private static final int[] TITLES = {
            -1,
            R.string.level1,
            R.string.level2,
            R.string.level3
    };

    private PlayerController player;
    /**
     * clear disposes the held subscriptions but leaves the container usable, so a test can start
     * again after the screen resumes.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // -1 means no level was requested and all settings are shown. mode is set before
        // super.onCreate so it is already in place for any override the base class calls during
        // creation.
        mode = getIntent().getIntExtra("ARG_LEVEL", -1);
        super.onCreate(savedInstanceState);
        if (mode != -1)
            hideSettings();
        player = new PlayerController(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes any running test-playback subscription when the screen leaves the foreground.
        disposable.clear();
        Timber.d("onPause: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only here, not in onPause.
        player.destroy();
        disposable.clear();
        Timber.d("onDestroy: ");
    }

	@Override
	protected String[][] getFragmentInfo() {
		return bindFragmentInfo(PrefUtils.getAllFragments(), mode);
	}

	@Override
	protected int[] getDialogTitles(int index) {
		// Index 0 keeps its own data. When a level is chosen, every other index uses mode instead:
		// mode 2 with index 1 returns getDialogTitles(2).
		if (index == 0 || mode == -1)
			return PrefUtils.getDialogTitles(index);
		return PrefUtils.getDialogTitles(mode);
	}

	@Override
	protected void bindContentView() {
		// Assigned before the base binding runs, so the inherited field is already set when that
		// code uses it.
		mScrollView = findViewById(R.id.scrollSettings);
		super.bindContentView();
	}

	@Override
	protected int getCheckbox() {
		return R.drawable.rt_choose_category_checkbox;
	}

	@Override
	protected int getFragmentLayout(int index) {
		if (index == 0)
			return getGeneralFragmentLayout();
		if (mode == -1)
			return PrefUtils.getFragmentLayout(index);
		return PrefUtils.getFragmentLayout(mode);
	}

	protected int getGeneralFragmentLayout() {
		return R.xml.rt_general_settings;
	}

	@Override
	protected int getActivityLayout() {
		return R.layout.rt_activity_settings;
	}

	@Override
	protected int[] getFragmentContainers() {
        return PrefUtils.getFragmentContainers();
	}

	@Override
	protected int[] getListMessages(int index) {
		if (index == 0 || mode == -1)
			return PrefUtils.getSettingMessages(index);
		return PrefUtils.getSettingMessages(mode);
	}

	@Override
	protected int[] getListImages(int index) {
		if (index == 0 || mode == -1)
			return PrefUtils.getSettingImages(index);
		return PrefUtils.getSettingImages(mode);
	}

	@Override
	protected int[] getActivityTitles() {
		return PrefUtils.getActivityTitles();
	}

	@Override
	protected BaseSettingsFragment getSettingsFragment(int index) {
		// The general page gets the dialog titles both as dialog titles and as row titles, and
		// never the small margin. Other pages get activityTitles as row titles plus the dialog
		// background.
		if (index == 0)
			return ReadingGeneralSettings.newInstance(fragmentInfo[index],
					getDialogTitles(index), getDialogTitles(index),
					getListImages(index), getListMessages(index),
					getFragmentLayout(index), false);
		return ReadingSettingsFragment.newInstance(fragmentInfo[index],
				getDialogTitles(index), activityTitles,
				getListImages(index), getListMessages(index),
				getFragmentLayout(index), getSettingDialogBg());
	}

	@Override
	public void onClick(String key) {
		if (key.equals(PrefUtils.SPEECH_RATE)) {
			// Only the speech rate key triggers a test. The subscription is kept so that onPause
			// or onDestroy can dispose it.
			disposable.add(playTest().subscribe());
		}
	}

	public Completable playTest() {
		// Under the formula below, a stored rate of 50 gives speed 1.0, 0 gives 0.5 and 150 gives
		// 2.0. The speed is set before the sound file, and the playback Completable is returned
		// for the caller to subscribe.
		float rate = PrefUtils
                .getSpeechRate(TherapyApplication.getInstance());
		// maps the stored speech rate to a playback speed factor
		player.setSpeed((rate + 50) / 100f);
		player.setSoundFile(TherapyApplication.getInstance(),
                "file:///android_asset/sounds/instructions/settings_test.mp3");
		return player.startPlayback();
	}

	@Override
	protected void hideSettings() {
		super.hideSettings();
		TextView t = findViewById(R.id.create_text);
		ImageView img = findViewById(R.id.create_image);
		// Fills the header views with the title and icon found at position mode.
		t.setText(TITLES[mode]);
        img.setImageResource(IMAGES[mode]);
	}

	@Override
	protected int getMainTitleColor() {
		return R.color.rt_red;
	}

	@Override
	protected int[] getPreferenceLabels(int index) {
		return PrefUtils.getPreferenceLabels(index);
	}

	@Override
	protected int getSettingDialogBg() {
		return R.drawable.listview_bg;
	}

}
