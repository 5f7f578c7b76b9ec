/*
 * Looks up a string value by key in an XML file bundled in the app's assets. getRemoteConfigValue
 * opens the asset and sets up a pull parser with namespace processing off. It hands the parser to
 * findStringValue, which scans for the first string element whose name attribute equals the key.
 */
package unnamed;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfigReader {
    @NotNull
    public static final RemoteConfigReader INSTANCE = new RemoteConfigReader();

    @NotNull
    public final String getRemoteConfigValue(@NotNull Context context, @NotNull String key) {
        String result = null;

        try {
            InputStream inputStream = context.getAssets().open("hihonor/remoteconfig_urls.xml");
            Throwable cause = null;

            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                parser.setInput(inputStream, null);
                // closeFinally closes the stream after parsing. If parsing threw, a failure during
                // close is attached to that error rather than replacing it.
                result = INSTANCE.findStringValue(parser, key);
            } catch (Throwable e) {
                cause = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(inputStream, cause);
            }
        } catch (XmlPullParserException e) {
            Log.e("RemoteConfigManager", "Error parsing XML", e);
        } catch (IOException e) {
            Log.e("RemoteConfigManager", "Error reading XML file", e);
        }

        // A missing key, or a caught parse or read error, yields an empty string, never null.
        return result != null ? result : "";
    }

    public final String findStringValue(XmlPullParser parser, String key) throws XmlPullParserException, IOException {
        // Event 1 is END_DOCUMENT and 2 is START_TAG. For <string name="k">v</string> and key "k",
        // nextText returns "v". Reaching the end returns null.
        for(int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
            if (eventType == 2 && Intrinsics.areEqual("string", parser.getName())) {
                String name = parser.getAttributeValue(null, "name");
                if (Intrinsics.areEqual(name, key)) {
                    return parser.nextText();
                }
            }
        }

        return null;
    }
}
