/*
 * Stateless click handler that dismisses whatever dialog fired it; the single shared instance can
 * be attached to any dialog button.
 */
package c.g.a.a.listeners;

import android.content.DialogInterface;

public final class DismissOnlyListener
        implements DialogInterface.OnClickListener {

    public static final DismissOnlyListener instance = new DismissOnlyListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
