package app.editor.util;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Empty subclass; all behaviour comes from GPUImageFilter, which passes the picture through.
 */
public class BasePurchaseHelper extends GPUImageFilter {
}
