package common.util.enums;

/**
 * Ordinals of the crop window's handle kinds: 0 top-left, 1 top-right, 2 bottom-left,
 * 3 bottom-right, 4 left, 5 top, 6 right, 7 bottom, 8 centre.
 */
public final class EnumOrdinals {

    /**
     * Returns the ordinal of a handle kind, or -1 for a value that names none.
     */
    public static int ordinal(int handle) {
        return handle >= 0 && handle <= 8 ? handle : -1;
    }
}
