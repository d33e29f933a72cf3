package app.prefs.model;

public class EffectItem {
    public String name;
    public String filterLink;
    public String path;
    /**
     * The background argument fills filterLink, and the icon argument fills path.
     */
    public EffectItem(String label, String background, String icon, String effectId) {
        this.name = label;
        this.filterLink = background;
        this.path = icon;
    }
}
