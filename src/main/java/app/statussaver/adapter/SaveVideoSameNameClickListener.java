/*
 * Copies the video at the bound position into the save folder keeping its source file name; an
 * IOException shows an error toast.
 */
package app.statussaver.adapter;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class SaveVideoSameNameClickListener implements View.OnClickListener {
    public final DownloadVideoAdapter adapter;
    public final int position;

    public SaveVideoSameNameClickListener(DownloadVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {


        try {

            File videoFile = new File(adapter.items.get(position).path);
            // Reusing getName() means saving the same video again overwrites the earlier copy
            // instead of adding one.
            adapter.copyFile(videoFile, new File(adapter.getSaveDirectory(), videoFile.getName()));

        } catch (IOException e) {
            Toast.makeText(adapter.context, "Something WentWrong Sorry !!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
}
