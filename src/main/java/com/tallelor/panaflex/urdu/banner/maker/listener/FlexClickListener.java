/*
 * Callback interface that reports a clicked frame image as a single int.
 */
package com.tallelor.panaflex.urdu.banner.maker.listener;

public interface FlexClickListener
{
    void frameImageClick(int poster);
}
