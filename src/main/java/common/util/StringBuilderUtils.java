package common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Small view helpers the list adapters share.
 */
public class StringBuilderUtils {

    public static void setBackgroundColorRes(Context context, int colorRes, TextView textView) {
        textView.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setTextColorRes(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
