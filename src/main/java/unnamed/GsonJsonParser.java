/*
 * Turns objects into JSON and JSON back into objects, lists and string lists by handing the work
 * to Gson behind the JsonConverter methods. One shared instance comes from the InstanceHolder
 * nested class, and its Gson object is made on the first getGson call and reused after that. No
 * failure reaches the caller: toJson, fromJson and parseStringList return null, and fromJsonList
 * returns whatever list it has built so far.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GsonJsonParser implements JsonConverter {
    public static final String TAG = "JsonParser";

    public Gson gson;

    /**
     * INSTANCE is built when Java first initializes this holder class, which happens on the first
     * getInstance call. The constructor is public, so other callers can still make separate
     * parsers with their own Gson.
     */
    public static class InstanceHolder {
        public static final GsonJsonParser INSTANCE = new GsonJsonParser();

        public static GsonJsonParser getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public GsonJsonParser() {
    }

    public static GsonJsonParser getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public String toJson(Object obj) {
        try {
            Gson gson = this.getGson();
            return gson.toJson(obj);
        }
        catch (Throwable err) {
            // Any Throwable ends up here, including the NullPointerException thrown when getGson
            // returned null.
            return null;
        }
    }

    @Override
    public <T> ArrayList<T> fromJsonList(String json, Class<T> clazz) {
        ArrayList<T> arrayList = new ArrayList<>();
        try {
            // The JSON array is read as raw JsonObject elements first, so each element can be
            // mapped on its own and a bad one does not throw away the rest.
            Type type = new TypeToken<ArrayList<JsonObject>>() { }.getType();
            ArrayList<JsonObject> jsonArray = this.getGson().fromJson(json, type);
            if (jsonArray != null && !jsonArray.isEmpty()) {
                for (JsonObject jsonobject : jsonArray) {
                    try {
                        // For "[{..},{..}]" where the second element throws JsonSyntaxException,
                        // that element is logged and skipped, and the result keeps the first.
                        // Elements that map to null are dropped as well.
                        T obj = this.getGson().fromJson(jsonobject, clazz);
                        if (obj != null) {
                            arrayList.add(obj);
                        }
                    }
                    catch (JsonSyntaxException e) {
                        Logger2.error("JsonParser", "gson fromJson error " + e);
                    }
                }
            }
            return arrayList;
        }
        catch (Exception e) {
            // A null or empty input makes Gson return null, so the loop is skipped and an empty
            // list comes back. Other failures also give an empty list, or a partly filled one,
            // rather than null.
            Logger2.error("JsonParser", "jsonToArrayList error " + e);
        }
        return arrayList;
    }

    @Override
    public ArrayList<String> parseStringList(String json) {
        try {
            Type type = new TypeToken<ArrayList<String>>() { }.getType();
            return this.getGson().fromJson(json, type);
        }
        catch (Exception e) {
            Logger2.error("JsonParser", "jsonArrayToArrayList error " + e);
            // Unlike fromJsonList, a failure here returns null, so callers must check for it.
            return null;
        }
    }

    @Override
    public <T> T fromJson(String json, Class<T> clazz) {
        try {
            Gson gson = this.getGson();
            return gson.fromJson(json, clazz);
        }
        catch (Throwable err) {
            return null;
        }
    }

    public final Gson getGson() {
        // The check and the assignment are not synchronized. If the Gson constructor throws, gson
        // stays null, the next call tries again, and callers receive null.
        if (this.gson == null) {
            try {
                this.gson = new Gson();
            }
            catch (Throwable err) {
                Logger2.error("JsonParser", "new Gson catch error " + err);
            }
        }
        return this.gson;
    }
}
