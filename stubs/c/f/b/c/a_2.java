package c.f.b.c;

import android.content.Context;

import java.util.Arrays;
import java.util.Locale;

/**
 * Stand-in for an outside region helper: T(context, region) gives the region's display name for a
 * known ISO 3166 region code, and null for an empty or unknown one.
 */
public class a_2 {
    public static String T(Context context, String regionCode) {
        if (regionCode == null || !Arrays.asList(Locale.getISOCountries()).contains(regionCode)) {
            return null;
        }
        return new Locale("", regionCode).getDisplayCountry();
    }
}
