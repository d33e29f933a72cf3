/*
 * Copies the video at the bound position into the save folder under a fresh timestamped name; an
 * IOException shows an error toast.
 */
package app.statussaver.adapter;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class SaveVideoNewNameClickListener implements View.OnClickListener {
    public final DownloadVideoAdapter adapter;
    public final int position;

    public SaveVideoNewNameClickListener(DownloadVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {


        try {

            File videoFile = new File(adapter.items.get(position).path);
            // The name is WP plus the current milliseconds with .mp4, e.g. WP1234567.mp4, so
            // repeated saves of one video make separate copies.
            String fileName = "WP" + System.currentTimeMillis() + ".mp4";
            adapter.copyFile(videoFile, new File(adapter.getSaveDirectory(), fileName));

        } catch (IOException e) {
            Toast.makeText(adapter.context, "Something WentWrong Sorry !!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
}
