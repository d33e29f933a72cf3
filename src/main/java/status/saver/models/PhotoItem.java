/*
 * Holds one file path; the constructor's tag argument is discarded.
 */
package status.saver.models;

public class PhotoItem {
    public String path;

    public PhotoItem(String path, String tag) {
        this.path = path;
    }
}
