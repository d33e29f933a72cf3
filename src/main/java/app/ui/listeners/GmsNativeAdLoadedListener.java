package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

/**
 * Keeps the loaded Google native ad on the home screen, so it is destroyed with it, and shows its
 * container.
 */
public class GmsNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final FCPE_MainActivity activity;
    public final LinearLayout container;

    public GmsNativeAdLoadedListener(FCPE_MainActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The ad is stored before the container is shown, so the activity holds it whenever the
        // container is visible.
        activity.gmsNativeAd = nativeAd;
        container.setVisibility(View.VISIBLE);
    }
}
