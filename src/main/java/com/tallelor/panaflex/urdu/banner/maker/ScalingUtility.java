/*
 * Declares only a nested enum with the two constants CROP and FIT.
 */
package com.tallelor.panaflex.urdu.banner.maker;

public class ScalingUtility {

    public enum ScalingLogic {
        CROP, FIT
    }
}
