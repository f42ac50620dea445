/*
 * Feeds a RecyclerView from a fixed list of 28 drawable resource ids, one square thumbnail per
 * item. Each view holder is built with the screen width as both sides, and Glide decodes the
 * drawable at that size. A tap reports the drawable id, not the position, to the
 * StickerClickListener given at construction.
 */
package com.tallelor.panaflex.urdu.banner.maker.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tallelor.panaflex.urdu.banner.maker.R;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapterViewHolder>
{
    private Context context;
    private StickerClickListener logoClickListener;

    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Array order is adapter order: position n shows and reports stickers[n], and the array length
     * is the item count.
     */
    private int[] stickers={R.drawable.rbns_1, R.drawable.rbns_2, R.drawable.rbns_3, R.drawable.rbns_4, R.drawable.rbns_5, R.drawable.rbns_6
            , R.drawable.rbns_7, R.drawable.rbns_8, R.drawable.rbns_9, R.drawable.rbns_10, R.drawable.rbns_11, R.drawable.rbns_12
            , R.drawable.rbns_13, R.drawable.rbns_14, R.drawable.rbns_15, R.drawable.rbns_16, R.drawable.rbns_17
            , R.drawable.rbns_18, R.drawable.rbns_19, R.drawable.rbns_20, R.drawable.rbns_21, R.drawable.rbns_22, R.drawable.rbns_23, R.drawable.rbns_24,
            R.drawable.rbns_25, R.drawable.rbns_26, R.drawable.rbns_27, R.drawable.rbns_28};


    public StickerAdapter(Context context, int screenWidth, int screenHeight, StickerClickListener logoClickListener)
    {
        this.context=context;
        this.logoClickListener=logoClickListener;
        this.screenWidth=screenWidth;
        this.screenHeight=screenHeight;
    }

    @NonNull
    @Override
    public StickerAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int pos) {

        View itemView= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.galleryadapter, viewGroup, false);
        // thumbnails are square, sized by the screen width
        return new StickerAdapterViewHolder(itemView, viewGroup.getContext(), screenWidth, screenWidth);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerAdapterViewHolder stickerAdapterViewHolder, int pos) {

        // override makes Glide decode at screenWidth by screenWidth, matching the square ImageView
        // the holder built, so large drawables are not loaded at full size.
        Glide.with(context)
                .load(stickers[pos]).
                        override(screenWidth, screenWidth)
                .into(stickerAdapterViewHolder.logoImageView);

        // The position is stored as a tag so the click lambda reads the item it belongs to;
        // because the tag and listener are reset on every bind, a recycled view reports its
        // current item, not an old one.
        stickerAdapterViewHolder.itemView.setTag(pos);
        stickerAdapterViewHolder.itemView.setOnClickListener(v -> {

            int position=(Integer)v.getTag();
            // The listener gets the resource id: tapping position 0 passes R.drawable.rbns_1.
            logoClickListener.clickOnLogoImage(stickers[position]);

        });
    }

    @Override
    public int getItemCount() {
        return stickers.length;
    }
}
