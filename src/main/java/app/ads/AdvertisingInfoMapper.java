/*
 * Wraps an advertising ID info object in a zzelt, exposed through a shared instance usable
 * wherever a zzfei function is expected.
 */
package app.ads;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.internal.ads.zzelt;
import com.google.android.gms.internal.ads.zzfei;

import java.util.Objects;

/**
 * Implementation of {@link zzfei} to map {@link
 * com.google.android.gms.ads.identifier.AdvertisingIdClient.Info} to {@link zzelt}.
 */
public final class AdvertisingInfoMapper implements zzfei {
    public static final zzfei INSTANCE = new AdvertisingInfoMapper();

    @Override
    public final Object apply(Object o) {
        // Any input that is not an AdvertisingIdClient.Info throws ClassCastException here.
        AdvertisingIdClient.Info info = (AdvertisingIdClient.Info) o;
        // A null input passes the cast but fails requireNonNull with a NullPointerException.
        return new zzelt(Objects.requireNonNull(info), null);
    }
}
