package status.saver.callbacks;

/**
 * Marker type with no methods; SavedStatusFragment passes itself to its adapter as one.
 */
public interface StatusListHost {
}
