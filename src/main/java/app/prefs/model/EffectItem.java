/*
 * Plain data holder for an effect's name, filter link and path, all public and changeable after
 * construction.
 */
package app.prefs.model;

public class EffectItem {
    public String name;
    public String filterLink;
    public String path;
    /**
     * The id argument is not kept.
     */
    public EffectItem(String name, String filterLink, String path, String id) {
        this.name = name;
        this.filterLink = filterLink;
        this.path = path;
    }
}
