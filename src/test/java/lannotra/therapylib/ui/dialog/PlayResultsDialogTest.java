/*
 * Shows a PlayResultsDialog in a Robolectric activity that logs each listener callback, then
 * checks the rows listed with continuing and the full version both off, the size shown on the
 * recordings row, and the callback a click on that row makes. show builds, displays and lays out
 * the dialog's list; rows reads each adapter item's text.
 */
package lannotra.therapylib.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lannotra.therapylib.R;

@RunWith(RobolectricTestRunner.class)
public class PlayResultsDialogTest {

    /** Records which "What's next" action reached the host. */
    public static class Host extends AppCompatActivity implements PlayResultsDialog.PlayResultsDialogListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onPlayResultsContinue() { calls.add("continue"); }
        @Override public void onPlayResultsViewReport() { calls.add("report"); }
        @Override public void onPlayResultsSendEmail() { calls.add("email"); }
        /**
         * Both arguments go into the tag; with true and 6.5f it reads "recordings true 6.5".
         */
        @Override public void onPlayResultsSendEmailRecordings(boolean exceedsLimit, float size) { calls.add("recordings " + exceedsLimit + " " + size); }
        @Override public void onPlayResultsTryAgain() { calls.add("again"); }
        @Override public void onPlayResultsDone() { calls.add("done"); }
        @Override public void onPlayResultsGetFull() { calls.add("full"); }
    }

    private ListView show(Host host, boolean allowContinue, boolean lite, float recordingSize) {
        // Six entries of one drawable; the test checks row text, not icons.
        ArrayList<Integer> icons = new ArrayList<>(Arrays.asList(R.drawable.ic_leftarrow, R.drawable.ic_leftarrow,
                R.drawable.ic_leftarrow, R.drawable.ic_leftarrow, R.drawable.ic_leftarrow, R.drawable.ic_leftarrow));
        PlayResultsDialog dialog = PlayResultsDialog.newInstance("Well done", "", allowContinue, icons, lite,
                R.layout.tl_result_dialog_list, R.color.mainGrey, recordingSize, "Get the full version", R.color.black);
        dialog.show(host.getSupportFragmentManager(), null);
        // Runs the queued fragment transaction so the dialog exists before getDialog is called.
        ShadowLooper.idleMainLooper();
        ListView list = dialog.getDialog().findViewById(R.id.nt_dialog_list);
        // An unspecified measure followed by a 1000 by 2000 layout gives the list a size before
        // its rows are built or clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Relies on each adapter item's toString being the row's label.
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    @Test
    public void recordingsRowShowsTheirSizeAndFlagsAnAttachmentOverFiveMegabytes() {
        Host host = Robolectric.setupActivity(Host.class);
        ListView list = show(host, false, false, 6.5f);

        assertEquals(Arrays.asList("View report", "Email results with recordings", "Try again", "Done"), rows(list));
        // Builds row 1 fresh from the adapter rather than reading a laid-out child.
        View row = list.getAdapter().getView(1, null, list);
        TextView size = row.findViewById(R.id.textSecondary);
        assertEquals(View.VISIBLE, size.getVisibility());
        assertTrue(size.getText().toString().contains("6.50"));
        // Clicks position 1 with id 1 and a null view; the host should then get the size as passed
        // and the flag true for 6.5.
        list.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("recordings true 6.5"), host.calls);
    }
}
