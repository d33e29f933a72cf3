/*
 * Shows the files saved under the app's WPStatus folder on external storage as a two-column grid
 * of MediaItems, with .jpg files as pictures and .mp4 files as videos. onCreateView inflates the
 * layout and loads once, and the refresh image loads again. Each load rebuilds mediaItems and
 * makes a new SavedStatusAdapter, which gets this fragment as its StatusListHost. When the folder
 * has no entries, the grid is hidden and the empty layout is shown.
 */
package status.saver.fragments;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.adapter.SavedStatusAdapter;

import status.saver.callbacks.StatusListHost;

import status.saver.models.MediaItem;

import java.io.File;
import java.util.ArrayList;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_WpStatusSaver.SavedStatusActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class SavedStatusFragment extends Fragment implements StatusListHost {

    public static final int ZERO_INDEX = 0;
    public RecyclerView recyclerView;
    public ArrayList<MediaItem> mediaItems = new ArrayList<>();
    public View rootView;
    public LinearLayout emptyLayout;


    public SavedStatusFragment() {
    }

    public SavedStatusFragment(SavedStatusActivity savedStatusActivity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_saved, viewGroup, false);
        ImageView imageView = this.rootView.findViewById(R.id.refressme);
        this.emptyLayout = this.rootView.findViewById(R.id.noimage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStatuses();
            }
        });
        loadStatuses();
        return this.rootView;
    }

    public final void loadStatuses() {
        this.recyclerView = this.rootView.findViewById(R.id.imageRL);
        // Clearing first keeps a refresh from adding the same files twice.
        if (this.mediaItems.size() > 0) {
            this.mediaItems.clear();
        }
        // mkdir makes only the last folder and its result is ignored; a folder that still doesn't
        // exist gives a null listing, which is shown as empty.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + requireContext().getString(R.string.app_name) + "/WPStatus");
        file.mkdir();
        File[] listFiles = file.listFiles();
        if (listFiles == null || listFiles.length < 1) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        for (File file2 : listFiles) {
            // contains matches .jpg or .mp4 anywhere in the path, and other files are skipped, so
            // a folder holding only other files shows an empty grid rather than the empty layout.
            if (file2.getPath().contains(".jpg")) {
                // The third argument is true only for .mp4 files.
                this.mediaItems.add(new MediaItem(file2.getPath(), "00", false));
            } else if (file2.getPath().contains(".mp4")) {
                this.mediaItems.add(new MediaItem(file2.getPath(), "00", true));
            }
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        // A new adapter is made on each load over the same list object.
        this.recyclerView.setAdapter(new SavedStatusAdapter(getActivity(), this.mediaItems, this));
    }
}
