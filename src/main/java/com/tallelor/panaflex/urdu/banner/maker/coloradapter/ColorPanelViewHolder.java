/*
 * Holds the swatch ImageView from each inflated color item so the adapter can set its background
 * without looking it up on every bind.
 */
package com.tallelor.panaflex.urdu.banner.maker.coloradapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallelor.panaflex.urdu.banner.maker.R;

public class ColorPanelViewHolder extends RecyclerView.ViewHolder {

    ImageView colorPanelImageView;

    public ColorPanelViewHolder(View itemView) {
        super(itemView);
        colorPanelImageView = itemView.findViewById(R.id.colorPanelImageView);
    }

}
