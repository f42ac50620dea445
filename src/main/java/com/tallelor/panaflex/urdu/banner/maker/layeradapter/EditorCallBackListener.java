/*
 * Callbacks that act on the sticker at a given layer position: visibility, lock state and
 * deletion.
 */
package com.tallelor.panaflex.urdu.banner.maker.layeradapter;

public interface EditorCallBackListener {
    void inVisibleSticker(int pos);
    void visibleSticker(int pos);
    void lockSticker(int pos);
    void unlock(int pos);
    void deleteSticker(int pos);
}
