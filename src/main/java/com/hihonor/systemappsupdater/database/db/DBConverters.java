/*
 * Room type converters, registered on UpdaterDataBase through @TypeConverters, that turn
 * AppInstallInfo and AppPatchInfo into JSON text for a column and back when a row is read. Both
 * directions go through the JSON helper returned by ServiceLocator.getThird(). Each method returns
 * null instead of throwing when its input is null or conversion fails, so an unreadable stored
 * value loads as a null field. The install and patch pairs differ in how they log, what they treat
 * as empty input and which exceptions they catch.
 */
package com.hihonor.systemappsupdater.database.db;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.hihonor.systemappsupdater.database.entity.AppInstallInfo;
import com.hihonor.systemappsupdater.database.entity.AppPatchInfo;

import unnamed.Logger2;
import unnamed.ServiceLocator;

/**
 * DB Converters
 */
public class DBConverters {
    /**
     * Only the patch converters log with this tag. The install converters log under
     * getClass().getSimpleName().
     */
    private static final String TAG = "DBConverters";

    /**
     * 序列化
     *
     * @param info value
     * @return value
     */
    @TypeConverter
    public String appInstallInfoToString(AppInstallInfo info) {
        // Catches Throwable, so even an Error raised during serialization is logged and the column
        // is written as null.
        try {
            if (info == null) {
                Logger2.info(getClass().getSimpleName(), "installInfo is null");
                return null;
            }
            return ServiceLocator.getThird().toJson(info);
        } catch (Throwable tr) {
            Logger2.error(getClass().getSimpleName(), "toJson error ", tr);
            return null;
        }
    }

    /**
     * 序列化
     *
     * @param info value
     * @return value
     */
    @TypeConverter
    public String appPatchInfoToString(AppPatchInfo info) {
        // A null patch info is stored as SQL NULL without logging, unlike the install converter.
        if (info == null) {
            return null;
        }
        try {
            return ServiceLocator.getThird().toJson(info);
        } catch (Exception e) {
            Logger2.error(TAG, "AppPatchInfoToString()", e);
            return null;
        }
    }

    /**
     * 反序列化
     *
     * @param json value
     * @return InstallInfo
     */
    @TypeConverter
    public AppInstallInfo stringToAppInstallInfo(String json) {
        try {
            // Only null is short-circuited here. An empty string goes on to fromJson, and any
            // failure there is caught and yields null.
            if (json == null) {
                Logger2.info(getClass().getSimpleName(), "json is null");
                return null;
            }
            return ServiceLocator.getThird().fromJson(json, AppInstallInfo.class);
        } catch (Throwable tr) {
            Logger2.error(getClass().getSimpleName(), "toObject error ", tr);
            return null;
        }
    }

    /**
     * 反序列化
     *
     * @param value value
     * @return AppPatchInfo
     */
    @TypeConverter
    public AppPatchInfo stringToAppPatchInfo(String value) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the parser.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return ServiceLocator.getThird().fromJson(value, AppPatchInfo.class);
        } catch (Exception e) {
            Logger2.error(TAG, "StringToAppPatchInfo()", e);
            return null;
        }
    }
}
