package status.saver.fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.adapter.PhotoStatusAdapter;

import java.io.File;
import java.util.ArrayList;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * Lists the .jpg files found in the status folder in a two-column grid, or shows the empty layout
 * when the folder is absent or empty.
 */
public class ImageStatusFragment extends Fragment {

    public RecyclerView imageRecycler;
    public LinearLayout emptyLayout;
    /**
     * Filled once per view creation and handed to PhotoStatusAdapter as-is.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        String statusPath;
        View inflate = layoutInflater.inflate(R.layout.fragment_image, viewGroup, false);
        this.emptyLayout = inflate.findViewById(R.id.noimage);
        this.imageRecycler = inflate.findViewById(R.id.imageRL);
        // From API 30 on, WhatsApp keeps its media under Android/media
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        } else {
            statusPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses";
        }
        // listFiles() returns null when the folder is missing or cannot be read; a missing folder
        // and a folder without any .jpg both lead to the empty layout.
        File[] files = new File(statusPath).listFiles();
        this.imagePaths.clear();
        if (files != null) {
            for (File file : files) {
                // A path counts as an image if ".jpg" appears anywhere in it, not only at the end.
                if (file.getPath().contains(".jpg")) {
                    this.imagePaths.add(file.getPath());
                }
            }
        }
        if (this.imagePaths.isEmpty()) {
            // Only one of the list and the empty layout is visible at a time.
            this.imageRecycler.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            this.imageRecycler.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            this.imageRecycler.setHasFixedSize(true);
            // Two columns, vertical, not reversed.
            this.imageRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
            this.imageRecycler.setAdapter(new PhotoStatusAdapter(getActivity(), this.imagePaths));
        }
        return inflate;
    }
}
