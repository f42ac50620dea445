/*
 * Callback that receives a font name string when a font item is chosen.
 */
package com.tallelor.panaflex.urdu.banner.maker.fontadapter;

public interface FontClickListener {

    void clickOnFont(String fontName);
}
