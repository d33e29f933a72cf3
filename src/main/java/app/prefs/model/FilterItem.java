package app.prefs.model;

public class FilterItem {
    public String name;
    public String title;
    public String iconPath;
    /**
     * Stored exactly as passed; no range or uniqueness is enforced here.
     */
    public int sortOrder;
    public FilterItem(String name, String title, String iconPath, int sortOrder, String openThisLayout) {
        this.name = name;
        this.title = title;
        this.iconPath = iconPath;
        this.sortOrder = sortOrder;
    }
}
