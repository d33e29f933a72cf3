package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The frame screen as far as SaveImageRunnable and SaveDismissListener use it: the layout they
 * capture and the flag of a failed capture. Nothing starts it.
 */
public class FCPE_FrameActivity extends AppCompatActivity {

    /**
     * The view SaveImageRunnable captures; nothing in this class assigns it.
     */
    public View rootLayout;
    public boolean busy;
}
