/*
 * Hosts a GPUImage renderer in a frame layout, optionally held to an aspect ratio. The constructor
 * reads styled attributes, creates the GPUImage, builds one GL child view, binds it to the
 * GPUImage and adds it as the child. Setters forward images, scale type, rotation and filters to
 * that GPUImage; rotation and filter changes then ask for a frame through requestRenderView, which
 * picks the call by the child's concrete type. When ratio is nonzero, onMeasure shrinks one side
 * so the child gets exact dimensions matching it.
 */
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

import jp.co.cyberagent.android.gpuimage.GLTextureView;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.R;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class CustomImageView extends FrameLayout {

    /**
     * Read only in the constructor, so changing it later does not swap the renderer.
     */
    public int          rendererType = 0;
    public boolean      showLoading  = true;
    /**
     * Width divided by height; 0 turns the aspect constraint off.
     */
    public float        ratio        = 0.0f;

    public View renderView;

    public GPUImage       gpuImage;
    /**
     * Last filter given to setFilter and returned by getFilter; null until then.
     */
    public GPUImageFilter filter;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.GPUImageView, 0, 0);
            try {
                // The surface type picks the renderer and show_loading sets showLoading;
                // missing attributes keep the field defaults.
                rendererType = a.getInt(R.styleable.GPUImageView_gpuimage_surface_type, rendererType);
                showLoading = a.getBoolean(R.styleable.GPUImageView_gpuimage_show_loading, showLoading);
            } finally {
                // Recycled in finally so the typed array is released even if reading an attribute
                // throws.
                a.recycle();
            }
        }

        gpuImage = new GPUImage(context);

        // type 1 renders into the texture-based view, anything else into a GLSurfaceView
        if (rendererType == 1) {

            GLTextureView textureView = new GpuTextureView(context, attrs);
            renderView = textureView;
            gpuImage.setGLTextureView(textureView);

        } else {

            GLSurfaceView surfaceView = new PlainGLSurfaceView(context, attrs);
            renderView = surfaceView;
            // GPUImage draws only on requestRender, so every image or filter change must request
            // a frame.
            gpuImage.setGLSurfaceView(surfaceView);
        }

        addView(renderView);
    }

    @Deprecated
    public void setUpCamera(final Camera camera) {
        // Camera preview switches the view to continuous rendering.
        gpuImage.setUpCamera(camera);
    }

    public void setImageBitmap(final Bitmap bitmap) {
        gpuImage.setImage(bitmap);
    }

    public void setImageUri(final Uri uri) {
        gpuImage.setImage(uri);
    }

    public void setImageFile(final File file) {
        gpuImage.setImage(file);
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        gpuImage.setScaleType(scaleType);
    }

    public void setRotation(final Rotation rotation) {
        gpuImage.setRotation(rotation);
        requestRenderView();
    }

    public void setFilter(final GPUImageFilter filter) {
        this.filter = filter;
        gpuImage.setFilter(filter);
        requestRenderView();
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    /**
     * The same int goes to whichever GL view type the constructor created.
     */
    public void setRenderMode(int renderMode) {
        if (renderView instanceof GLSurfaceView) {
            ((GLSurfaceView) renderView).setRenderMode(renderMode);
        }else if (renderView instanceof GLTextureView){
            ((GLTextureView) renderView).setRenderMode(renderMode);
        }
    }

    /**
     * The child's layout request moves up the view tree so this view is measured again with the
     * new ratio; the GPUImage's current image is then deleted, so an image must be set again to
     * show one.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        renderView.requestLayout();
        gpuImage.deleteImage();
    }

    public void requestRenderView() {
        if (renderView instanceof GLSurfaceView) {
            ((GLSurfaceView) renderView).requestRender();
        }else if (renderView instanceof GLTextureView){
            ((GLTextureView) renderView).requestRender();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio != 0) {

            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);

            // Keeps the full width if the matching height fits, else keeps the height: ratio 1.5
            // in 900x800 gives 900x600, in 900x500 gives 750x500.
            if (width / ratio < height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }

            // EXACTLY makes the child GL view take the adjusted size.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Texture-backed GL view used when rendererType is 1; its onMeasure only delegates to the
     * superclass.
     */
    public class GpuTextureView extends GLTextureView {

        public GpuTextureView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Surface-backed GL view used for every other rendererType; as an inner class each instance
     * keeps a reference to its CustomImageView.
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
