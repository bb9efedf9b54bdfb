/*
 * Dialog button handler that finishes the Temp2Activity it holds, so pressing the button ends the
 * whole screen instead of only closing the dialog.
 */
package c.g.a.a.listeners;

import android.content.DialogInterface;

import com.cyletia.android.bluetube.Ui.Temp2Activity;

public final class FinishActivityListener
        implements DialogInterface.OnClickListener {
    public final Temp2Activity activity;

    public FinishActivityListener(Temp2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
