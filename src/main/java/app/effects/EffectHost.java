package app.effects;

/**
 * Host of the colour, pattern and border colour lists in app.effects.ui; each adapter casts its
 * context to this and reports the tapped position.
 */
public interface EffectHost {
    void onColorFilterSelected(int position);
    void onPatternSelected(int position);
    /**
     * Called before the border list moves its highlight.
     */
    void onBorderColorSelected(int position);
}
