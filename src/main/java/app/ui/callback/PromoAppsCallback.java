package app.ui.callback;

/**
 * Four no-argument actions; none of them carries data back to the caller.
 */
public interface PromoAppsCallback {
    void onTrim();
    void onUndo();
    void onNext();
    void onDismiss();
}
