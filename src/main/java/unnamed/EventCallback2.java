package unnamed;

/**
 * Receives events in three shapes: plain, with a value, or as a key and value pair.
 */
public interface EventCallback2 {

    /**
     * 当一个事件触发时调用。
     *
     * @param str 事件的字符串描述
     */
    void onEvent(String str);

    /**
     * 当一个带有值的事件触发时调用。
     *
     * @param str1 事件的描述
     * @param str2 事件的值
     */
    void onEventValue(String str1, String str2);

    /**
     * 当一个键值对事件触发时调用。
     *
     * @param str1 键
     * @param str2 值
     */
    void onEventPair(String str1, String str2);
}
