/*
 * Drag-list row holder that takes its views by child index rather than by id, so the row layout's
 * child order must match these indexes.
 */
package com.tallelor.panaflex.urdu.banner.maker.layeradapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.woxthebox.draglistview.DragItemAdapter;

public class LayerListViewHolder extends DragItemAdapter.ViewHolder {

    ImageView lyrDlt;
    CheckBox lyrShown, lyrLocked;
    ImageView imgView;

    public LayerListViewHolder(View itemView, int handleResId) {
        // The adapter gives child 1, the image view, the handle id, and false means a drag is not
        // started by long press.
        super(itemView, handleResId, false);
        ViewGroup container = (ViewGroup) itemView;
        imgView = (ImageView) container.getChildAt(1);
        lyrDlt = (ImageView) container.getChildAt(4);
        lyrShown = (CheckBox) container.getChildAt(2);
        lyrLocked = (CheckBox) container.getChildAt(3);

    }
}
