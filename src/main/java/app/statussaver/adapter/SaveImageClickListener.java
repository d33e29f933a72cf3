/*
 * Saves the image at the bound position into the shared save folder under a new timestamped name,
 * and shows an error toast when the copy throws an IOException.
 */
package app.statussaver.adapter;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class SaveImageClickListener implements View.OnClickListener {
    public final PhotoStatusAdapter adapter;
    public final int position;

    public SaveImageClickListener(PhotoStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {


        try {

            File imageFile = new File(adapter.paths.get(position));
            // The name is WP plus the current milliseconds, e.g. WP1234567.jpg, so saving one
            // image twice gives two separate copies.
            String fileName = "WP" + System.currentTimeMillis() + ".jpg";
            adapter.copyFile(imageFile, new File(adapter.getSaveDirectory(), fileName));

        } catch (IOException e) {
            Toast.makeText(adapter.context, "Something WentWrong Sorry !!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
}
