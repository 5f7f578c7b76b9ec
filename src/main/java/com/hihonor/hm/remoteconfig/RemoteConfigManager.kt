/*
 * Fetches remote configuration from a signed HTTP endpoint, stores the returned items in a local
 * SQLite database, and serves them back by key or group. getInstance creates the single instance
 * and fills the lateinit identity fields. requestConfig then builds the client through
 * createNetworkConfig, which picks requestUrl from environment, and builds a JSON body and signed
 * headers that share one timestamp before posting asynchronously. The response callback decodes
 * the body with custom Gson deserializers, updates the database and the cache markers kept in
 * preferences, and reports to the success or failure listener. Those markers are wiped whenever
 * the process pauses, and fetchConfigSuspend wraps the callback flow in a coroutine under a mutex.
 */
package com.hihonor.hm.remoteconfig

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Build
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.hihonor.framework.network.grs.local.model.CountryCodeBean
import com.hihonor.hm.remoteconfig.entity.ConfigItem
import com.hihonor.hm.remoteconfig.entity.ConfigResponseBody
import com.hihonor.hm.remoteconfig.entity.FailureInfo
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import unnamed.CommonInterceptor
import unnamed.ConfigDatabase
import unnamed.CustomAttributeEditor
import unnamed.DatabaseHelper
import unnamed.LogConfig
import unnamed.LogInterceptor
import unnamed.NetworkConfigBuilder
import unnamed.PreferenceStore
import unnamed.RemoteConfigReader
import unnamed.RequestRecorder
import unnamed.RequestSigner
import unnamed.RetrofitClient

/**
 * The constructor is private, so getInstance is the only way to build one. getInstance must set
 * packageName, country, language, appId, versionName and signatureSecret right after construction,
 * because requests read these lateinit fields and reading one before it is set throws.
 */
class RemoteConfigManager private constructor(private val mContext: Application) {

    private val TAG = "RemoteConfigManager"

    private lateinit var country: String
    private lateinit var language: String
    private val aaid: String
    lateinit var appId: String
    /**
     * Sent in the request body only when greater than zero.
     */
    var version: Int = 0
    private lateinit var versionName: String
    lateinit var signatureSecret: String

    lateinit var packageName: String

    private var uatHost: String
    private var dr1Host: String
    private var dr2Host: String
    private var dr3Host: String
    private var dr4Host: String
    private var path: String

    /**
     * Starts as the UAT URL. createNetworkConfig overwrites it on every request, so requestConfig
     * must call that before building the Request.
     */
    private var requestUrl: String

    /**
     * Read by createNetworkConfig on each request, so changing it takes effect on the next
     * requestConfig call.
     */
    var environment: Environment2 = Environment2.DEFAULT

    private var osVersion: String

    /**
     * Each map becomes one JSON object inside the customAttributes array of the body.
     */
    private val customAttributes: MutableList<Map<String, String>> = mutableListOf()

    /**
     * Compared against the difference of two System.currentTimeMillis values, so it is in
     * milliseconds: 1800000 ms is 30 minutes.
     */
    var cacheMaxAge: Int = 1800000

    /**
     * Opened on first use. The writable handle is then kept for the life of the instance and
     * shared by reads and writes.
     */
    private val databaseLazy = lazy {
        val helper = DatabaseHelper(mContext)
        helper.writableDatabase
    }

    /**
     * These are single shared slots: each withSuccessListener or withFailureListener call replaces
     * the previous listener, which is why fetchConfigSuspend serializes its callers.
     */
    private var successListener: ((List<ConfigItem>) -> Unit)? = null
    private var failureListener: ((FailureInfo) -> Unit)? = null

    /**
     * Held for the whole of a suspended fetch, until a callback resumes the coroutine.
     */
    private val fetchLock = Mutex()

    init {
        uatHost = RemoteConfigReader.INSTANCE.getRemoteConfigValue(mContext, "uat_host")
        dr1Host = RemoteConfigReader.INSTANCE.getRemoteConfigValue(mContext, "dr1_host")
        dr2Host = RemoteConfigReader.INSTANCE.getRemoteConfigValue(mContext, "dr2_host")
        dr3Host = RemoteConfigReader.INSTANCE.getRemoteConfigValue(mContext, "dr3_host")
        dr4Host = RemoteConfigReader.INSTANCE.getRemoteConfigValue(mContext, "dr4_host")
        path = RemoteConfigReader.INSTANCE.getRemoteConfigValue(mContext, "path")
        requestUrl = "$uatHost$path"
        osVersion = "Android${Build.VERSION.RELEASE}"

        // Reads a stored id or generates a new one, then writes it back, so the same aaid is sent
        // on every later launch.
        aaid = PreferenceStore.getString(mContext, "aaid", null) ?: RequestSigner.generateId()
        PreferenceStore.putString(mContext, "aaid", aaid)

        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        observeAppLifecycle(lifecycle)
    }

