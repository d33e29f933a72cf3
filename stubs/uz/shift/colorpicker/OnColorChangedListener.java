// Stand-in for uz.shift.colorpicker.OnColorChangedListener (the line colour picker library is not
// served): told the colour the user picked.
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
