package app.prefs.model;

import java.util.ArrayList;

public class StickerPack {
    public String title;
    public String iconPath;
    public ArrayList<String> stickerPaths;
    public StickerPack(String groupName, String groupTitle, String icon, String updated, ArrayList<String> items) {
        this.title = groupName;
        this.iconPath = groupTitle;
        // The list is kept by reference, so the caller's later changes show here.
        this.stickerPaths = items;
    }
}
