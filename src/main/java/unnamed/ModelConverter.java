/*
 * Maps server response models into local database entities: one app-detail record becomes an
 * AppInfo with optional install and patch sub-entities, and the list and response-wrapper variants
 * reuse that single mapping. Each method returns null for null input, and the wrapper variants
 * copy code and message unchanged while converting only the payload.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.cloudclient.xhttp.HttpRsp;
import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.systemappsupdater.database.entity.AppInstallInfo;
import com.hihonor.systemappsupdater.database.entity.AppPatchInfo;
import com.hihonor.updater.entity.resp.AppDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 将接口返回的数据模型BO转换为本地存储中的数据实体
 */
public class ModelConverter {

    public static final String TAG = "ModelConvert";

    /**
     * {@link AppDetailInfo}转{@link AppInfo}
     *
     * @param data SDK体现的数据模型BO
     * @return AppInfo 业务的基本数据实体
     */
    public static AppInfo toAppInfo(AppDetailInfo data) {
        if (data == null) {
            return null;
        }
        // Scalar fields are copied one to one; nothing is validated or transformed except the
        // content type below.
        AppInfo appInfo = new AppInfo();
        appInfo.setPkgName(data.getPkgName());
        appInfo.setAppName(data.getAppName());
        appInfo.setVersionCode(data.getVersionCode());
        appInfo.setVersionName(data.getVersionName());
        appInfo.setApkSize(data.getApkSize());
        appInfo.setApkName(data.getApkName());
        appInfo.setIconName(data.getIconName());
        appInfo.setIconAddr(data.getIconAddr());
        appInfo.setApkAddr(data.getApkAddr());
        appInfo.setForced(data.getForced());
        appInfo.setSignature(data.getSignature());
        appInfo.setSha256(data.getSha256());
        appInfo.setNeedUpdate(data.getNeedUpdate());
        appInfo.setUpdateTime(data.getUpdateTime());
        appInfo.setDesc(data.getDesc());
        appInfo.setWarnForIcon(data.isWarnForIcon());
        appInfo.setInAppMarket(data.isInAppMarket());
        // An empty or null app type defaults the content type to "apk", so the entity always ends
        // up with a non-empty content type.
        if (TextUtils.isEmpty(data.getAppType())) {
            Logger2.c(TAG, "convertAppDetailInfoToAppInfo: contentType is null");
            appInfo.setContentType("apk");
        } else {
            appInfo.setContentType(data.getAppType());
        }
        // Install info is built only when present, leaving the entity's install info unset
        // otherwise; getInstallInfo is called again for each field rather than held in a local.
        if (data.getInstallInfo() != null) {
            AppInstallInfo installInfo = new AppInstallInfo();
            installInfo.setAppState(data.getInstallInfo().getAppState());
            installInfo.setInstallTime(data.getInstallInfo().getInstallTime());
            installInfo.setPhoneState(data.getInstallInfo().getPhoneState());
            appInfo.setInstallInfo(installInfo);
        }
        if (data.getPatchInfo() != null) {
            AppPatchInfo patchInfo = new AppPatchInfo();
            // Names differ between the models here: the patch path becomes url and the patch size
            // becomes size, while the signature and version-code fields keep their names.
            patchInfo.setUrl(data.getPatchInfo().getPatchPath());
            patchInfo.setSize(data.getPatchInfo().getPatchSize());
            patchInfo.setSignature(data.getPatchInfo().getSignature());
            patchInfo.setSourceVersionCode(data.getPatchInfo().getSourceVersionCode());
            patchInfo.setSourceSignature(data.getPatchInfo().getSourceSignature());
            patchInfo.setTargetVersionCode(data.getPatchInfo().getTargetVersionCode());
            patchInfo.setTargetSignature(data.getPatchInfo().getTargetSignature());
            appInfo.setPatchInfo(patchInfo);
        }
        return appInfo;
    }

    /**
     * {@link AppDetailInfo}转{@link AppInfo}
     *
     * @param datas SDK体现的数据模型BO
     * @return List<AppInfo> 业务的基本数据实体
     */
    public static List<AppInfo> toAppInfoList(List<AppDetailInfo> datas) {
        if (datas == null) {
            return null;
        }

        // A null element maps to a null entry, since toAppInfo returns null for it, so the output
        // list keeps the input's size and order.
        List<AppInfo> appInfos = new ArrayList<AppInfo>();
        for (AppDetailInfo data : datas) {
            appInfos.add(toAppInfo(data));
        }
        return appInfos;
    }

    /**
     * {@code HttpRsp<AppDetailInfo>}转{@code HttpRsp<AppInfo>}
     *
     * @param rsp SDK体现的数据模型BO
     * @return HttpRsp<AppInfo> 业务的基本数据实体
     */
    public static HttpRsp<AppInfo> toAppInfoRsp(HttpRsp<AppDetailInfo> rsp) {
        if (rsp == null) {
            return null;
        }
        // A new wrapper is built rather than reusing rsp; a response with null data still yields a
        // wrapper carrying null data and the original code and message.
        HttpRsp<AppInfo> appInfoRsp = new HttpRsp<AppInfo>();
        appInfoRsp.setCode(rsp.getCode());
        appInfoRsp.setMessage(rsp.getMessage());
        appInfoRsp.setData(toAppInfo(rsp.getData()));
        return appInfoRsp;
    }

    /**
     * {@code HttpRsp<List<AppDetailInfo>>}转{@code HttpRsp<List<AppInfo>>}
     *
     * @param rsp SDK体现的数据模型BO
     * @return HttpRsp<List<AppInfo>> 业务的基本数据实体
     */
    public static HttpRsp<List<AppInfo>> toAppInfoListRsp(HttpRsp<List<AppDetailInfo>> rsp) {
        if (rsp == null) {
            return null;
        }
        HttpRsp<List<AppInfo>> appInfosRsp = new HttpRsp<List<AppInfo>>();
        appInfosRsp.setCode(rsp.getCode());
        appInfosRsp.setMessage(rsp.getMessage());
        // An empty list yields an empty list, and a null list yields null data.
        appInfosRsp.setData(toAppInfoList(rsp.getData()));
        return appInfosRsp;
    }
}
