/*
 * Reads an animation XML resource with a pull parser to build a SpringInterpolator, or to fetch
 * one float attribute from its springInterpolator tag. Both methods walk parser events until the
 * element they started in closes or the document ends. They skip start tags without attributes and
 * reject any other tag name with a RuntimeException. Parse and I/O errors surface as
 * Resources.NotFoundException, and the parser is closed on every path.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.animation.Interpolator;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InterpolatorUtils {
    public static final String TAG = "InterpolatorUtils";

    public static Interpolator loadSpringInterpolator(Context context, int resId) throws Resources.NotFoundException {
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getAnimation(resId);
            AttributeSet attrs;
            int depth = parser.getDepth();
            while (true) {
                int type = parser.next();
                // The event codes are XmlPullParser constants: 1 is END_DOCUMENT, 2 is START_TAG
                // and 3 is END_TAG. The loop runs until an end tag at or above the starting depth,
                // or the end of the document, and either of those yields null.
                if ((type != 3 || parser.getDepth() > depth) && type != 1) {
                    if (type == 2) {
                        attrs = Xml.asAttributeSet(parser);
                        // A start tag with no attributes is passed over, so the first tag that
                        // carries attributes decides the result.
                        if (attrs.getAttributeCount() == 0) {
                            continue;
                        }
                        String name = parser.getName();
                        if (name.equals("springInterpolator")) {
                            return new SpringInterpolator(attrs);
                        }
                        throw new RuntimeException("Unknown interpolator name: " + parser.getName());
                    }
                } else {
                    return null;
                }
            }
        } catch (XmlPullParserException | IOException ex) {
            throw new Resources.NotFoundException("Can't load loadInterpolator ");
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    public static float getSpringAttributeFloat(Context context, int resId, String name) throws Resources.NotFoundException {
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getAnimation(resId);
            AttributeSet attrs;
            int depth = parser.getDepth();
            while (true) {
                int type = parser.next();
                // Reaching the end of the element or document without a matching attribute returns
                // 0.
                if ((type == 3 && parser.getDepth() <= depth) || type == 1) {
                    return 0;
                }
                if (type == 2) {
                    attrs = Xml.asAttributeSet(parser);
                    if (attrs.getAttributeCount() == 0) {
                        continue;
                    }
                    String tName = parser.getName();
                    if (tName.equals("springInterpolator")) {
                        // If the springInterpolator tag lacks the requested name, the loop goes on
                        // to later tags instead of returning.
                        for (int i = 0; i < attrs.getAttributeCount(); ++i) {
                            if (name.equals(attrs.getAttributeName(i))) {
                                return attrs.getAttributeFloatValue(i, 0);
                            }
                        }
                    } else {
                        throw new RuntimeException("Unknown interpolator name: " + parser.getName());
                    }
                }
            }
        } catch (XmlPullParserException | IOException ex) {
            throw new Resources.NotFoundException("Can't load loadInterpolator ");
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

}
