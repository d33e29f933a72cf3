/*
 * Shared singleton callback for Mobile Ads SDK initialization; when the SDK reports completion it
 * only reads the main screen's static first-launch flag into a local and changes no other state.
 */
package app.ui.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public final class AdsInitListener implements OnInitializationCompleteListener {

    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        boolean isFirstLaunch = FCPE_MainActivity.isFirstLaunch;
    }
}
