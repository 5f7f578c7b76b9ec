package com.hihonor.systemappsupdater.database.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.hihonor.systemappsupdater.database.dao.IAppInfoDao;
import com.hihonor.systemappsupdater.database.dao.ICallSupportAppDao;
import com.hihonor.systemappsupdater.database.dao.IDownloadInfoDao;
import com.hihonor.systemappsupdater.database.dao.IPatchRecordDao;
import com.hihonor.systemappsupdater.database.dao.IReqDIInfoDao;
import com.hihonor.systemappsupdater.database.dao.IThirdAppInfoDao;
import com.hihonor.systemappsupdater.database.dao.IThirdDownloadInfoDao;
import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.systemappsupdater.database.entity.CallSupportApp;
import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.systemappsupdater.database.entity.PatchRecord;
import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdAppInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;

/**
 * app数据库
 */
@Database(
        entities = {
                DownloadInfo.class,
                AppInfo.class,
                ThirdAppInfo.class,
                ThirdDownloadInfo.class,
                CallSupportApp.class,
                ReqDIInfo.class,
                PatchRecord.class
        },
        version = 8,
        exportSchema = false
)
@TypeConverters(DBConverters.class)
public abstract class UpdaterDataBase extends RoomDatabase {

    /**
     * DownloadInfoDao
     *
     * @return DownloadInfoDao
     */
    public abstract IDownloadInfoDao downloadInfoDao();

    /**
     * AppInfoDao
     *
     * @return AppInfoDao
     */
    public abstract IAppInfoDao appInfoDao();

    /**
     * IThirdAppInfoDao
     *
     * @return IThirdAppInfoDao
     */
    public abstract IThirdAppInfoDao thirdAppInfoDao();

    /**
     * ThirdDownloadInfoDao
     *
     * @return ThirdDownloadInfoDao
     */
    public abstract IThirdDownloadInfoDao thirdDownloadInfoDao();

    /**
     * CallSupportAppDao
     *
     * @return CallSupportAppDao
     */
    public abstract ICallSupportAppDao callSupportAppDao();

    /**
     * ReqDIInfoDao
     *
     * @return IReqDIInfoDao
     */
    public abstract IReqDIInfoDao reqDIInfoDao();

    /**
     * PatchRecordDao
     *
     * @return IPatchRecordDao
     */
    public abstract IPatchRecordDao patchRecordDao();
}
