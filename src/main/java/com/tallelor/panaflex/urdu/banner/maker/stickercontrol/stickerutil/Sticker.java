/*
 * Abstract RelativeLayout-based sticker view; subclasses decide how to show or hide their controls
 * and how to lock, unlock and report lock state.
 */
package com.tallelor.panaflex.urdu.banner.maker.stickercontrol.stickerutil;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class Sticker extends RelativeLayout {

    public Sticker(Context context) {
        super(context);
    }

    public abstract void setControlsVisibility(boolean visible);

    public abstract void lock();

    public abstract void unlock();

    public abstract boolean isLocked();
}
