/*
 * Abstract adapter base holding one static selection index, -1 for none.
 */
package app.effects.ui;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectionState extends RecyclerView.Adapter {
    public static int selectedPosition = -1;
}
