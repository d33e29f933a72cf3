/*
 * Carries the Context and the callback that the response listeners notify; the listeners skip
 * notifying while the callback is null. The constructor's decrypt call loads AesCrypto, and any
 * exception from it is printed and swallowed.
 */
package app.ads;

import android.content.Context;

import app.ui.callback.PromoAppsCallback;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.NativeLoader;

public class RemoteConfig {
    public Context context;
    public PromoAppsCallback callback;

    public RemoteConfig(Context context) {
        try {
            AesCrypto.decrypt(NativeLoader.getMainApisFilesForServer() + NativeLoader.getMainApisFilesForServerParameters());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.context = context;
    }
}
