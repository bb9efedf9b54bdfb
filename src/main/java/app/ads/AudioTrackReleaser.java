package app.ads;

import android.media.AudioTrack;

import com.google.android.gms.internal.ads.zzakz;

/**
 * Thread that flushes and releases an {@link AudioTrack}, then signals its owner.
 */
public final class AudioTrackReleaser extends Thread {
    public final AudioTrack track;
    public final zzakz owner;

    public AudioTrackReleaser(zzakz owner, AudioTrack track) {
        this.owner = owner;
        this.track = track;
    }

    @Override
    public final void run() {
        try {
            track.flush();
            track.release();
        } finally {
            // Done in finally so the owner is always signalled, even when flush or release throws.
            this.owner.e.open();
        }
    }
}
