/*
 * Callback that receives the drawable resource id of a tapped sticker thumbnail.
 */
package com.tallelor.panaflex.urdu.banner.maker.sticker;

public interface StickerClickListener
{
    void clickOnLogoImage(int res);
}
