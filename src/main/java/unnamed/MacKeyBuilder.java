/*
 * Collects a type, key ID, optional extra and key through chained setters. build then checks that
 * type, key ID and key are set, and hashes their concatenation with the given Hasher.
 */
package unnamed;

public class MacKeyBuilder {
    public String type;
    public String keyId;
    public String extra="";
    public String key;
    public MacKeyBuilder(){

    }
    public MacKeyBuilder setType(String type){
        this.type=type;
        return this;
    }
    public MacKeyBuilder setKeyId(String keyId){
        this.keyId=keyId;
        return this;
    }
    public final void requireField(String value, String message) throws CryptoException {
        if (value == null) {
            throw new CryptoException("Fail to cal the mac of key: " + message);
        }
    }

    public String build(Hasher hasher) throws CryptoException {
        requireField(this.type, "Type cannot be null");
        requireField(this.keyId, "Key ID cannot be null");
        requireField(this.key, "Key cannot be null");
        // The concatenation order is type, keyId, extra, key. For example, type "A", keyId "7",
        // default extra "" and key "k" hash "A7k". Java string concatenation would insert the text
        // "null" if setExtra(null) had been called.
        return hasher.hash(this.type + this.keyId + this.extra + this.key);
    }
    public MacKeyBuilder setKey(String key){
        this.key=key;
        return this;
    }

    public MacKeyBuilder setExtra(String extra){
        this.extra=extra;
        return this;
    }
}
