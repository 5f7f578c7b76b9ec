package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an icon from its URL off the main thread and sets it on the view, scaled down to the
 * view's size when that is known.
 */
public final class ImageLoader {
    public static final String TAG = "ImageLoader";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ImageLoader() {
    }

    public static void loadImage(ImageView view, String url, int width, int height) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        view.setTag(url);
        WeakReference<ImageView> ref = new WeakReference<>(view);
        AsyncExecutor.execute(() -> {
            Bitmap bitmap = fetch(url, width, height);
            if (bitmap == null) {
                return;
            }
            DisplayUtils.runOnMainThread(() -> {
                ImageView target = ref.get();
                if (target != null && url.equals(target.getTag())) {
                    target.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap fetch(String url, int width, int height) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            try (InputStream in = response.body().byteStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null && width > 0 && height > 0) {
                    return Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                return bitmap;
            }
        } catch (Exception e) {
            Logger2.warn(TAG, "load " + url + " failed: " + e.getMessage());
            return null;
        }
    }
}
