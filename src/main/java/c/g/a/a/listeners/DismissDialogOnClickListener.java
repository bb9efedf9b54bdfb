/*
 * Dialog click handler with no state that just dismisses the dialog; the static instance can be
 * reused wherever this behaviour is needed.
 */
package c.g.a.a.listeners;

import android.content.DialogInterface;

public final class DismissDialogOnClickListener
        implements DialogInterface.OnClickListener {

    public static final DismissDialogOnClickListener instance = new DismissDialogOnClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