    fun createNetworkConfig(): RetrofitClient {
        val httpBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        val defaultNetworkConfig = NetworkConfigBuilder(mContext)
        defaultNetworkConfig.setHttpBuilder(httpBuilder)
        // The builder gets uatHost in every environment. The actual target is requestUrl, which is
        // placed on each Request.
        defaultNetworkConfig.setHost(uatHost)

        var showLog = false
        // Example: PRD and DEFAULT both resolve to dr1Host plus path and turn on the log
        // interceptor, while PRD_DR1 resolves to the same URL without logging.
        requestUrl = when (environment) {
            Environment2.UAT -> "$uatHost$path"
            Environment2.PRD -> {
                showLog = true
                "$dr1Host$path"
            }
            Environment2.PRD_DR1 -> "$dr1Host$path"
            Environment2.PRD_DR2 -> "$dr2Host$path"
            Environment2.PRD_DR3 -> "$dr3Host$path"
            Environment2.PRD_DR4 -> "$dr4Host$path"
            Environment2.DEFAULT -> {
                showLog = true
                "${dr1Host}${path}"
            }
        }
        if (showLog) {
            val logConfig = LogConfig().configure(
                requestUrl, "com.hihonor.hm.remoteConfig", "REMOTECONFIG"
            )
            defaultNetworkConfig.addInterceptor(LogInterceptor(mContext, logConfig))
        }

        defaultNetworkConfig.addInterceptor(CommonInterceptor(mContext))
        return defaultNetworkConfig.build()
    }

    /**
     * Has no body, so the request and response dumps passed to it are discarded.
     */
    private fun logDebug(message: String) {
        // Debug logging is disabled
    }

    private fun logError(message: String) {
        Log.e(TAG, message)
    }

