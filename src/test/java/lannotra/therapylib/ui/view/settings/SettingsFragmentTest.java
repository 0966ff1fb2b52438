/*
 * Stores two preference values, adds a SettingsFragment built from four target keys to an
 * activity, and checks that no preference is found under key "0" while those under "trials" and
 * "order" hold the stored values.
 */
package lannotra.therapylib.ui.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import lannotra.therapylib.R;
import lannotra.therapylib.base.BaseImmersiveActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void rowsKeyedByPositionAreRekeyedToTheirTargetsAndShowTheStoredValues() {
        // commit writes synchronously, so the values are in place before the fragment reads them;
        // "field" and "mode" get no value and are not checked.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("trials", "20").putString("order", "1").commit();
        String[] targets = {"trials", "field", "order", "mode"};
        int[] texts = {R.string.settings, R.string.settings, R.string.settings, R.string.settings};
        int[] images = {R.drawable.ic_leftarrow, R.drawable.ic_leftarrow, R.drawable.ic_leftarrow, R.drawable.ic_leftarrow};
        // The same string array fills every text argument, since only keys and stored values are
        // asserted.
        SettingsFragment fragment = SettingsFragment.newInstance(targets, texts, texts, texts, images, texts,
                R.xml.ct_identify_settings, R.drawable.ic_leftarrow, R.drawable.ic_leftarrow);

        BaseImmersiveActivity host = Robolectric.setupActivity(BaseImmersiveActivity.class);
        // commitNow attaches the fragment at once, and idling the looper then runs anything it
        // posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        assertNull(fragment.findPreference("0"));
        assertEquals("20", ((ListPreference) fragment.findPreference("trials")).getValue());
        assertEquals("1", ((ListPreference) fragment.findPreference("order")).getValue());
    }
}
