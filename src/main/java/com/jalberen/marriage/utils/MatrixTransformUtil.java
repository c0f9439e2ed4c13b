/*
 * Converts an android.graphics.Matrix to a six-number text and back. The translation is kept in dp
 * so the text can be restored on a screen of another density.
 */
package com.jalberen.marriage.utils;

import android.content.Context;
import android.graphics.Matrix;

public class MatrixTransformUtil {
    /**
     * Matrix转String
     *
     * @param context
     * @param matrix
     * @return
     */
    public static String matrixToString(Context context, Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);

        // The order is scaleX, skewY, skewX, scaleY, translateX, translateY, taken from the 3x3
        // row-major values. Only the two translations go through px2dip.
        return "[" + values[0] + "," + values[3] + "," + values[1] + "," + values[4]
                + "," + DisplayUtil.px2dip(context, values[2]) + "," + DisplayUtil.px2dip(context, values[5]) + "]";
    }

    /**
     * String转Matrix的values
     *
     * @param context
     * @param s
     * @return
     */
    public static float[] stringToMatrix(Context context, String s) {

        float[] values = new float[9];
        String[] vs = s.replace("[", "").replace("]", "").split(",");
//        values[0] 表示x轴水平缩放尺度，
//        values[4] 表示y轴水平缩放尺度，
//        values[2] 表示x轴的偏移值，
//        values[5] 表示y轴的偏移值
        values[0] = Float.parseFloat(vs[0]);
        // Reverses the order used by matrixToString. A string with fewer than six comma-separated
        // parts throws ArrayIndexOutOfBoundsException.
        values[1] = Float.parseFloat(vs[2]);
        values[2] = DisplayUtil.dip2px(context, Float.parseFloat(vs[4]));
        values[3] = Float.parseFloat(vs[1]);
        values[4] = Float.parseFloat(vs[3]);
        values[5] = DisplayUtil.dip2px(context, Float.parseFloat(vs[5]));
        // The perspective row is reset to 0, 0, 1, so any perspective in the saved matrix is not
        // restored.
        values[6] = 0.0f;
        values[7] = 0.0f;
        values[8] = 1.0f;
        return values;
    }


}