    /**
     * Observe the application lifecycle: clear cache parameters when the app is paused.
     *
     * @param lifecycle The ProcessLifecycleOwner lifecycle
     */
    private fun observeAppLifecycle(lifecycle: Lifecycle) {
        // Lifecycle observers have to be registered on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    super.onStop(owner)
                    Log.d(TAG, "Application onPause: clear cache params")
                    // Removing the parameter hash makes the next isParamsUnchanged return false,
                    // so the first request after the pause never sends cacheVersion.
                    clearCachedParams()
                }
            })
        }
    }

    /**
     * currentTimestamp must be the same value later passed to buildHeaders, because it is sent
     * both as dateTime here and as the signed timestamp header.
     */
    private fun buildRequestBody(currentTimestamp: String): String {
        val jsonObject = JSONObject().apply {
            put("aaid", aaid)
            put("osVersion", osVersion)
            put("country", country)
            put("language", language)
            put("versionName", versionName)

            if (version > 0) {
                put("version", version)
            }

            put("customAttributes", JSONArray().apply {
                customAttributes.forEach { attr ->
                    put(JSONObject().apply {
                        attr.forEach { (key, value) ->
                            put(key, value)
                        }
                    })
                }
            })

            // Written only after a successful response. If none has been recorded, the value is
            // null and the cache counts as stale.
            val lastRequestTimestamp: String? =
                PreferenceStore.getString(mContext, "last-request-timestamp", null)
            // The hash is taken before cacheVersion and dateTime are added, so it covers only
            // fields that stay equal between calls. The call also stores the new hash whenever it
            // differs.
            val isRequestParam = isParamsUnchanged(toString())
            // Example: parameters match the last request, the last response was 600000 ms ago, and
            // the stored cacheVersion is 5. Since 600000 < 1800000, cacheVersion 5 is sent. With
            // no stored version, getCacheVersion returns -1 and nothing is added.
            if (isRequestParam && isCacheFresh(lastRequestTimestamp, currentTimestamp)
                && getCacheVersion() > 0
            ) {
                // Params unchanged and cache still fresh: send the cached config version
                put("cacheVersion", getCacheVersion())
            }

            put("dateTime", currentTimestamp)
        }


        return jsonObject.toString()
    }

    /**
     * The signature covers path, an empty string, the exact body text, appId, secret and
     * timestamp. The same bodyJson string must therefore be posted unchanged, with the same
     * timestamp used for the body.
     */
    fun buildHeaders(body: String, currentTimestamp: String): Headers {
        return Headers.Builder()
            .add("appId", appId)
            .add(
                "signature", RequestSigner.sign(
                    path, "", body, appId, signatureSecret, currentTimestamp
                )
            )
            .add("timestamp", currentTimestamp)
            .add("packageName", packageName)
            .add("sdkName", "remote-config-sdk")
            .add("sdkVersion", "100000000000")
            .add("sdkPlatform", "Android")
            .add("sdkPlatformVersion", Build.VERSION.SDK_INT.toString())
            .add("Content-Type", "application/json")
            .build()
    }

    private fun getSqLiteDatabase(): SQLiteDatabase = databaseLazy.value

    /**
     * Returns whatever ConfigDatabase finds for this package and key, or null when SQLite throws.
     */
    fun getConfigValue(key: String): String? {
        return try {
            ConfigDatabase.getValue(getSqLiteDatabase(), packageName, key)
        } catch (e: SQLiteException) {
            logError("Error get config value for key $key: $e")
            null
        }
    }

    /**
     * Turns the service's JSON envelope into a ConfigResponseBody, tolerating a missing message,
     * version or data field.
     */
    class ConfigResponseDeserializer : JsonDeserializer<ConfigResponseBody> {

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): ConfigResponseBody {
            val json = json as JsonObject
            // code is read without a null check, so the envelope must carry it.
            val code = json.get("code").asInt
            val statusMessage = json.get("msg")?.takeUnless { it.isJsonNull }?.asString ?: ""
            // Three cases: an absent field gives 0, JSON null gives -1, and otherwise the integer
            // is used. For example, {"version":null} yields -1.
            val version = json.get("version")?.run {
                if (isJsonNull) -1 else asInt
            } ?: 0

            val data = json.get("data")

            // Only a JSON array yields items. Null, missing, object or primitive data all produce
            // an empty list. Each array element is re-serialized and handed to ConfigItem.parse.
            val configItems = if (data == null || data.isJsonNull || data.isJsonObject) {
                emptyList()
            } else {
                val items = mutableListOf<ConfigItem>()
                if (data.isJsonArray) {
                    val array = data.asJsonArray
                    for (dataObj in array) {
                        items.add(ConfigItem.parse(dataObj.toString()))
                    }
                }
                items
            }

            return ConfigResponseBody(
                statusCode = code,
                statusMessage = statusMessage,
                configItems = configItems,
                configVersion = version,
            )
        }
    }

    /**
     * Reads code and message from an error body. Any exception while casting or reading the fields
     * falls back to a generic FailureInfo with -1 codes.
     */
    class FailureInfoDeserializer : JsonDeserializer<FailureInfo> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): FailureInfo {
            return try {
                val json = json as JsonObject

                val code = json.get("code").asInt
                val message = json.get("message").asString
                FailureInfo(
                    httpCode = 0, // Service error, HTTP 401
                    serviceCode = code,
                    message = message,
                    exception = null
                )
            } catch (e: Exception) {
                FailureInfo(
                    httpCode = -1,
                    serviceCode = -1,
                    message = "Network Error",
                    exception = null
                )
            }
        }

    }

    /**
     * A new Gson is built for each response. The adapter is registered only for
     * ConfigResponseBody, so that type is decoded by ConfigResponseDeserializer.
     */
    private fun buildGson(): Gson {
        return Gson().newBuilder()
            .registerTypeAdapter(
                ConfigResponseBody::class.java,
                ConfigResponseDeserializer()
            )
            .create()
    }

    private fun buildFailureGson(): Gson {
        return Gson().newBuilder()
            .registerTypeAdapter(
                FailureInfo::class.java,
                FailureInfoDeserializer()
            )
            .create()
    }

    /**
     * Returns false for null, for equal timestamps or when current is earlier than last. It
     * returns true only when 0 < current - last < cacheMaxAge. A non-numeric string makes toLong
     * throw.
     */
    fun isCacheFresh(lastRequestTimestamp: String?, currentTimestamp: String): Boolean {
        lastRequestTimestamp?.run {
            val last = toLong()
            val current = currentTimestamp.toLong()
            if (current > last && current - last < cacheMaxAge) {
                return true
            }
        }
        return false
    }

    /**
     * Compares the MD5 of the body with the hash kept in preferences, and a missing stored hash
     * counts as changed. The stored hash is replaced whenever it differs, so two calls with the
     * same new body return false and then true.
     */
    fun isParamsUnchanged(body: String): Boolean {
        val cachedParams = PreferenceStore.getString(mContext, "remoteconfig-params-md5", null)
        val currentParams = RequestSigner.md5(body)
        val isUnchanged = if (cachedParams != null) {
            cachedParams == currentParams
        } else {
            false
        }
        if (!isUnchanged) {
            PreferenceStore.putString(mContext, "remoteconfig-params-md5", currentParams)
        }
        return isUnchanged
    }

    private fun clearCachedParams() {
        PreferenceStore.remove(mContext, "remoteconfig-params-md5")
        PreferenceStore.remove(mContext, "cacheVersion")
        PreferenceStore.remove(mContext, "last-request-timestamp")
    }

    private fun saveCacheVersion(cacheVersion: Int) {
        PreferenceStore.putInt(mContext, "cacheVersion", cacheVersion)
    }

    /**
     * Delegates the change to CustomAttributeEditor.upsertAttribute and returns this for chaining.
     */
    fun addCustomAttribute(key: String, value: String): RemoteConfigManager {
        CustomAttributeEditor.INSTANCE.upsertAttribute(customAttributes, key, value)
        return this
    }

    fun withFailureListener(unit: (FailureInfo) -> Unit): RemoteConfigManager {
        this.failureListener = unit
        return this
    }

    fun withSuccessListener(unit: (List<ConfigItem>) -> Unit): RemoteConfigManager {
        this.successListener = unit
        return this
    }

    /**
     * Returns immediately, and the result arrives later on an OkHttp callback thread through the
     * listeners. The order of steps matters: createNetworkConfig sets requestUrl, the body and
     * headers share one timestamp, and the recorder receives the request time before the call is
     * enqueued.
     */
    fun requestConfig(): RemoteConfigManager {
        // One recorder per request. Both callbacks call finish on it once they have filled in
        // codes and messages.
        val recorder = RequestRecorder.obtain(mContext)
        val httpClient = createNetworkConfig()

        // Generate current timestamp
        val currentTimestamp = System.currentTimeMillis().toString()
        val bodyJson: String = buildRequestBody(currentTimestamp)
        val headers = buildHeaders(bodyJson, currentTimestamp)

        recorder.setRequestTime(currentTimestamp)
        recorder.packageName = mContext.packageName
        val request = Request.Builder()
            .headers(headers)
            .url(requestUrl)
            .post(bodyJson.toRequestBody("application/json".toMediaTypeOrNull()))
            .build()
        logDebug("RemoteConfig Request: Header: ${headers.toMultimap()}, Body: $bodyJson")

        httpClient.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Handle connection errors
                val failureInfo = FailureInfo(
                    httpCode = -1, serviceCode = -1, message = "IO Exception, see Exception for details", e
                )
                recorder.setHttpCode(failureInfo.httpCode)
                recorder.setMessage("IO Exception: ${failureInfo.exception?.stackTraceToString()}")
                recorder.finish()
                // apply invokes the listener when one is set and yields null when none is
                // registered, which triggers the log line.
                val failureListener = failureListener?.apply { this(failureInfo) }
                if (failureListener == null) {
                    logError("No available onFailureListener")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Handle the server response
                val responseTime = System.currentTimeMillis().toString()
                recorder.setResponseTime(responseTime)
                val httpCode = response.code
                recorder.setHttpCode(httpCode)
                var configItems: List<ConfigItem>
                var failureInfo: FailureInfo? = null
                val headers = response.headers.toString()
                // The body can be read only once, so it is kept as a string here. A missing body
                // becomes "{}".
                val responseBody = response.body?.string() ?: "{}"
                when (httpCode) {
                    HttpURLConnection.HTTP_OK -> {
                        val responseBodyJson: ConfigResponseBody
                        responseBodyJson = buildGson().fromJson(
                            responseBody, ConfigResponseBody::class.java
                        )
                        recorder.setServiceCode(responseBodyJson.statusCode)
                        recorder.setMessage(responseBodyJson.statusMessage)
                        when (responseBodyJson.statusCode) {
                            0 -> {
                                configItems = responseBodyJson.configItems
                                try {
                                    // Clear then save replaces this package's stored items. If
                                    // either step throws, the cache version is not saved, but
                                    // configItems still reach the success listener.
                                    ConfigDatabase.clear(getSqLiteDatabase(), packageName)
                                    ConfigDatabase.save(getSqLiteDatabase(), packageName, configItems)
                                    saveCacheVersion(responseBodyJson.configVersion)
                                } catch (e: SQLiteException) {
                                    logError("Failed to update DB: $e")
                                }
                            }

                            // The server sent no new items: serve the stored ones
                            460001 -> {
                                recorder.markRetry(true)
                                // failureInfo stays null, so this counts as success and also
                                // refreshes last-request-timestamp.
                                configItems = getConfigItems()
                            }

                            else -> {
                                // If the HTTP status is 200 but service status is not 0, run the failure listener
                                configItems = emptyList()
                                failureInfo = FailureInfo(
                                    httpCode,
                                    responseBodyJson.statusCode,
                                    responseBodyJson.statusMessage,
                                    null
                                )
                            }
                        }
                    }

                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        // HTTP code 401, Unauthorized
                        failureInfo = buildFailureGson().fromJson(
                            responseBody,
                            FailureInfo::class.java
                        ) ?: FailureInfo(
                            httpCode = -1,
                            serviceCode = -1,
                            message = "Network Error",
                            exception = null
                        )
                        // The deserializer sets httpCode to 0 or -1, so it is overwritten here
                        // with the real status.
                        failureInfo.httpCode = 401
                        recorder.setServiceCode(failureInfo.serviceCode)
                        recorder.setMessage(failureInfo.message)
                        configItems = emptyList()
                    }

                    else -> {
                        // Any other HTTP error
                        recorder.setHttpCode(httpCode)
                        recorder.setMessage(responseBody)
                        configItems = emptyList()
                        // With no parsed service status, serviceCode repeats the HTTP code, and
                        // the raw body becomes the message.
                        failureInfo = FailureInfo(
                            httpCode = httpCode,
                            serviceCode = httpCode,
                            message = responseBody,
                            exception = null
                        )
                    }
                }

                // Closed after the body was read and before any listener runs, so listeners never
                // touch the Response.
                response.close()
                recorder.finish()

                if (failureInfo != null) {
                    // Unsuccessful response handling
                    val failureListener = failureListener?.apply { this(failureInfo) }
                    if (failureListener == null) {
                        logError("No available onFailureListener")
                    }
                } else {
                    logDebug("RemoteConfig Response: Header: ${headers}, Body: $responseBody")
                    // Successful response handling
                    // Remember when the last successful response arrived
                    PreferenceStore.putString(mContext, "last-request-timestamp", responseTime)
                    // Logs an error when no success listener is set. configItems can be empty, for
                    // example when status 0 came with no data array.
                    successListener?.run {
                        this(configItems)
                    } ?: logError("No available OnSuccessListener")

                }
            }
        })
        return this
    }

    /**
     * Suspends until one of the two listeners fires, then returns the items, or null after passing
     * the failure to onFailure. The lock stops a second caller from replacing the shared listeners
     * before the first request finishes. These listeners stay registered on the instance after the
     * call returns.
     */
    suspend fun fetchConfigSuspend(onFailure: ((FailureInfo) -> Unit)?): List<ConfigItem>? =
        fetchLock.withLock {
            suspendCoroutine<List<ConfigItem>?> { continuation ->
                this.withSuccessListener {
                    continuation.resume(it)
                }
                    .withFailureListener {
                        onFailure?.invoke(it)
                        continuation.resume(null)
                    }
                    .requestConfig()
            }
        }

    /**
     * Passes an empty group name, which the error message treats as no group.
     */
    fun getConfigItems(): List<ConfigItem> {
        return getConfigItemsByGroup("")
    }

    fun getConfigItemsByGroup(groupName: String): List<ConfigItem> {
        try {
            return ConfigDatabase.getItems(getSqLiteDatabase(), packageName, groupName)
        } catch (e: Exception) {
            logError("Error fetching config items${
                if (groupName.isNotEmpty()) 
                    " by group name $groupName" 
                else ""
            }: ${e.message}")
            return emptyList()
        }
    }

    /**
     * -1 means no version is stored. buildRequestBody sends only values above 0.
     */
    fun getCacheVersion(): Int {
        return PreferenceStore.getInt(mContext, "cacheVersion", -1)
    }

    companion object {
        private var instance: RemoteConfigManager? = null

        /**
         * Only the first call creates the instance; later calls return it and ignore their appId,
         * versionName and secret arguments. The init block runs before the apply block and does
         * not read the lateinit fields set there.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(
            context: Context, appId: String, versionName: String, secret: String
        ): RemoteConfigManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        // applicationContext is cast to Application, so the context must belong to
                        // an Android application.
                        instance = RemoteConfigManager(context.applicationContext as Application)
                        instance!!.apply {
                            this.packageName = context.packageName
                            this.country = CountryCodeBean(context, false).countryCode
                            this.language = context.resources.configuration.locales[0].language
                            this.appId = appId
                            this.versionName = versionName
                            this.signatureSecret = secret
                        }
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Selects the host used by createNetworkConfig. DEFAULT and PRD behave the same way.
     */
    enum class Environment2 {
        DEFAULT, UAT, PRD, PRD_DR1, PRD_DR2, PRD_DR3, PRD_DR4
    }
}
