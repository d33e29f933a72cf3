/*
 * Builds and shows the settings screen's rate dialog on each click: a full-screen translucent
 * dialog inflated from m_rate_dialog. Its like, dislike and close views get
 * SettingsRateYesClickListener, RateFeedbackClickListener and DialogCancelClickListener, each
 * holding the same Dialog so it can close it.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_Settings;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class RateDialogClickListener implements View.OnClickListener {
        public final FCPE_Settings settings;

        public RateDialogClickListener(FCPE_Settings FCPE_Settings) {
            this.settings = FCPE_Settings;
        }

        @Override
        public void onClick(View v) {
            Dialog dialog = new Dialog(settings, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            // Window features must be requested before content is added, so this call has to stay
            // ahead of setContentView or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.m_rate_dialog);
            // Back presses and outside taps are ignored, leaving the three views as the only ways
            // to close the dialog.
            dialog.setCancelable(false);
            ImageView dialogCancel = dialog.findViewById(R.id.closeratedialog);
            TextView yesRate = dialog.findViewById(R.id.likeit);
            TextView noRate = dialog.findViewById(R.id.notlike);
            yesRate.setOnClickListener(new SettingsRateYesClickListener(settings, dialog));
            noRate.setOnClickListener(new RateFeedbackClickListener(settings, dialog));
            dialogCancel.setOnClickListener(new DialogCancelClickListener(settings, dialog));
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                Toast.makeText(settings, "Something Went Wrong Please Restart The App.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
