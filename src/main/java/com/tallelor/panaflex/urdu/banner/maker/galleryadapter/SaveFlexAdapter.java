/*
 * Feeds a RecyclerView from a list of image path strings. Each row is inflated from the gallery
 * layout, and its holder adds an image view sized to the given width and height. Binding loads the
 * string at that position with Glide at the same size, and tapping a row reports its position to
 * the click listener.
 */
package com.tallelor.panaflex.urdu.banner.maker.galleryadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallelor.panaflex.urdu.banner.maker.R;
import com.tallelor.panaflex.urdu.banner.maker.listener.FlexClickListener;

import java.util.ArrayList;

public class SaveFlexAdapter extends RecyclerView.Adapter<SaveFlexViewHolder> {

    private final ArrayList<String> photoArr;
    private final FlexClickListener galleryClickListener;
    private final Context context;

    private final int screenWidth;
    private final int screenHeight;

    public SaveFlexAdapter(Context context, ArrayList<String> photoArr, int screenWidth, int screenHeight, FlexClickListener galleryClickListener) {
        this.context = context;
        this.photoArr = photoArr;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.galleryClickListener = galleryClickListener;

    }

    @Override
    public SaveFlexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.galleryadapter, parent, false);
        return new SaveFlexViewHolder(view, parent.getContext(), screenWidth, screenHeight);
    }

    @Override
    public void onBindViewHolder(SaveFlexViewHolder holder, int position) {

        // Glide loads asynchronously, and override() asks for the image decoded at screenWidth by
        // screenHeight, matching the holder's layout params.
        Glide.with(context).load(photoArr.get(position)).override(screenWidth, screenHeight).into(holder.frameImageView);

        // The position is kept as the view tag and read back on click, so a recycled row reports
        // the position it was last bound to.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(v -> {
            int tag = (int) v.getTag();
            galleryClickListener.frameImageClick(tag);
        });

    }

    @Override
    public int getItemCount() {
        return photoArr.size();
    }
}
