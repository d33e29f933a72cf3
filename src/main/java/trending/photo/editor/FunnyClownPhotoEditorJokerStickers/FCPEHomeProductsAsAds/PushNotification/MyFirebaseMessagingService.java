/*
 * Receives Firebase Cloud Messaging callbacks. A message that carries a data payload causes one
 * run of MyWorker to be enqueued through WorkManager, and a new registration token leads to a call
 * to handleNow. A message with an empty data map enqueues nothing.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.PushNotification;

import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String from = remoteMessage.getFrom();

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            String jsonMessage = "Message data payload: " + remoteMessage.getData();
            OneTimeWorkRequest myWork = new OneTimeWorkRequest.Builder(MyWorker.class).build();
            // WorkManagerImpl.getInstance returns null when WorkManager has not been initialized.
            // The check turns that case into an IllegalStateException with a setup hint, rather
            // than a NullPointerException further on.
            WorkManagerImpl workManager = WorkManagerImpl.getInstance();
            if (workManager == null) {
                throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            }
            List<OneTimeWorkRequest> requests = Collections.singletonList(myWork);
            if (requests.isEmpty()) {
                throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
            }
            // Enqueuing hands the single request to WorkManager, which runs MyWorker later in the
            // background, not inside this callback.
            new WorkContinuationImpl(workManager, requests).enqueue();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String text = remoteMessage.getNotification().getTitle();
        }

    }

    @Override
    public void onNewToken(String token) {

        handleNow();
    }

    public final void handleNow() {

    }
}
