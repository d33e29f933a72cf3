/*
 * Shows the page at AppConstants.privacyPolicyUrl in a full-screen WebView, with a progress bar
 * that is hidden once the page finishes, a load error is reported, or a link is followed.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.Activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppConstants;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class FCPE_PPolicyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_p_policy);
        final ProgressBar progressBar = findViewById(R.id.progressbar);
        WebView webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // Wide viewport together with overview mode scales the page to fit the screen width
        // instead of opening it zoomed in.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.GONE);

            }
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps followed links inside this WebView
                // instead of passing them to a browser app.
                view.loadUrl(url);
                progressBar.setVisibility(View.GONE);
                return true;
            }
        });
        webView.loadUrl(AppConstants.privacyPolicyUrl);
    }
}
