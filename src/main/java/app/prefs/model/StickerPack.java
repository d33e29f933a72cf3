package app.prefs.model;

import java.util.ArrayList;

public class StickerPack {
    public String groupName;
    public String groupTitle;
    public ArrayList<String> items;
    public StickerPack(String groupName, String groupTitle, String icon, String updated, ArrayList<String> items) {
        this.groupName = groupName;
        this.groupTitle = groupTitle;
        // The list is kept by reference, so the caller's later changes show here.
        this.items = items;
    }
}
