package com.tallelor.panaflex.urdu.banner.maker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

/**
 * Small colour picker: red, green and blue bars with a preview. OK hands the opaque colour to the
 * listener; Cancel hands nothing.
 */
public class ColorPickerDialog extends Dialog {

    /**
     * Receives the colour chosen with OK.
     */
    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    /**
     * Each bar's progress goes straight into Color.rgb as one channel, so the bars must stay
     * within 0 to 255.
     */
    private final SeekBar pickerRed, pickerGreen, pickerBlue;
    private final View pickerPreview;

    public ColorPickerDialog(Context context, int initialColor, OnColorPickedListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Views are set up here rather than in onCreate so they exist before show().
        setContentView(R.layout.color_picker_dialog);
        pickerPreview = findViewById(R.id.pickerPreview);
        pickerRed = findViewById(R.id.pickerRed);
        pickerGreen = findViewById(R.id.pickerGreen);
        pickerBlue = findViewById(R.id.pickerBlue);
        // Callers pass 0 when nothing is selected; its alpha is dropped, so it starts at black.
        pickerRed.setProgress(Color.red(initialColor));
        pickerGreen.setProgress(Color.green(initialColor));
        pickerBlue.setProgress(Color.blue(initialColor));
        // The bar listener is attached only after the initial setProgress calls, so nothing else
        // paints the first preview.
        pickerPreview.setBackgroundColor(pickedColor());

        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                pickerPreview.setBackgroundColor(pickedColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // One listener serves all three bars, because every change repaints the preview from all
        // three at once.
        pickerRed.setOnSeekBarChangeListener(barListener);
        pickerGreen.setOnSeekBarChangeListener(barListener);
        pickerBlue.setOnSeekBarChangeListener(barListener);

        findViewById(R.id.pickerOk).setOnClickListener(view -> {
            // The listener is called before the dialog closes. It is reached only through OK, so
            // Cancel never calls it.
            listener.onColorPicked(pickedColor());
            dismiss();
        });
        findViewById(R.id.pickerCancel).setOnClickListener(view -> dismiss());
    }

    /**
     * Color.rgb fixes alpha at 255, so the result is always opaque. For example, bars at 0, 0 and
     * 255 give Color.BLUE.
     */
    private int pickedColor() {
        return Color.rgb(pickerRed.getProgress(), pickerGreen.getProgress(), pickerBlue.getProgress());
    }
}
