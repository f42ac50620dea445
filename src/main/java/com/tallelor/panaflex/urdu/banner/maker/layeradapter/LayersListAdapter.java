/*
 * Backs a draggable layer list in which each row mirrors one added sticker view. Each item pair
 * gives its row a stable id. The view at the same index supplies the thumbnail, and the row's
 * controls report their current position to the EditorCallBackListener.
 */
package com.tallelor.panaflex.urdu.banner.maker.layeradapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tallelor.panaflex.urdu.banner.maker.R;
import com.tallelor.panaflex.urdu.banner.maker.stickercontrol.StickerImageView;
import com.tallelor.panaflex.urdu.banner.maker.stickercontrol.StickerTextView;
import com.tallelor.panaflex.urdu.banner.maker.util.TextDrawable;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

public class LayersListAdapter extends DragItemAdapter<Pair<Long, String>, LayerListViewHolder> {

    /**
     * Both lists are read by the same index, so they must keep the same length and order; the
     * pair's Long is the row's stable id.
     */
    private final ArrayList<Pair<Long, String>> mItemsList;
    private final ArrayList<View> addedViews;
    private EditorCallBackListener itemListener;

    public LayersListAdapter(ArrayList<Pair<Long, String>> mItemsList, ArrayList<View> views) {
        this.mItemsList = mItemsList;
        addedViews = views;
        setItemList(mItemsList);
    }

    /**
     * Must be set before any row control is tapped, since the click handlers call this listener
     * without a null check.
     */
    public void setLayersButtonClickListener(EditorCallBackListener layersCallBacks) {
        itemListener = layersCallBacks;
    }

    @Override
    public long getUniqueItemId(int position) {
        // The drag library needs this id to stay the same for an item as it moves.
        return mItemsList.get(position).first;
    }


    @Override
    public LayerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_list_adapter, parent, false);
        // A fresh id replaces child 1's layout id so the holder can name that view as the drag
        // handle.
        int id = View.generateViewId();
        ((ViewGroup)v).getChildAt(1).setId(id);
        return new LayerListViewHolder(v, id);
    }

    @Override
    public void onBindViewHolder(LayerListViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // Listeners read the row's current position, since a drag moves rows without binding
        // them again.
        holder.lyrLocked.setOnClickListener(v -> {
            if (holder.lyrLocked.isChecked()) {
                itemListener.lockSticker(holder.getBindingAdapterPosition());
            } else {
                if (!holder.lyrLocked.isChecked()) {
                    itemListener.unlock(holder.getBindingAdapterPosition());
                }
            }

        });
        holder.lyrShown.setOnClickListener(v -> {
            // A checked shown box reports inVisibleSticker, and an unchecked one reports
            // visibleSticker.
            if (holder.lyrShown.isChecked()) {
                itemListener.inVisibleSticker(holder.getBindingAdapterPosition());
            } else {
                if (!holder.lyrShown.isChecked()) {
                    itemListener.visibleSticker(holder.getBindingAdapterPosition());
                }
            }

        });
        holder.lyrDlt.setOnClickListener(v -> {
            itemListener.deleteSticker(holder.getBindingAdapterPosition());
        });

        // The thumbnail uses the bind position, unlike the listeners, so it reflects addedViews as
        // ordered at the last bind.
        if (addedViews.get(position) instanceof StickerImageView) {

            // The image sticker's main view must be an ImageView holding a BitmapDrawable for
            // these casts to succeed.
            Bitmap image = ((BitmapDrawable) ((ImageView) ((StickerImageView) addedViews.get(position)).getMainView()).getDrawable()).getBitmap();
            holder.imgView.setImageBitmap(image);
        } else if (addedViews.get(position) instanceof StickerTextView) {

            StickerTextView stickerTextView = (StickerTextView) addedViews.get(position);
            if (stickerTextView != null) {
                String text = stickerTextView.getText();
                TextDrawable drawable;
                // For the text "Sale" the badge shows "Sa"; a one-character text shows that
                // character alone.
                if (text.length() >= 2) {
                    drawable = TextDrawable.builder().buildRound(text.substring(0, 2), Color.DKGRAY);
                } else {
                    drawable = TextDrawable.builder().buildRound("" + text.charAt(0), Color.DKGRAY);
                }
                holder.imgView.setImageDrawable(drawable);
            }

        }

    }
}
