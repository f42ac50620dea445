/*
 * Lists 120 fixed drawable frames in a RecyclerView, each loaded with Glide into a square cell
 * whose side is the screen width passed in. A tap passes the tapped frame's drawable resource id,
 * not its position, to the FlexClickListener. Both the holder and the Glide request use that width
 * for both sides, so the cell and the loaded image match in size.
 */
package com.tallelor.panaflex.urdu.banner.maker.flex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallelor.panaflex.urdu.banner.maker.R;
import com.tallelor.panaflex.urdu.banner.maker.listener.FlexClickListener;

public class FlexAdapter extends RecyclerView.Adapter<FlexViewHolder> {
    private final FlexClickListener frameClickListener;
    /**
     * Used as the Glide context for every bind.
     */
    private final Context mContext;
    /**
     * Pixel width passed by the caller, which sets both sides of each cell and of each loaded
     * image.
     */
    private final int screenWidth;
    private final int screenHeight;
    /**
     * Drawable ids in display order, where the index is the adapter position, and getItemCount
     * returns this array's length, 120.
     */
    private final int[] frames = {
            R.drawable.flxs_1,
            R.drawable.flxs_2,
            R.drawable.flxs_3,
            R.drawable.flxs_4,
            R.drawable.flxs_5,
            R.drawable.flxs_6,
            R.drawable.flxs_7,
            R.drawable.flxs_8,
            R.drawable.flxs_9,
            R.drawable.flxs_10,
            R.drawable.flxs_11,
            R.drawable.flxs_12,
            R.drawable.flxs_13,
            R.drawable.flxs_14,
            R.drawable.flxs_15,
            R.drawable.flxs_16,
            R.drawable.flxs_17,
            R.drawable.flxs_18,
            R.drawable.flxs_19,
            R.drawable.flxs_20,
            R.drawable.flxs_21,
            R.drawable.flxs_22,
            R.drawable.flxs_23,
            R.drawable.flxs_24,
            R.drawable.flxs_25,
            R.drawable.flxs_26,
            R.drawable.flxs_27,
            R.drawable.flxs_28,
            R.drawable.flxs_29,
            R.drawable.flxs_30,
            R.drawable.flxs_31,
            R.drawable.flxs_32,
            R.drawable.flxs_33,
            R.drawable.flxs_34,
            R.drawable.flxs_35,
            R.drawable.flxs_36,
            R.drawable.flxs_37,
            R.drawable.flxs_38,
            R.drawable.flxs_39,
            R.drawable.flxs_40,
            R.drawable.flxs_41,
            R.drawable.flxs_42,
            R.drawable.flxs_43,
            R.drawable.flxs_44,
            R.drawable.flxs_45,
            R.drawable.flxs_46,
            R.drawable.flxs_47,
            R.drawable.flxs_48,
            R.drawable.flxs_49,
            R.drawable.flxs_50,
            R.drawable.flxs_51,
            R.drawable.flxs_52,
            R.drawable.flxs_53,
            R.drawable.flxs_54,
            R.drawable.flxs_55,
            R.drawable.flxs_56,
            R.drawable.flxs_57,
            R.drawable.flxs_58,
            R.drawable.flxs_59,
            R.drawable.flxs_60,
            R.drawable.flxs_61,
            R.drawable.flxs_62,
            R.drawable.flxs_63,
            R.drawable.flxs_64,
            R.drawable.flxs_65,
            R.drawable.flxs_66,
            R.drawable.flxs_67,
            R.drawable.flxs_68,
            R.drawable.flxs_69,
            R.drawable.flxs_70,
            R.drawable.flxs_71,
            R.drawable.flxs_72,
            R.drawable.flxs_73,
            R.drawable.flxs_74,
            R.drawable.flxs_75,
            R.drawable.flxs_76,
            R.drawable.flxs_77,
            R.drawable.flxs_78,
            R.drawable.flxs_79,
            R.drawable.flxs_80,
            R.drawable.flxs_81,
            R.drawable.flxs_82,
            R.drawable.flxs_83,
            R.drawable.flxs_84,
            R.drawable.flxs_85,
            R.drawable.flxs_86,
            R.drawable.flxs_87,
            R.drawable.flxs_88,
            R.drawable.flxs_89,

            R.drawable.flxs_90,
            R.drawable.flxs_91,
            R.drawable.flxs_92,
            R.drawable.flxs_93,
            R.drawable.flxs_94,
            R.drawable.flxs_95,
            R.drawable.flxs_96,
            R.drawable.flxs_97,
            R.drawable.flxs_98,
            R.drawable.flxs_99,
            R.drawable.flxs_100,
            R.drawable.flxs_101,
            R.drawable.flxs_102,
            R.drawable.flxs_103,
            R.drawable.flxs_104,
            R.drawable.flxs_105,
            R.drawable.flxs_106,
            R.drawable.flxs_107,
            R.drawable.flxs_108,
            R.drawable.flxs_109,
            R.drawable.flxs_110,
            R.drawable.flxs_111,
            R.drawable.flxs_112,
            R.drawable.flxs_113,
            R.drawable.flxs_114,
            R.drawable.flxs_115,
            R.drawable.flxs_116,
            R.drawable.flxs_117,
            R.drawable.flxs_118,
            R.drawable.flxs_119,
            R.drawable.flxs_120
    };

    /**
     * Only stores its arguments, and no drawables are loaded until items are bound.
     */
    public FlexAdapter(Context context, int screenWidth, int screenHeight, FlexClickListener frameClickListener) {
        this.mContext = context;
        this.frameClickListener = frameClickListener;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public FlexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each holder adds its own ImageView, width by width, into the inflated layout, so every
        // cell is square: for example, a width of 1080 gives 1080 by 1080 cells.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.galleryadapter, parent, false);
        return new FlexViewHolder(view, parent.getContext(), screenWidth, screenWidth);
    }

    @Override
    public void onBindViewHolder(FlexViewHolder holder, int position) {

        // override makes Glide size the image for a screenWidth by screenWidth target instead of
        // waiting for the view's measured size.
        Glide.with(mContext).load(frames[position]).override(screenWidth, screenWidth).into(holder.flexImage);
        // The position goes into the tag and is read when the item is clicked, since a recycled
        // holder is later rebound to another position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(view -> {
            int tag = (int) view.getTag();
            // Tag 0 maps to frames[0], R.drawable.flxs_1, so the listener receives that resource
            // id.
            frameClickListener.frameImageClick(frames[tag]);

        });
    }

    @Override
    public int getItemCount() {
        // Keeps positions within the bounds of the frames array.
        return frames.length;
    }
}
