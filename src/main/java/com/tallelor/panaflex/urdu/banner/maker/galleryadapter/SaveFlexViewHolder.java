/*
 * Holds one gallery row: it finds the row's LinearLayout and adds a new ImageView to it in code,
 * sized to the width and height the adapter passes in.
 */
package com.tallelor.panaflex.urdu.banner.maker.galleryadapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tallelor.panaflex.urdu.banner.maker.R;

public class SaveFlexViewHolder extends RecyclerView.ViewHolder {

    LinearLayout layout;
    ImageView frameImageView;

    public SaveFlexViewHolder(View itemView, Context context, int screenWidth, int screenHeight) {
        super(itemView);

        layout = itemView.findViewById(R.id.galleryLayout);


        frameImageView = new ImageView(context);


        // FIT_XY stretches the loaded image to fill the fixed box, ignoring its aspect ratio.
        frameImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenHeight);

        layout.addView(frameImageView, layoutParams);
    }
}
