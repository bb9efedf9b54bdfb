/*
 * Base activity that owns a LoadingDialogHelper and uses it to show or hide a loading dialog built
 * from its own layout. onCreate must run before setLoadingVisible, because the helper is created
 * there. Showing builds a fresh Dialog only when none is already on screen, so repeated show calls
 * do not stack dialogs. Hiding dismisses the most recently created dialog.
 */
package c.g.a.a.listeners;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cyletia.android.bluetube.R;
import com.cyletia.android.bluetube.Ui.SearchActivity;
import com.cyletia.android.bluetube.Ui.Temp2Activity;

import app.video.android.core.dialog.LoadingDialogHelper;

public class LoadingActivity extends AppCompatActivity {

    public LoadingDialogHelper loadingHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingHelper = new LoadingDialogHelper(this);
    }

    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            Dialog dialog = loadingHelper.dialog;
            if (!(dialog != null && dialog.isShowing())) {
                // The checks below look at the helper's stored context, not at this activity
                // directly.
                Context context = loadingHelper.context;
                // never show the dialog over a finishing activity
                if (!(context instanceof Temp2Activity) || !((Temp2Activity) context).isFinishing()) {
                    // A context of any other type passes both checks and always gets a dialog.
                    if (!(context instanceof SearchActivity) || !((SearchActivity) context).isFinishing()) {
                        loadingHelper.dialog = new Dialog(context);
                        loadingHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        loadingHelper.dialog.setContentView(R.layout.dialog_lottie);
                        loadingHelper.dialog.show();
                    }
                }
            }
        } else {
            Dialog dialog = loadingHelper.dialog;
            // Hiding before any show does nothing because the dialog is still null, and dismissing
            // an already dismissed dialog again has no effect.
            if (dialog != null)
                dialog.dismiss();
        }
    }
}
