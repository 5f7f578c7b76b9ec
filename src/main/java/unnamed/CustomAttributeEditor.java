/*
 * Inserts or updates an entry in a list of maps that each hold "key" and "value" entries. The
 * first map whose "key" matches is copied and given the new value. Every matching map is then
 * removed and the copy is appended, so duplicates collapse into one and the entry moves to the
 * end. With no match, a new two-entry map is appended.
 */
package unnamed;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CustomAttributeEditor {
    @NotNull
    public static final CustomAttributeEditor INSTANCE = new CustomAttributeEditor();

    public final void upsertAttribute(@NotNull List<Map<String, String>> customAttributes, @NotNull final String key, @NotNull String value) {
        Object obj;
        Intrinsics.checkNotNullParameter(customAttributes, "customAttributes");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        Iterator it = customAttributes.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            Map map = (Map) obj;
            if (Intrinsics.areEqual(map.get("key"), key)) {
                break;
            }
        }
        Map map2 = (Map) obj;
        // The copy keeps any extra fields of the first match; the list is only changed after the
        // search has finished.
        Map mutableCopy = map2 == null ? null : MapsKt.toMutableMap(map2);
        if (mutableCopy != null) {
            mutableCopy.put("value", value);
            // Example: for [{key:a},{key:b},{key:a}], upserting a with value v gives
            // [{key:b},{key:a,value:v}].
            customAttributes.removeIf(attribute -> matchesKey(key, attribute));
            customAttributes.add(mutableCopy);
        } else {
            Map<String, String> newAttribute = new LinkedHashMap<>();
            newAttribute.put("key", key);
            newAttribute.put("value", value);
            customAttributes.add(newAttribute);
        }
    }

    public static final boolean matchesKey(String key, Map attribute) {
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(attribute, "it");
        return Intrinsics.areEqual(attribute.get("key"), key);
    }
}
