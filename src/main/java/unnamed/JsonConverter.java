/*
 * Converts objects to and from JSON text, including lists of strings or of a given element class.
 */
package unnamed;

import java.util.ArrayList;

public interface JsonConverter {
    String toJson(Object object);

    <T> T fromJson(String json, Class<T> classOfT);

    ArrayList<String> parseStringList(String json);

    <T> ArrayList<T> fromJsonList(String json, Class<T> classType);

}
