/*
 * Banner ad callbacks for the collection screen: the ad container is shown when an ad loads and
 * hidden when loading fails, with an optional second load through the screen's loadFacebookAd.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MyCollection;

public class CollectionAdListener extends AdListener {

    public final FCPE_MyCollection collection;

    public CollectionAdListener(FCPE_MyCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // The second load is tried only when preferAdmob is set, and the container is hidden
        // either way, so it stays hidden until a later onAdLoaded shows it.
        if (AppConstants.preferAdmob) {
            collection.loadFacebookAd();
        }
        collection.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        collection.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdOpened() {
    }
}
