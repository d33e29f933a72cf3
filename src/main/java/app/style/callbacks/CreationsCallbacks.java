package app.style.callbacks;

/**
 * What CreationsAdapter and its listeners report to the My creations screen.
 */
public interface CreationsCallbacks {
    /**
     * Both methods return nothing; the screen decides what to show.
     */
    void onCreationsEmpty();

    void setShowLimit(boolean show);
}
