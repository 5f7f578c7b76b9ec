package unnamed;

import java.util.List;

/**
 * Both send methods may throw KeyDecodeException; decryptValue, getNames and getType declare no
 * checked exceptions.
 */
public interface SecureChannel {

	/**
	 * 发送命令（采用加密通道）
	 * @param keyContext key上下文
	 * @param cmd 命令
	 * @throws KeyDecodeException 解码默认key失败
	 */
	void sendRequest(KeyContext keyContext, String cmd) throws KeyDecodeException;

    /**
     * 发送消息
     * @param keyContext key上下文
     * @param cmd 命令
     * @param msg 消息
     */
    void sendMessage(KeyContext keyContext, String cmd, String msg) throws KeyDecodeException;

    /**
     * 对默认key加密过的消息进行解密
     * @param value 待解密消息
     * @return 返回解密后的消息体
     */
    String decryptValue(String value);

    /**
     * 获取加密渠道支持的Key
     */
    List<String> getNames();

    String getType();
}
