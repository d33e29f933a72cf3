package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_MyImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

/**
 * Hosts one GL render view, picked by rendererType from the layout attributes; ratio 0 means no
 * aspect constraint.
 */
public class CustomImageView extends FrameLayout {

    public int          rendererType = 0;
    public boolean      enabled      = true;
    public float        ratio        = 0.0f;

    public View renderView;

    public e.a.a.a.f.c_2     gpuImage;
    public e.a.a.a.f.j.d_2   filter;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, e.a.a.a.o.a, 0, 0);
            try {
                // Index 1 is the renderer type and index 0 the enabled flag; missing attributes
                // keep the field defaults.
                rendererType = a.getInt(1, rendererType);
                enabled = a.getBoolean(0, enabled);
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                a.recycle();
            }
        }

        // Created before either branch because both wire its renderer into the new view.
        gpuImage = new e.a.a.a.f.c_2(context);

        // type 1 renders into the texture-based view, anything else into a GLSurfaceView
        if (rendererType == 1) {

            e.a.a.a.f.a_2 textureView = new GpuSurfaceView(context, attrs);
            renderView = textureView;
            gpuImage.c = 1;
            gpuImage.e_3 = textureView;
            textureView.setEGLContextClientVersion(2);
            gpuImage.e_3.setEGLConfigChooser(gpuImage.e_3.new c_2(8, 8, 8, 8, 16, 0));
            gpuImage.e_3.setOpaque(false);
            gpuImage.e_3.setRenderer(gpuImage.b);
            gpuImage.e_3.setRenderMode(0);
            gpuImage.e_3.b();

        } else {

            GLSurfaceView surfaceView = new PlainGLSurfaceView(context, attrs);
            renderView = surfaceView;
            gpuImage.c = 0;
            gpuImage.d = surfaceView;
            // GLSurfaceView needs the client version and config chooser set before setRenderer, or
            // it throws.
            surfaceView.setEGLContextClientVersion(2);
            // Red, green, blue and alpha at 8 bits each, a 16-bit depth buffer, no stencil.
            gpuImage.d.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            gpuImage.d.getHolder().setFormat(1);
            gpuImage.d.setRenderer(gpuImage.b);
            // Mode 0 draws only on requestRender, so every image or filter change must request a
            // frame.
            gpuImage.d.setRenderMode(0);
            gpuImage.d.requestRender();
        }

        addView(renderView);
    }

    @Deprecated
    public void setUpCamera(final Camera camera) {
        // Camera preview switches the view to render mode 1 instead of 0.
        int surfaceType = gpuImage.c;
        if (surfaceType == 0) {
            gpuImage.d.setRenderMode(1);
        } else if (surfaceType == 1) {
            gpuImage.e_3.setRenderMode(1);
        }
        e.a.a.a.f.g_2 renderer = gpuImage.b;
        renderer.e(new e.a.a.a.f.e_2(renderer, camera));
        e.a.a.a.f.k.a_2 rotation = e.a.a.a.f.k.a_2.NORMAL;
        e.a.a.a.f.g_2 currentRenderer = gpuImage.b;
        currentRenderer.p = false;
        currentRenderer.q = false;
        currentRenderer.o = rotation;
        currentRenderer.b();
    }

    public void setImageBitmap(final Bitmap bitmap) {
        gpuImage.g = bitmap;
        gpuImage.b.f(bitmap, false);
        gpuImage.b();
    }

    public void setImageUri(final Uri uri) {
        gpuImage.new c_3(gpuImage, uri).execute();
    }

    public void setImageFile(final File file) {
        gpuImage.new a_2(gpuImage, file).execute();
    }

    public void setScaleType(e.a.a.a.f.c_2.d_2 scaleType) {
        gpuImage.h = scaleType;
        e.a.a.a.f.g_2 renderer = gpuImage.b;
        renderer.r = scaleType;
        renderer.c();
        gpuImage.g = null;
        gpuImage.b();
    }

    public void setRotation(final e.a.a.a.f.k.a_2 rotation) {
        e.a.a.a.f.g_2 renderer = gpuImage.b;
        renderer.o = rotation;
        renderer.b();
        requestRenderView();
    }

    public void setFilter(final e.a.a.a.f.j.d_2 filter) {
        this.filter = filter;
        gpuImage.f = filter;
        e.a.a.a.f.g_2 renderer = gpuImage.b;
        renderer.e(new e.a.a.a.f.f_2(renderer, filter));
        gpuImage.b();
        requestRenderView();
    }

    public e.a.a.a.f.c_2 getGPUImage() {
        return gpuImage;
    }

    public e.a.a.a.f.j.d_2 getFilter() {
        return filter;
    }

    /**
     * Only the two known render view types are handled; any other view ignores the call.
     */
    public void setRenderMode(int renderMode) {
        if (renderView instanceof GLSurfaceView) {
            ((GLSurfaceView) renderView).setRenderMode(renderMode);
        }else if (renderView instanceof e.a.a.a.f.a_2){
            ((e.a.a.a.f.a_2) renderView).setRenderMode(renderMode);
        }
    }

    /**
     * Ratio is width divided by height; requestLayout makes onMeasure apply it.
     */
    public void setRation(float ratio) {
        this.ratio = ratio;
        renderView.requestLayout();
        gpuImage.a();
    }

    public void requestRenderView() {
        if (renderView instanceof GLSurfaceView) {
            ((GLSurfaceView) renderView).requestRender();
        }else if (renderView instanceof e.a.a.a.f.a_2){
            ((e.a.a.a.f.a_2) renderView).b();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio != 0) {

            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);

            // Fits the largest box of this ratio inside the offered size. With ratio 1.5 and
            // 900x800 offered, the result is 900x600; with 900x500, it is 750x500.
            if (width / ratio < height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }

            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Non-static inner class, so each instance holds a reference to the enclosing CustomImageView.
     */
    public class GpuSurfaceView extends e.a.a.a.f.a_2 {

        public GpuSurfaceView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Non-static inner class, so each instance holds a reference to the enclosing CustomImageView.
     */
    public class PlainGLSurfaceView extends GLSurfaceView {

        public PlainGLSurfaceView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
