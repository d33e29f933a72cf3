/*
 * Checks AppConstants' interstitial reset timer against the paused main looper, and its network
 * check against Robolectric's connectivity shadow.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppConstantsTest {

    @Test
    public void scheduleResetReArmsAfterTheTimeoutAndASecondCallOnlyClearsThePendingFlag() {
        // These flags are static, so they are set here to keep the result independent of earlier
        // tests.
        AppConstants.ready = false;
        AppConstants.reloadPending = false;
        AppConstants.scheduleReset();
        assertTrue(AppConstants.reloadPending);
        assertFalse(AppConstants.ready);
        // The paused looper runs the posted reset only when its clock advances by the full
        // interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstants.interstitialIntervalMs));
        assertTrue(AppConstants.ready);
        assertFalse(AppConstants.reloadPending);

        AppConstants.ready = false;
        AppConstants.scheduleReset();
        // The second call clears reloadPending at once. The reset posted by the first call still
        // sets ready after the interval.
        AppConstants.scheduleReset();
        assertFalse(AppConstants.reloadPending);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstants.interstitialIntervalMs));
        assertTrue(AppConstants.ready);
    }

    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's connectivity shadow starts with a connected active network.
        assertTrue(AppConstants.isNetworkAvailable(context));
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the legacy active NetworkInfo and the network list are emptied, so the check finds
        // no network whichever lookup it uses.
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(manager).clearAllNetworks();
        assertFalse(AppConstants.isNetworkAvailable(context));
    }

}
