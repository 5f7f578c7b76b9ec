/*
 * Attaches a blur pattern to a content view, choosing the pattern helper's binding method by the
 * view's concrete type; null arguments are logged and ignored.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurBasePattern;
import com.hihonor.uikit.hnblurbasepattern.widget.HnPatternHelper;

public final class BlurUtils {
    @NotNull
    public static final String TAG = "BlurUtils";
    @NotNull
    public static final BlurUtils INSTANCE = new BlurUtils();

    public final void bindPattern(@Nullable HnBlurBasePattern pattern, @Nullable View content) {
        if (pattern == null || content == null) {
            Logger2.r(TAG, "root or content is null");
            return;
        }
        // Branches are tested in order, so a view matching several types uses the first one, and
        // any view not listed falls back to bindNormalView.
        if (content instanceof NestedScrollView) {
            HnPatternHelper.bindNestedScrollView((NestedScrollView) content, pattern);
        } else if (content instanceof ScrollView) {
            HnPatternHelper.bindScrollView((ScrollView) content, pattern);
        } else if (content instanceof ListView) {
            // Only ListView instances reach here, though the helper accepts any AbsListView; a
            // GridView falls through to the normal binding.
            HnPatternHelper.bindListView((AbsListView) content, pattern);
        } else if (content instanceof RecyclerView) {
            // The RecyclerView is passed uncast, as a plain View.
            HnPatternHelper.bindRecyclerView(content, pattern);
        } else if (content instanceof WebView) {
            HnPatternHelper.bindWebView((WebView) content, pattern);
        } else {
            HnPatternHelper.bindNormalView(content, pattern);
        }
    }
}
