/*
 * Request wrapper for the targeted-app query. BaseRequest drives it, and this class supplies the
 * log tag, fills the request parameters and creates the HTTP call that returns AppDetailInfo.
 */
package unnamed;

import com.hihonor.cloudclient.xhttp.HttpRsp;
import com.hihonor.updater.entity.req.TargetedAppReq;
import com.hihonor.updater.entity.resp.AppDetailInfo;

import retrofit2.Call;

public class TargetedAppCall extends BaseRequest<TargetedAppReq, HttpRsp<AppDetailInfo>> {
    public static final String CALL_NAME = "GetTargetedAppCall";

    public TargetedAppCall(TargetedAppReq targetedAppReq) {
        super(targetedAppReq);
    }

    @Override
    public String getLogTag() {
        return CALL_NAME;
    }

    @Override
    public Call<HttpRsp<AppDetailInfo>> createCall(TargetedAppReq targetedAppReq) {
        return CallerApiFactory.getService().getTargetedApp(targetedAppReq);
    }

    @Override
    public void onParamsSet(TargetedAppReq targetedAppReq) {
        // RequestFiller fills the request's parameters; nothing is returned.
        RequestFiller.fillTargetedAppReq(targetedAppReq);
    }
}
