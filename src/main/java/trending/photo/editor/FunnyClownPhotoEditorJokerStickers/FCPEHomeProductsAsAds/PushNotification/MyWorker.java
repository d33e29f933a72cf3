/*
 * A WorkManager worker that does no work and reports success as soon as it runs, so each request
 * enqueued for it completes at once.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.PushNotification;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    public MyWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        return ListenableWorker.Result.success();
    }
}
