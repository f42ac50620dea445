/*
 * Callbacks for a sticker being selected or closed, and for zoom steps.
 */
package com.tallelor.panaflex.urdu.banner.maker.stickercontrol.stickerutil;

public interface StickerOperationListener {

    void onStickerSelected(Sticker sticker);

    void onStickerClosed(Sticker sticker);

    void onStickerZoom(int increment);

}
