/*
 * Mutable static fields shared app-wide; ItemAdapter raises itemClickCount on each row tap.
 */
package com.belvetix.VitaminsWellness.utils;

import android.util.DisplayMetrics;

public class Constant {

    public static DisplayMetrics metrics;
    public static int TEXT_SIZE;
    public static int itemClickCount;
    public static int animationid;

}
