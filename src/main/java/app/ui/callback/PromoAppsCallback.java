/*
 * Four no-argument callbacks; each implementer decides what each refresh or load notification
 * does.
 */
package app.ui.callback;

public interface PromoAppsCallback {
    void refreshFirstApps();
    void refreshNewApps();
    void refreshTrendingApps();
    void onMoreAppsLoaded();
}
