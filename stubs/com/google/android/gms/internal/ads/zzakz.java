package com.google.android.gms.internal.ads;

import android.os.ConditionVariable;

/** Stand-in for an ad SDK's internal audio owner: e is opened when its track is released. */
public class zzakz {
    public final ConditionVariable e = new ConditionVariable();
}
