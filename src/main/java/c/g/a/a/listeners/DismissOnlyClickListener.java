/*
 * Button handler that closes the dialog it belongs to and does nothing else; because it holds no
 * state, one shared instance serves every dialog.
 */
package c.g.a.a.listeners;

import android.content.DialogInterface;

public final class DismissOnlyClickListener
        implements DialogInterface.OnClickListener {

    public static final DismissOnlyClickListener instance = new DismissOnlyClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
