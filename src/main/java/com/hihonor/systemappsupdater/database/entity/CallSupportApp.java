/*
 * Room row for call_support_app, one per caller package, holding a public key, signature and key
 * data, and a flag named needCheckSign. The two List fields are @Ignore and live only in memory,
 * while their stored form is the JSON text in callerSignListJson and callerPubkeyListJson. Nothing
 * in this class converts between a list and its JSON, so code that loads or saves a row must keep
 * each pair consistent itself.
 */
package com.hihonor.systemappsupdater.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.hihonor.systemappsupdater.database.db.DB;

import java.util.List;

/**
 * 支持第三方调用的 pkg
 */
@Entity(tableName = DB.CallSupportApp.TABLE_NAME)
public class CallSupportApp {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = DB.CallSupportApp.CALLER_PACKAGE)
    private String callerPackage = "";

    @ColumnInfo(name = DB.CallSupportApp.CALLER_PUBKEY)
    private String callerPubkey;

    /**
     * Not a column. It is null on every loaded row until something fills it.
     */
    @Ignore
    private List<String> callerSignList;

    @ColumnInfo(name = DB.CallSupportApp.CALLER_SIGN_LIST_JSON)
    private String callerSignListJson;

    @Ignore
    private List<String> callerPubkeyList;

    @ColumnInfo(name = DB.CallSupportApp.CALLER_PUBKEY_LIST_JSON)
    private String callerPubkeyListJson;

    /**
     * Room stores the boolean as an integer, and rows written without the column default to 0,
     * read as false.
     */
    @ColumnInfo(name = DB.CallSupportApp.NEED_CHECK_SIGN, defaultValue = "0")
    private boolean needCheckSign;

    @NonNull
    public String getCallerPackage() {
        return callerPackage;
    }

    public void setCallerPackage(@NonNull String callerPackage) {
        this.callerPackage = callerPackage;
    }

    public String getCallerPubkey() {
        return callerPubkey;
    }

    public void setCallerPubkey(String callerPubkey) {
        this.callerPubkey = callerPubkey;
    }

    public List<String> getCallerSignList() {
        return callerSignList;
    }

    public void setCallerSignList(List<String> callerSignList) {
        this.callerSignList = callerSignList;
    }

    public String getCallerSignListJson() {
        return callerSignListJson;
    }

    public void setCallerSignListJson(String callerSignListJson) {
        this.callerSignListJson = callerSignListJson;
    }

    public List<String> getCallerPubkeyList() {
        return callerPubkeyList;
    }

    public void setCallerPubkeyList(List<String> callerPubkeyList) {
        this.callerPubkeyList = callerPubkeyList;
    }

    public String getCallerPubkeyListJson() {
        return callerPubkeyListJson;
    }

    public void setCallerPubkeyListJson(String callerPubkeyListJson) {
        this.callerPubkeyListJson = callerPubkeyListJson;
    }

    public boolean isNeedCheckSign() {
        return needCheckSign;
    }

    public void setNeedCheckSign(boolean needCheckSign) {
        this.needCheckSign = needCheckSign;
    }
}
