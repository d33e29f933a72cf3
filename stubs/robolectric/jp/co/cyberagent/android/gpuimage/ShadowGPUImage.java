// Stand-in for the device's GPU under Robolectric (registered in robolectric.properties).
// GPUImage draws with the device's OpenGL ES, which the host does not have: reading back the
// filtered picture answers with the picture unfiltered. The filter chain that the app builds, with
// its parameters, stays GPUImage's own.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        return bitmap;
    }
}
