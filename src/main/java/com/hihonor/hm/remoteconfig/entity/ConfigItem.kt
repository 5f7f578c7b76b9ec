/*
 * Models one remote configuration entry and parses it from JSON. parse hands the text to a lazily
 * built Gson that routes ConfigItem through ConfigItemDeserializer. Malformed JSON is logged and
 * turned into an empty ConfigItem instead of being thrown to the caller.
 */
package com.hihonor.hm.remoteconfig.entity

import android.util.Log
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

@Keep
class ConfigItem(
    var key: String = "",
    var value: String = "",
    var groupName: String = ""
) {
    companion object {
        private const val TAG = "ConfigValues"
        class ConfigItemDeserializer : JsonDeserializer<ConfigItem?> {
            override fun deserialize(
                jsonElement: JsonElement?,
                type: Type?,
                jsonDeserializationContext: JsonDeserializationContext?
            ): ConfigItem {
                // A missing element or JSON null yields an empty item rather than null.
                if (jsonElement == null || jsonElement.isJsonNull) {
                    return ConfigItem()
                }
                if (jsonElement.isJsonObject) {
                    val json = jsonElement.asJsonObject
                    // Key and value must both be present as JSON primitives; only groupName is
                    // optional.
                    val key = json.asJsonObject["key"].asJsonPrimitive.asString
                    val value = json.asJsonObject["value"].asJsonPrimitive.asString
                    var groupName = ""
                    // groupName falls back to an empty string when the field is absent or holds
                    // JSON null.
                    if (json.asJsonObject.has("groupName")
                        && !json.asJsonObject["groupName"].isJsonNull
                    ) {
                        groupName = json.asJsonObject["groupName"].asJsonPrimitive.asString
                    }
                    return ConfigItem(key, value, groupName)
                } else {
                    // Arrays and bare primitives at the top level also produce an empty item.
                    return ConfigItem()
                }
            }
        }

        private val gson by lazy {
            Gson().newBuilder()
                .registerTypeAdapter(
                    ConfigItem::class.java,
                    ConfigItemDeserializer()
                )
                .create()
        }

        /**
         * For example, {"key":"a","value":"1"} gives key "a", value "1" and an empty groupName.
         */
        fun parse(responseBody: String): ConfigItem {
            return try {
                gson.fromJson(responseBody, ConfigItem::class.java)
            } catch (e: JsonSyntaxException) {
                Log.e(TAG, "Json parsing exception", e)
                ConfigItem()
            }
        }
    }
}
