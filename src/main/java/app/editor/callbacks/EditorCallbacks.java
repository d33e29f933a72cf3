package app.editor.callbacks;

/**
 * What the editors' picker lists report: the filter, light leak, sticker category, sticker and
 * frame a user tapped, by position.
 */
public interface EditorCallbacks {
    void onFilterSelected(int position);

    void onLightLeakSelected(int position);

    void onStickerCategorySelected(int position);

    void addStickerToCanvas(int position);

    void onStickerRemoved(int position);

    void onFrameChanged(int position);
}
