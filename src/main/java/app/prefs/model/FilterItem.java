/*
 * Public data holder for a filter's name, effect link, path and blend type; the constructor
 * discards its id argument.
 */
package app.prefs.model;

public class FilterItem {
    public String name;
    public String effectLink;
    public String path;
    public int blendType;
    public FilterItem(String name, String effectLink, String path, int blendType, String id) {
        this.name = name;
        this.effectLink = effectLink;
        this.path = path;
        this.blendType = blendType;
    }
}
