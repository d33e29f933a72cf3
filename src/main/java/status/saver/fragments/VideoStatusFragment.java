/*
 * Lists the .mp4 files in the WhatsApp status folder, which is chosen by API level, and shows them
 * in a two-column grid through DownloadVideoAdapter. When no file matches, it shows the empty
 * layout instead. The list is rebuilt on every onCreateView.
 */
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

import app.statussaver.adapter.DownloadVideoAdapter;

import status.saver.models.PhotoItem;

import java.io.File;
import java.util.ArrayList;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class VideoStatusFragment extends Fragment {

    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        String statusPath;
        // Reuses the image fragment's layout, so the list and empty views keep the ids imageRL and
        // noimage.
        View inflate = layoutInflater.inflate(R.layout.fragment_image, viewGroup, false);
        // A local list built fresh on each call, so recreating the view never duplicates entries.
        ArrayList<PhotoItem> photoItems = new ArrayList<>();
        this.recyclerView = inflate.findViewById(R.id.imageRL);
        this.emptyLayout = inflate.findViewById(R.id.noimage);
        // From API 30 on, WhatsApp keeps its media under Android/media
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        } else {
            statusPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses";
        }
        // A null result means the folder is missing or unreadable, and it is handled the same as
        // a folder without any .mp4.
        File[] files = new File(statusPath).listFiles();
        if (files != null) {
            for (File file : files) {
                // Matches ".mp4" anywhere in the path, not only at the end, so a name like
                // a.mp4.tmp is included too.
                if (file.getPath().contains(".mp4")) {
                    // PhotoItem keeps only the path, so the "00" tag is dropped.
                    photoItems.add(new PhotoItem(file.getPath(), "00"));
                }
            }
        }
        // Exactly one of the grid and the empty layout is left visible.
        if (photoItems.isEmpty()) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            // Changes to item contents do not resize the RecyclerView itself.
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
            // The grid is vertical and has two columns.
            this.recyclerView.setAdapter(new DownloadVideoAdapter(getActivity(), photoItems));
        }
        return inflate;
    }
}
