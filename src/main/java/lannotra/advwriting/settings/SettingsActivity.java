/*
 * Configures the shared settings screen for the writing app, asking PrefUtil for every section's
 * resources by section index. The optional "ARG_MODE" extra narrows the screen to one mode. The
 * general section (index 0) then keeps its own resources, while every other section takes its
 * labels, dialog titles, images, messages and layout from that mode. hideSettings shows the mode's
 * title and icon. Home and back are both blocked with an alert while the stored letters preference
 * is empty.
 */
package lannotra.advwriting.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import lannotra.advwriting.R;
import lannotra.advwriting.util.PrefUtil;
import lannotra.advwriting.util.tts.MessageSpeechTextEvent;
import lannotra.advwriting.util.tts.TextToSpeechPresenter;
import lannotra.therapylib.ui.dialog.AlertDialogFragment;
import lannotra.therapylib.ui.view.settings.BaseSettingsActivity;
import lannotra.therapylib.ui.view.settings.BaseSettingsFragment;

public class SettingsActivity extends BaseSettingsActivity {

    /**
     * hideSettings indexes IMAGES and TITLES with the same mode, so entries at one position belong
     * together and each mode used needs an entry in both arrays.
     */
    private static final int[] IMAGES = {R.drawable.advwtautoadvanceicon, R.drawable.advwtsettingsiconmatch,
            R.drawable.advwtsettingsiconspell,R.drawable.advwtsettingsicontype,R.drawable.advwtsettingsiconwrite};
    private static final int[] TITLES = {-1, R.string.match, R.string.spell, R.string.type,R.string.write};

    public static final String TAG_DIALOG_SYLLABLES = "TAG_DIALOG_SYLLABLES";
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so mode is already set if the base setup calls any of the
        // overridden lookups below.
        mode = getIntent().getIntExtra("ARG_MODE", -1);
        super.onCreate(savedInstanceState);

        // A set mode, for example 2, collapses the screen to that mode; hideSettings then labels
        // it with TITLES[2] and IMAGES[2].
        if (mode != -1) {
            hideSettings();
        }
    }

    @Override
    protected String[][] getFragmentInfo() {
        return bindFragmentInfo(PrefUtil.getAllFragments(), mode);
    }

    @Override
    protected int[] getDialogTitles(int index) {
        // Example: with mode 3, index 0 still gets PrefUtil.getDialogTitles(0) and every other
        // index gets getDialogTitles(3); with no mode (-1), index 2 gets getDialogTitles(2).
        if (index == 0 || mode == -1) return PrefUtil.getDialogTitles(index);
        else return PrefUtil.getDialogTitles(mode);
    }

    @Override
    protected void bindContentView() {
        // Assigned before the base binding runs, so the scroll view is already set when the base
        // uses it.
        mScrollView = (ScrollView) findViewById(R.id.scrollSettings);
        super.bindContentView();
    }

    @Override
    protected int getCheckbox() {
        return R.drawable.wt_choose_category_checkbox;
    }

    @Override
    protected int getFragmentLayout(int index) {
        // Follows the same rule as the other lookups: the general section gets its own XML, and
        // the other sections use the mode's layout when a mode is set.
        if (index == 0) return getGeneralFragmentLayout();
        else return mode != -1 ? PrefUtil.getFragmentLayout(mode) : PrefUtil.getFragmentLayout(index);
    }

    protected int getGeneralFragmentLayout() {
        return R.xml.wt_general_settings;
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.wt_activity_settings;
    }

    @Override
    protected int[] getFragmentContainers() {
        return PrefUtil.getFragmentContainers();
    }

    @Override
    protected int[] getPreferenceLabels(int index) {
        // Same index-or-mode choice as getDialogTitles; getListMessages and getListImages below
        // repeat it.
        return index == 0 || mode == -1 ? PrefUtil.getPreferenceLabels(index) : PrefUtil.getPreferenceLabels(mode);
    }

    @Override
    protected int[] getListMessages(int index) {
        return index == 0 || mode == -1 ? PrefUtil.getSettingMessages(index) : PrefUtil.getSettingMessages(mode);
    }

    @Override
    protected int[] getListImages(int index) {
        return index == 0 || mode == -1 ? PrefUtil.getSettingImages(index) : PrefUtil.getSettingImages(mode);
    }

    @Override
    protected int[] getActivityTitles() {
        return PrefUtil.getActivityTitles();
    }

    @Override
    protected BaseSettingsFragment getSettingsFragment(int index) {
        // Index 0 builds the general fragment, which gets the dialog titles twice, as titles and
        // reminder texts. The others build per-mode fragments with the labels and dialog titles of
        // the section's mode.
        return index == 0 ? WritingGeneralSettings.newInstance(fragmentInfo[index], getPreferenceLabels(index),
                getDialogTitles(index), getDialogTitles(index), getListImages(index),
                getListMessages(index), getFragmentLayout(index), false) :
                WritingSettingsFragment.newInstance(fragmentInfo[index], getPreferenceLabels(index),
                        getDialogTitles(index), activityTitles, getListImages(index),
                        getListMessages(index), getFragmentLayout(index), getSettingDialogBg());
    }

    @Override
    protected void hideSettings() {
        super.hideSettings();
        TextView matchText = (TextView) findViewById(R.id.match_text);
        ImageView matchImage = (ImageView) findViewById(R.id.match_image);
        // onCreate calls this only when mode is not -1, and the mode then indexes TITLES and
        // IMAGES directly.
        matchText.setText(TITLES[mode]);
        matchImage.setImageResource(IMAGES[mode]);
    }

    @Override
    protected int getSettingDialogBg() {
        return R.drawable.bg_round_pink;
    }

    @Override
    public void onClick(String pref) {
        // The speech rate row's test button: binds the stored rate, then speaks the test sentence.
        TextToSpeechPresenter tts = TextToSpeechPresenter.getInstance(this, null);
        tts.bindRate();
        tts.onSpeech(new MessageSpeechTextEvent(getString(R.string.settings_tts_test_text)));
    }

    @Override
    protected void onHome() {
        // While the raw letters preference is empty, home shows the alert and stays on this screen
        // until a value is chosen.
        if (isNumberSyllablessDeselected()) {
            showNumberSyllablesAlert();

            return;
        }
        super.onHome();
    }

    private boolean isNumberSyllablessDeselected() {
        String preference = PrefUtil.getLettersRaw();
        return TextUtils.isEmpty(preference);
    }

    @Override
    public void onBackPressed() {
        // The back button gets the same guard as onHome.
        if (isNumberSyllablessDeselected()) {
            showNumberSyllablesAlert();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected int getMainTitleColor() {
        return R.color.colorMain;
    }

    private void showNumberSyllablesAlert() {
        AlertDialogFragment.newInstance(null, getString(R.string.letters_alert)).show(getSupportFragmentManager(), TAG_DIALOG_SYLLABLES);
    }
}
