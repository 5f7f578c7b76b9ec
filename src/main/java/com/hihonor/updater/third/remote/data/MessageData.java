/*
 * Mutable carrier that pairs a command id with a payload, a what value, an optional callback and
 * extra text. The four-argument constructor sets every field except extra, while the empty
 * constructor leaves every field null or zero for the setters to fill.
 */
package com.hihonor.updater.third.remote.data;

import unnamed.ResponseInterface;

public class MessageData {
    private int command;
    /**
     * Typed as Object, so a reader has to cast it to whatever type its command expects.
     */
    private Object data;
    private int what;
    /**
     * Only stored and returned here, never invoked, and null unless a constructor or setter
     * provides it.
     */
    private ResponseInterface callback;
    private String extra;

    public MessageData() {
    }

    public MessageData(int command, Object data, ResponseInterface callback, int wt) {
        this.command = command;
        this.data = data;
        this.callback = callback;
        this.what = wt;
    }

    public ResponseInterface getCallback() {
        return callback;
    }

    public void setCallback(ResponseInterface callback) {
        this.callback = callback;
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
