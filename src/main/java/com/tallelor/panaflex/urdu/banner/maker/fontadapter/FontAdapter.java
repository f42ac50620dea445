package com.tallelor.panaflex.urdu.banner.maker.fontadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tallelor.panaflex.urdu.banner.maker.R;

/**
 * List of fonts, each row a preview image; a tap reports the font's file name under assets/fonts.
 */
public class FontAdapter extends RecyclerView.Adapter<FontViewHolder> {
    /**
     * This listener receives only the file name, never a Typeface.
     */
    private final FontClickListener fontClickListener;
    /**
     * File names under assets/fonts, in display order; fontPreviews holds the image at the same index.
     */
    private final String[] fontNames = {"font1.ttf", "font2.ttf", "font3.ttf", "font4.ttf"};
    /**
     * Must have the same length as fontNames; the count comes from fontNames, so a shorter array
     * throws while binding.
     */
    private final int[] fontPreviews = {R.drawable.font_preview1, R.drawable.font_preview2,
            R.drawable.font_preview3, R.drawable.font_preview4};

    public FontAdapter(FontClickListener fontClickListener) {
        this.fontClickListener = fontClickListener;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_adapter, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        holder.fontTxtImageView.setImageResource(fontPreviews[position]);
        // The tag holds the bound position, so a recycled row reports its current font.
        holder.itemView.setTag(position);
        // A new click listener replaces the old one on every bind. It reads the tag at click time,
        // not the captured position.
        holder.itemView.setOnClickListener(view -> {
            int tag = (int) view.getTag();
            fontClickListener.clickOnFont(fontNames[tag]);
        });
    }

    @Override
    public int getItemCount() {
        return fontNames.length;
    }
}
