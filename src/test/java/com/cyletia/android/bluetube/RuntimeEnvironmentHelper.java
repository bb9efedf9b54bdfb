package com.cyletia.android.bluetube;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/** Sets the rating library's own records as a device that has used the app for a while has them. */
final class RuntimeEnvironmentHelper {
    static void rateConditionsMet() {
        RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - 10L * 24 * 60 * 60 * 1000)
                .putInt("android_rate_launch_times", 10)
                .apply();
    }
}
