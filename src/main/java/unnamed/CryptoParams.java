/*
 * Holds cipher settings (mode, key bytes, IV and length) and passes byte arrays through
 * ByteUtils.copy on every set and get.
 */
package unnamed;

/**
 * 加解密参数
 *
 */
public class CryptoParams {
    public CryptoParams() {
    }

    /**
     * Returns CipherMode.UNKNOWN until setType is called.
     */
    public CipherMode getType() {
        return this.type;
    }

    public byte[] getKeyData() {
        return ByteUtils.copy(this.keyData);
    }

    public byte[] getIv() {
        return ByteUtils.copy(this.ivData);
    }

    /**
     * Returns 0 until setLength is called; it is stored as given and not derived from the key
     * bytes.
     */
    public int getLength() {
        return this.length;
    }

    public void setType(CipherMode type) {
        this.type = type;
    }

    public void setKeyData(byte[] key) {
        this.keyData = ByteUtils.copy(key);
    }

    public void setIv(byte[] iv) {
        this.ivData = ByteUtils.copy(iv);
    }

    public void setLength(int length) {
        this.length = length;
    }

    // 加密算法
    public CipherMode type = CipherMode.UNKNOWN;
    // 密钥数据
    public byte[] keyData;
    // 密钥长度
    public int length = 0;
    // 初始向量
    public byte[] ivData;
}
