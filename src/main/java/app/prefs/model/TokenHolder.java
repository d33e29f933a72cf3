/*
 * Keeps only the token string; the colorImage argument is discarded.
 */
package app.prefs.model;

public class TokenHolder {
    public String token;
    public TokenHolder( String token, String colorImage) {
        this.token = token;
    }
}
