/*
 * Supplies a horizontal RecyclerView with a fixed set of swatch drawables and forwards a tapped
 * swatch's position to a click listener. A shared last-reported position filters taps, so a repeat
 * tap on the swatch just reported is dropped. Building an adapter or calling clearLastPosition
 * resets this filter.
 */
package com.tallelor.panaflex.urdu.banner.maker.horizontaladapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tallelor.panaflex.urdu.banner.maker.R;
import com.tallelor.panaflex.urdu.banner.maker.listener.FlexClickListener;

public class HorizontalColorPanelAdapter extends RecyclerView.Adapter<HorizontalColorPanelViewHolder> {

    /**
     * Static, so the last picked swatch is shared by every adapter instance. A new panel and a
     * newly selected sticker start with none, so their first tap on any swatch is applied.
     */
    private static int lastPositionColor = -1;
    private FlexClickListener imageClickListener;
    private Integer[] colorPanelThumbnail;

    public HorizontalColorPanelAdapter(FlexClickListener imageClickListener) {

        // Array order sets the reported position, so position 0 is cl1 and position 27 is cl28.
        // getItemCount returns this length, 28.
        colorPanelThumbnail = new Integer[]{
                R.drawable.cl1,
                R.drawable.cl2,
                R.drawable.cl3,
                R.drawable.cl4,

                R.drawable.cl5,
                R.drawable.cl6,
                R.drawable.cl7,
                R.drawable.cl8,

                R.drawable.cl9,
                R.drawable.cl10,
                R.drawable.cl11,
                R.drawable.cl12,

                R.drawable.cl13,
                R.drawable.cl14,
                R.drawable.cl15,
                R.drawable.cl16,

                R.drawable.cl17,
                R.drawable.cl18,
                R.drawable.cl19,
                R.drawable.cl20,

                R.drawable.cl21,
                R.drawable.cl22,
                R.drawable.cl23,
                R.drawable.cl24,

                R.drawable.cl25,
                R.drawable.cl26,
                R.drawable.cl27,
                R.drawable.cl28,
        };
        this.imageClickListener = imageClickListener;
        // Clears any value left by an earlier instance, since the field is static.
        clearLastPosition();

    }

    /**
     * Can be called from outside without an instance; -1 matches no swatch index, so the next tap
     * is always reported.
     */
    public static void clearLastPosition() {
        lastPositionColor = -1;
    }

    @Override
    public HorizontalColorPanelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_color_panel_adapter, parent, false);
        return new HorizontalColorPanelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HorizontalColorPanelViewHolder holder, int position) {


        holder.horizontalColorPanelImageView.setBackgroundResource(colorPanelThumbnail[position]);

        // The tag holds the bound position, so the click lambda reads the row's latest binding
        // after recycling.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(v -> {

            int tag = (int) v.getTag();
            // Example: tapping swatch 5 reports 5 and stores it, and a second tap on 5 is ignored.
            // Tapping 3 then reports 3, after which 5 is reported again.
            if (lastPositionColor != tag) {
                imageClickListener.frameImageClick(tag);
                lastPositionColor = tag;
            }
        });

    }

    @Override
    public int getItemCount() {
        return colorPanelThumbnail.length;
    }
}
