/*
 * Row holder for the color panel that finds its swatch image view once, at construction; the
 * adapter sets that view's background for each position.
 */
package com.tallelor.panaflex.urdu.banner.maker.horizontaladapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallelor.panaflex.urdu.banner.maker.R;

public class HorizontalColorPanelViewHolder extends RecyclerView.ViewHolder {


    ImageView horizontalColorPanelImageView;

    public HorizontalColorPanelViewHolder(View itemView) {
        super(itemView);

        horizontalColorPanelImageView = itemView.findViewById(R.id.horizontalColorPanelImageView);
    }
}
