package com.hihonor.updater;

import static org.junit.Assert.assertEquals;

import com.hihonor.systemappsupdater.database.dao.IAppInfoDao;
import com.hihonor.systemappsupdater.database.entity.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.DbHelper;

@RunWith(RobolectricTestRunner.class)

public class DatabaseTest {
    @Test
    public void appInfoRowIsWrittenAndReadBack() {
        IAppInfoDao dao = DbHelper.getInstance().getDatabase().appInfoDao();
        AppInfo info = new AppInfo();
        info.setPkgName("com.example.notes");
        info.setAppName("Notes");
        info.setVersionCode("7");
        info.setVersionName("1.7");
        dao.insertAppInfo(info);

        List<AppInfo> rows = dao.getAllAppInfos();
        assertEquals(1, rows.size());
        assertEquals("com.example.notes", rows.get(0).getPkgName());
        assertEquals("Notes", rows.get(0).getAppName());
        assertEquals("7", rows.get(0).getVersionCode());
    }
}
