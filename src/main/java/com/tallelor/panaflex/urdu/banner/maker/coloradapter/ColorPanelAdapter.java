/*
 * Supplies a fixed list of 30 drawable swatches to a RecyclerView and reports taps to a
 * FlexClickListener by position index. A static last-position field, reset whenever an adapter is
 * built, drops repeat taps on the same entry.
 */
package com.tallelor.panaflex.urdu.banner.maker.coloradapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tallelor.panaflex.urdu.banner.maker.R;
import com.tallelor.panaflex.urdu.banner.maker.listener.FlexClickListener;

public class ColorPanelAdapter extends RecyclerView.Adapter<ColorPanelViewHolder> {
    /**
     * Drawable resource ids in display order, and position 0 is the entry whose repeat taps are
     * always delivered.
     */
    private final Integer[] colorPanelThumbnail;
    private final FlexClickListener imageClickListener;
    /**
     * Static, so the last chosen position is shared by every instance. A new panel and a newly
     * selected sticker start with none, so their first tap on any entry is applied.
     */
    private static int lastPositionColor = -1;

    public static void clearLastPosition() {
        lastPositionColor = -1;
    }



    public ColorPanelAdapter(FlexClickListener imageClickListener) {
        colorPanelThumbnail = new Integer[]{
                R.drawable.color_picker_click,
        R.drawable.cl2_,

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
        clearLastPosition();
    }


    @Override
    public ColorPanelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_txt_panel_adapter, parent, false);
        return new ColorPanelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorPanelViewHolder holder, int position) {
        // The swatch is set as the view's background, not as its image source.
        holder.colorPanelImageView.setBackgroundResource(colorPanelThumbnail[position]);

        // The position is stored in the tag and read at click time, because recycled holders are
        // rebound to other positions.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(view -> {
            int tag = (int) view.getTag();
            // Repeated clicks on the same entry are ignored, except for the first entry
            if (lastPositionColor != tag || tag == 0) {
                // The listener gets the position index, not a drawable id. For example, tapping
                // position 5 twice delivers 5 once, while tapping position 0 twice delivers 0 both
                // times.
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
