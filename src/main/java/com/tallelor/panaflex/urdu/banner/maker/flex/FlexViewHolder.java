/*
 * Builds each gallery cell's ImageView in code, at the size the adapter gives, inside the inflated
 * galleryLayout.
 */
package com.tallelor.panaflex.urdu.banner.maker.flex;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tallelor.panaflex.urdu.banner.maker.R;

public class FlexViewHolder extends RecyclerView.ViewHolder {
    ImageView flexImage;

    public FlexViewHolder(View itemView, Context context, int width, int height) {
        super(itemView);

        LinearLayout galleryLayout = itemView.findViewById(R.id.galleryLayout);
        // The image view is created per holder and added once, so a rebind only replaces its
        // drawable. FIT_XY stretches the picture to fill the width by height box, ignoring its
        // aspect ratio.
        flexImage = new ImageView(context);
        flexImage.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams galleryLayoutParam = new LinearLayout.LayoutParams(width, height);
        galleryLayout.addView(flexImage, galleryLayoutParam);

    }

}
