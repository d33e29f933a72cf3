/*
 * Holds a pack's title, icon path and sticker path list; folderName and jsonLink are dropped, and
 * the list is kept by reference, not copied.
 */
package app.prefs.model;

import java.util.ArrayList;

public class StickerPack {
    public String title;
    public String iconPath;
    public ArrayList<String> stickerPaths;
    public StickerPack(String title, String iconPath, String folderName, String jsonLink, ArrayList<String> stickerPaths) {
        this.title = title;
        this.iconPath = iconPath;
        this.stickerPaths = stickerPaths;
    }
}
