package status.saver.callbacks;

/**
 * Marker type with no methods; VideoStatusFragment passes itself to its adapter as one.
 */
public interface StatusListHost {
}
