package com.zennedex.advancedcomprehensiontherapy.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.zennedex.advancedcomprehensiontherapy.AdvancedComprehensionApplication;
import com.zennedex.advancedcomprehensiontherapy.CtJobs;
import com.zennedex.advancedcomprehensiontherapy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AdvancedComprehensionApplication.class)
public class WhatsNextTest {

    @Test
    public void afterTheLastTrialEmailResultsSendsTheReport() {
        Context context = CtJobs.prepare();
        PlayActivity play = CtJobs.playPastOverlay(R.id.button_identify);
        CtJobs.answerAllIdentify(play);
        ListView rows = CtJobs.whatsNext(play);
        System.out.println("ROWS " + rows.getAdapter().getCount());
        for (int i = 0; i < rows.getAdapter().getCount(); i++) System.out.println("ROW " + rows.getAdapter().getItem(i));

        CtJobs.tapRow(rows, "Email results");
        Intent chooser = CtJobs.started(play);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        System.out.println("SUBJECT " + email.getStringExtra(Intent.EXTRA_SUBJECT));
        System.out.println("BODY " + email.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(play.isFinishing());
    }
}
