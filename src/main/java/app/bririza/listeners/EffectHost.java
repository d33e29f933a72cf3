/*
 * Declares three callbacks, for a changed tool index, a new opacity value and a picked color.
 */
package app.bririza.listeners;

public interface EffectHost {
    void onToolChanged(int i);
    void onOpacityChanged(int opacity);
    void onColorSelected(int color);
}
