/*
 * Handles a tap on a Temp2Adapter row by passing the video at the holder's current absolute
 * position to Temp2Activity's openYoutubeVideo. Nothing happens when the adapter's context is some
 * other kind. An ArrayIndexOutOfBoundsException from the lookup is only printed, and no video is
 * opened.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import com.cyletia.android.bluetube.Ui.Temp2Activity;

public final class Temp2ItemClickListener implements View.OnClickListener {
    public final Temp2Adapter adapter;
    public final Temp2Adapter.Temp2ViewHolder holder;


    public Temp2ItemClickListener(Temp2Adapter temp2Adapter, Temp2Adapter.Temp2ViewHolder temp2ViewHolder) {
        this.adapter = temp2Adapter;
        this.holder = temp2ViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        if (context instanceof Temp2Activity) {
            try {
                ((Temp2Activity) context).openYoutubeVideo(adapter.videos.get(holder.getAbsoluteAdapterPosition()));
            } catch (ArrayIndexOutOfBoundsException exception) {
                exception.printStackTrace();
            }
        }
    }
}
