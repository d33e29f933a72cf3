/*
 * Holds a media file path and a video flag; the tag is not kept.
 */
package status.saver.models;

public class MediaItem {
    public String path;
    public boolean isVideo;

    public MediaItem(String path, String tag, boolean isVideo) {
        this.path = path;
        this.isVideo = isVideo;
    }
}
