/*
 * Averages an array of colour ints channel by channel.
 */
package unnamed;

import android.graphics.Color;

public class ColorUtils {

    public static final String TAG = "Utils";


    /**
     * 求平均色。
     * @param pixels 色値。
     * @return 平均色。
     */
    public static int averageColor(int[] pixels) {
        // Indices 0 to 3 hold red, green, blue and alpha sums; integer division truncates, so red
        // values 10 and 11 average to 10. pixels must not be empty, since each sum is divided by
        // its length.
        int[] sums = new int[4];
        for (int pixel : pixels) {
            sums[0] += Color.red(pixel);
            sums[1] += Color.green(pixel);
            sums[2] += Color.blue(pixel);
            sums[3] += Color.alpha(pixel);
        }
        sums[0] /= pixels.length;
        sums[1] /= pixels.length;
        sums[2] /= pixels.length;
        sums[3] /= pixels.length;
        return Color.argb(sums[3], sums[0], sums[1], sums[2]);
    }
}
