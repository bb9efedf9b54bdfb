/*
 * When the task succeeds, this reads a nested link string from the result, parses it as a Uri and
 * stores the part after the first '=' in the splash activity's contentId. A null result, a null
 * nested object or a null string leaves contentId unchanged.
 */
package c.g.a.a.listeners;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.cyletia.android.bluetube.Ui.SplashActivity;

public final class DynamicLinkListener
        implements OnSuccessListener<c.f.d.o.c_2> {
    public final SplashActivity activity;

    public DynamicLinkListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(c.f.d.o.c_2 data) {
        if (data != null) {
            c.f.d.o.e.a_2 dynamicLink = data.a;
            Uri uri = null;
            if (dynamicLink != null) {
                String link = dynamicLink.b;
                if (link != null) {
                    uri = Uri.parse(link);
                }
            }
            if (uri != null) {
                // For example, a link ending in ?id=abc stores "abc". With no '=' in the link,
                // indexOf returns -1, so substring(0) stores the whole URL.
                String url = uri.toString();
                // keeps the text after the first '='
                activity.contentId = url.substring(url.indexOf("=") + 1);
            }
        }
    }
}
