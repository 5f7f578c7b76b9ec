/*
 * Wraps one request for the real-update app list: the base request class holds the AppListReq, the
 * call comes from the shared service of CallerApiFactory, and the reply is an HttpRsp carrying a
 * list of AppDetailInfo.
 */
package unnamed;

import com.hihonor.cloudclient.xhttp.HttpRsp;
import com.hihonor.updater.entity.req.AppListReq;
import com.hihonor.updater.entity.resp.AppDetailInfo;

import java.util.List;

import retrofit2.Call;

/**
 * 应用信息更新
 */
public class AppListUpdateCall extends BaseRequest<AppListReq, HttpRsp<List<AppDetailInfo>>> {

    public static final String CALL_NAME = "GetRealUpdateAppListCall";

    public AppListUpdateCall(AppListReq appListReq) {
        super(appListReq);
    }

    @Override
    public String getLogTag() {
        return CALL_NAME;
    }

    @Override
    public Call<HttpRsp<List<AppDetailInfo>>> createCall(AppListReq appListReq) {
        return CallerApiFactory.getService().getRealUpdateAppList(appListReq);
    }

    @Override
    public void onParamsSet(AppListReq appListReq) {
        // RequestFiller completes the request in the hook the base class invokes when parameters
        // are set.
        RequestFiller.fillAppListReq(appListReq);
    }
}
