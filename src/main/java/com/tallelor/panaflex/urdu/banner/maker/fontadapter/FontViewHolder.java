/*
 * RecyclerView row holder that looks up the row's image view once, when the holder is built, so
 * each bind can reuse it.
 */
package com.tallelor.panaflex.urdu.banner.maker.fontadapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallelor.panaflex.urdu.banner.maker.R;

public class FontViewHolder extends RecyclerView.ViewHolder {


    ImageView fontTxtImageView;

    public FontViewHolder(View itemView) {
        super(itemView);

        fontTxtImageView = itemView.findViewById(R.id.fontTxtImageView);
    }
}
