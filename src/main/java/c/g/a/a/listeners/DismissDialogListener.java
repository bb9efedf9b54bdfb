/*
 * Stateless dialog button handler that only dismisses the dialog it was clicked in; its one shared
 * instance can serve any dialog.
 */
package c.g.a.a.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener
        implements DialogInterface.OnClickListener {

    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int v) {
        dialogInterface.dismiss();
    }
}
