/*
 * Stand-in for the TestFairy SDK (com.testfairy.TestFairy), which no package registry here
 * serves. It holds only the members that the app calls; it records and uploads nothing.
 */
package com.testfairy;

import android.content.Context;

public final class TestFairy {

    private TestFairy() {
    }

    public static void begin(Context context, String appToken) {
    }

    public static void stop() {
    }
}
