package unnamed;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Static JSON helpers that share one configured ObjectMapper. Failure handling differs from method
 * to method, so check each one.
 */
public class JsonUtils {
    /**
     * Shared and mutable. Any configure call on it changes behavior for every caller of this
     * class.
     */
    public static final ObjectMapper MAPPER = new ObjectMapper();

    // 静态代码块
    static {
        // 配置映射器
        MAPPER.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Dates are written as text in the pattern set below, not as epoch millisecond numbers.
        MAPPER.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);

        // 序列化时排除null域
        MAPPER.setSerializationInclusion(JsonInclude.Include.NON_NULL);

        // 序列化时bean没有属性时不抛异常
        MAPPER.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

        // 序列化时输出json字符串不带换行
        MAPPER.configure(SerializationFeature.INDENT_OUTPUT, false);

        // 序列化时为时间指定格式
        MAPPER.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

        // 反序列化时遇到未知属性不抛异常
        MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // 允许单引号
        MAPPER.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
    }

    /**
     * 创建 ArrayNode
     * 
     * @return ArrayNode实例
     */
    public static ArrayNode newArrayNode() {
        return JsonNodeFactory.instance.arrayNode();
    }

    /**
     * 判断是否为有效的 JSON 字符串
     * 
     * @param json 待验证的字符串
     * @return true表示合法
     */
    public static boolean isValidJson(String json) {
        // Any exception, whether a parse error or anything else, yields false. A stack trace is
        // printed for each input rejected by an exception, and single-quoted text counts as valid.
        try {
            JsonNode node = MAPPER.reader().with(DeserializationFeature.FAIL_ON_TRAILING_TOKENS).readTree(json);
            return node != null && !node.isMissingNode();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 将 JSON 字符串解析为 List
     * 
     * @param json  JSON字符串
     * @param clazz 元素类型
     * @param <T>   元素类型泛型
     * @return 解析后的 List
     * @throws Exception 解析异常
     */
    public static <T> List<T> readList(String json, Class<T> clazz) throws Exception {
        // The element type is built explicitly so that, despite erasure, elements become instances
        // of clazz instead of plain maps.
        return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
    }

    /**
     * 将 JSON 字符串解析为 Map
     * 
     * @param json JSON字符串
     * @return 解析后的 Map
     * @throws Exception 解析异常
     */
    public static Map<String, Object> readMap(String json) throws Exception {
        // Raw Map target: nested objects and arrays come back as Jackson's default Map and List
        // types.
        return MAPPER.readValue(json, Map.class);
    }

    /**
     * 将 JSON 字符串解析为 Map<String, T>
     * 
     * @param json  JSON字符串
     * @param clazz 值类型
     * @param <T>   值类型泛型
     * @return 解析后的 Map
     * @throws Exception 解析异常
     */
    public static <T> Map<String, T> readMapOf(String json, Class<T> clazz) throws Exception {
        return MAPPER.readValue(json, MAPPER.getTypeFactory().constructMapType(Map.class, String.class, clazz));
    }

    /**
     * 将 JSON 字符串解析为 JsonNode
     * 
     * @param json JSON字符串
     * @return JsonNode 树结构
     * @throws Exception 解析异常
     */
    public static JsonNode readTree(String json) throws Exception {
        return MAPPER.readTree(json);
    }

    /**
     * 将 JSON 字符串转换为对象，异常时抛运行时异常
     * 
     * @param json  JSON字符串
     * @param clazz 目标类型
     * @param <T>   泛型
     * @return 目标对象
     */
    public static <T> T readValue(String json, Class<T> clazz) {
        // Every failure, checked parse errors included, becomes an unchecked RuntimeException with
        // an empty message.
        try {
            return MAPPER.readValue(json, clazz);
        } catch (Exception e) {
            throw new RuntimeException("");
        }
    }

    /**
     * 将 Map 转换为指定类型对象
     * 
     * @param map   输入Map
     * @param clazz 目标类型
     * @param <T>   泛型
     * @return 目标对象
     * @throws Exception 异常
     */
    public static <T> T convertMap(Map map, Class<T> clazz) throws Exception {
        // convertValue reports failures as IllegalArgumentException. The same mapper settings as
        // parsing apply.
        return MAPPER.convertValue(map, clazz);
    }

    /**
     * 对象转 JSON 字符串
     * 
     * @param object 待转对象
     * @param <T>    泛型
     * @return JSON字符串
     */
    public static <T> String toJson(T object) {
        // Stays null when serialization fails, so callers must null-check the result.
        String jsonStr = null;
        try {
            jsonStr = MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * 对象转 JSON 字节数组
     * 
     * @param object 待转对象
     * @param <T>    泛型
     * @return 字节数组
     * @throws Exception 异常
     */
    public static <T> byte[] toJsonBytes(T object) throws Exception {
        return MAPPER.writeValueAsBytes(object);
    }

    /**
     * 对象转 JsonNode
     * 
     * @param object 待转对象
     * @param <T>    泛型
     * @return JsonNode
     * @throws Exception 异常
     */
    public static <T> JsonNode toJsonNode(T object) throws Exception {
        return MAPPER.valueToTree(object);
    }

    /**
     * 对象转 JSON 字符串
     * 
     * @param object 待转对象
     * @param <T>    泛型
     * @return JSON字符串
     */
    public static <T> String toJsonString(T object) {
        // Same as toJson, including the null result on failure.
        return toJson(object);
    }

    /**
     * 创建 ObjectNode
     * 
     * @return ObjectNode实例
     */
    public static ObjectNode newObjectNode() {
        return JsonNodeFactory.instance.objectNode();
    }

    /**
     * 从文件读取并转换为对象
     * 
     * @param file  文件对象
     * @param clazz 目标类型
     * @param <T>   泛型
     * @return 目标对象
     * @throws Exception 异常
     */
    public static <T> T readFile(File file, Class<T> clazz) throws Exception {
        return MAPPER.readValue(file, clazz);
    }

    /**
     * 从URL读取并转换为对象
     * 
     * @param url   URL地址
     * @param clazz 目标类型
     * @param <T>   泛型
     * @return 目标对象
     * @throws Exception 异常
     */
    public static <T> T readUrl(URL url, Class<T> clazz) throws Exception {
        return MAPPER.readValue(url, clazz);
    }

    /**
     * 将 JSON 字符串解析为 List（委托给 readList）
     * 
     * @param json  JSON字符串
     * @param clazz 元素类型
     * @param <T>   元素类型泛型
     * @return 解析后的 List
     * @throws Exception 解析异常
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) throws Exception {
        return readList(json, clazz);
    }

    /**
     * 将 JSON 字符串解析为 JsonNode（委托给 readTree）
     * 
     * @param json JSON字符串
     * @return JsonNode 树结构
     * @throws Exception 解析异常
     */
    public static JsonNode parseTree(String json) throws Exception {
        return readTree(json);
    }

    /**
     * 将 JSON 字符串转换为对象（委托给 readValue）
     * 
     * @param json  JSON字符串
     * @param clazz 目标类型
     * @param <T>   泛型
     * @return 目标对象
     * @throws Exception 异常
     */
    public static <T> T parseValue(String json, Class<T> clazz) throws Exception {
        // Declares Exception, but readValue only throws unchecked exceptions.
        return readValue(json, clazz);
    }

    /**
     * 写入对象到文件
     * 
     * @param file   文件对象
     * @param object 待写对象
     * @param <T>    泛型
     * @return 是否成功
     * @throws Exception 异常
     */
    public static <T> boolean writeFile(File file, T object) throws Exception {
        try {
            // Only FileNotFoundException maps to false. Other write failures propagate to the
            // caller.
            MAPPER.writeValue(file, object);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 写入对象到指定路径
     * 
     * @param path   文件路径
     * @param object 待写对象
     * @param <T>    泛型
     * @return 是否成功
     * @throws Exception 异常
     */
    public static <T> boolean writeToPath(String path, T object) throws Exception {
        File file = new File(path);
        // A missing file is created empty first. If that fails, false is returned and no write is
        // attempted.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Goes through writeFile, so a FileNotFoundException there also yields false.
        return writeFile(new File(path), object);
    }
}
