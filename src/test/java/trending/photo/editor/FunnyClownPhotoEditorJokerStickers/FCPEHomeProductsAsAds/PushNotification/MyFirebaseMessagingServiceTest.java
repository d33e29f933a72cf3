/*
 * Checks that a data message handed to MyFirebaseMessagingService enqueues exactly one MyWorker
 * job. It then waits for WorkManager to run that job to success.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aDataMessageEnqueuesMyWorkerWhichSucceeds() throws Exception {
        // The host starts the app's content providers, WorkManager's initializer among them.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // create() runs onCreate, so the service is in the state the system would leave it in.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle bundle = new Bundle();
        bundle.putString("offer", "new stickers");
        // A RemoteMessage built from a bundle carries the bundle's strings as its message data.
        service.onMessageReceived(new RemoteMessage(bundle));

        // WorkManager tags every request with its worker's class name, so this query finds the job
        // however it was enqueued.
        List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(MyWorker.class.getName()).get();
        assertEquals(1, work.size());
        WorkInfo.State state = work.get(0).getState();
        // WorkManager runs the job on its own threads. The loop polls every 50 ms, at most 200
        // times or about 10 s, and idles the main looper so main-thread callbacks can run.
        for (int i = 0; i < 200 && !state.isFinished(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            state = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfoById(work.get(0).getId()).get().getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
    }
}
