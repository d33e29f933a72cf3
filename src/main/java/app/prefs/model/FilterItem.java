package app.prefs.model;

public class FilterItem {
    public String name;
    public String effectLink;
    public String path;
    /**
     * Stored exactly as passed; no range or uniqueness is enforced here.
     */
    public int blendType;
    public FilterItem(String name, String title, String iconPath, int sortOrder, String openThisLayout) {
        this.name = name;
        this.effectLink = title;
        this.path = iconPath;
        this.blendType = sortOrder;
    }
}
