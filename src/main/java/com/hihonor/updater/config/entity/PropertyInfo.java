package com.hihonor.updater.config.entity;

/**
 * A system property the remote configuration asks to send: key is the property read, keyName
 * the header it is sent as.
 */
public class PropertyInfo {
    private String key;
    private String keyName;

    public PropertyInfo() {
    }

    public PropertyInfo(String key, String keyName) {
        this.key = key;
        this.keyName = keyName;
    }

    public String getKey() {
        return key;
    }

    public String getKeyName() {
        return keyName;
    }
}
