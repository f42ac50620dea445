/*
 * Holds one grid cell: an ImageView is created in code, stretched with FIT_XY, and added to the
 * inflated galleryLayout at the width and height passed in.
 */
package com.tallelor.panaflex.urdu.banner.maker.sticker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallelor.panaflex.urdu.banner.maker.R;

public class StickerAdapterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so StickerAdapter can load images into it directly; it exists only after the
     * constructor has run.
     */
    ImageView logoImageView;
    public StickerAdapterViewHolder(@NonNull View itemView, Context context, int width, int height) {
        super(itemView);

        LinearLayout galleryLayout = itemView.findViewById(R.id.galleryLayout);

        logoImageView = new ImageView(context);

        logoImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width, height);

        galleryLayout.addView(logoImageView, layoutParams);

    }

}
