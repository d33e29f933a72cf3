/*
 * Launcher screen that, when the network is up, posts the app id to a config URL and leaves the
 * outcome to SplashConfigListener and SplashConfigErrorListener, both of which are given this
 * activity. The public helpers are the screen's other states: showStartNowButton swaps the
 * progress bar for the Start text, and showNoNetDialog and showUpdateDialog show full-screen
 * dialogs built from the same layout. requestAppPermissions asks for storage and camera access.
 * Without a network no request is sent, and the no-network dialog shows at once.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.HashMap;

import app.ads.AesCrypto;
import app.ads.AppConstants;
import app.ui.listeners.NoNetDialogClickListener;
import app.ui.listeners.OpenStoreDialogClickListener;
import app.ui.listeners.SplashPrivacyClickListener;
import app.ui.listeners.SplashConfigErrorListener;
import app.ui.listeners.SplashConfigListener;
import app.ui.listeners.SplashRestartListener;
import app.ui.listeners.SplashStartClickListener;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.NativeLoader;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

/**
 * The launcher: fetches the app config, then offers Start (or Retry when there is no network).
 */
public class FCPE_SplashScreen extends AppCompatActivity {
    public View retryButton;
    public TextView startNowText;
    public View progressBar;
    /**
     * Read from the isfirsttime preference; it is true when the key has never been stored.
     */
    public boolean firstTime;
    public SharedPreferences launchPrefs;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Private preferences file that holds the isfirsttime key.
        launchPrefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        firstTime = launchPrefs.getBoolean("isfirsttime", true);

        progressBar = findViewById(R.id.progressbar);
        startNowText = findViewById(R.id.startnow);
        retryButton = findViewById(R.id.retry);
        // Both buttons start hidden, so only the progress bar shows until the config outcome is
        // known.
        startNowText.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        startNowText.setOnClickListener(new SplashStartClickListener(this));
        retryButton.setOnClickListener(new SplashRestartListener(this));
        findViewById(R.id.policy).setOnClickListener(new SplashPrivacyClickListener(this));

        if (AppConstants.isNetworkAvailable(this)) {
            String configUrl;
            try {
                // The URL is the decryption of two NativeLoader strings joined together; if
                // decryption throws, the literal "00" is used instead of stopping.
                configUrl = AesCrypto.decrypt(NativeLoader.getMainApisFilesForServer() + NativeLoader.getMainApisFilesForServerParameters());
            } catch (Exception e) {
                e.printStackTrace();
                configUrl = "00";
            }
            HashMap<String, String> params = new HashMap<>();
            params.put(AppConstants.appIdParamName, AppConstants.appId);
            // Method 1 is Volley's POST, and the body is a JSON object with one entry: the app id
            // under AppConstants.appIdParamName.
            JsonObjectRequest request = new JsonObjectRequest(1, configUrl, new JSONObject(params),
                    new SplashConfigListener(this), new SplashConfigErrorListener(this));
            // A new request queue is created for each launch of this screen.
            Volley.newRequestQueue(this).add(request);
        } else {
            // Made cancelable, so the user can dismiss it with back.
            showNoNetDialog(Boolean.TRUE);
        }
    }

    public void showStartNowButton() {
        progressBar.setVisibility(View.GONE);
        startNowText.setVisibility(View.VISIBLE);
    }

    public void showNoNetDialog(Boolean cancelable) {
        // The progress bar is hidden first, so it no longer spins behind the dialog.
        progressBar.setVisibility(View.GONE);
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nonetdialog);
        dialog.setCancelable(cancelable);
        dialog.findViewById(R.id.gotit).setOnClickListener(new NoNetDialogClickListener(this, dialog));
        try {
            // show throws BadTokenException when this activity's window is no longer valid; a long
            // toast then carries the message instead.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Toast.makeText(this, "No INTERNET Connection!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Static, with the screen passed in; it reuses the no-network layout with a new title and a
     * button relabelled to open the store.
     */
    public static void showUpdateDialog(FCPE_SplashScreen splashScreen) {
        Dialog dialog = new Dialog(splashScreen, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nonetdialog);
        ((TextView) dialog.findViewById(R.id.titleofdialog)).setText(R.string.update_title);
        TextView updateButton = dialog.findViewById(R.id.gotit);
        updateButton.setText(R.string.update_now);
        updateButton.setOnClickListener(new OpenStoreDialogClickListener(splashScreen, dialog));
        try {
            // A failed show is dropped silently here, unlike in the no-network dialog.
            dialog.show();
        } catch (WindowManager.BadTokenException ignored) {
        }
    }

    public void requestAppPermissions() {
        // Asks for all three permissions at once; 258 is the request code the permission result
        // comes back with.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 258);
    }
}
