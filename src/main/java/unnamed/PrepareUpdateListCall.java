package unnamed;

import com.hihonor.cloudclient.xhttp.HttpRsp;
import com.hihonor.updater.entity.req.AppListReq;
import com.hihonor.updater.entity.resp.AppDetailInfo;

import java.util.List;

import retrofit2.Call;

/**
 * Asks for the apps this device may get updates for (the prepare list).
 */
public class PrepareUpdateListCall extends BaseRequest<AppListReq, HttpRsp<List<AppDetailInfo>>> {
    public static final String CALL_NAME = "GetPrepareUpdateListCall";

    public PrepareUpdateListCall(AppListReq appListReq) {
        super(appListReq);
    }

    @Override
    public String getLogTag() {
        return CALL_NAME;
    }

    @Override
    public void onParamsSet(AppListReq appListReq) {
        RequestFiller.fillAppListReq(appListReq);
    }

    @Override
    public Call<HttpRsp<List<AppDetailInfo>>> createCall(AppListReq appListReq) {
        return CallerApiFactory.getService().getPrepareUpdateList(appListReq);
    }
}
