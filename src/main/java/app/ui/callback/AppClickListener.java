/*
 * Callback that receives a promoted entry's target string when the entry is tapped.
 */
package app.ui.callback;

public interface AppClickListener {
    void openUrl(String path);
}
