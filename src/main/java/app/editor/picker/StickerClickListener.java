/*
 * Click handler for one sticker cell: it passes the position it was built with to
 * addStickerToCanvas on the owning adapter's EditorCallbacks.
 */
package app.editor.picker;

import android.view.View;

public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter owner;
    public final int position;

    public StickerClickListener(StickerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.owner.listener.addStickerToCanvas(this.position);
    }
}
