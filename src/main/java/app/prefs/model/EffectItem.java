package app.prefs.model;

public class EffectItem {
    public String label;
    public String category;
    public String path;
    /**
     * The background argument fills category, and the icon argument fills path.
     */
    public EffectItem(String label, String background, String icon, String effectId) {
        this.label = label;
        this.category = background;
        this.path = icon;
    }
}
