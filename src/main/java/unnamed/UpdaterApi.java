package unnamed;

import com.hihonor.cloudclient.xhttp.HttpRsp;
import com.hihonor.systemappsupdater.database.entity.CallSupportApp;
import com.hihonor.updater.entity.req.AppListReq;
import com.hihonor.updater.entity.req.TargetedAppReq;
import com.hihonor.updater.entity.resp.AppDetailInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The update server's API. Paths are relative to the default update host.
 */
public interface UpdaterApi {
    /** The apps this device may get updates for, with their newest version codes. */
    @POST("updater/v1/prepare-list")
    Call<HttpRsp<List<AppDetailInfo>>> getPrepareUpdateList(@Body AppListReq request);

    /** Of the packages sent with their installed version codes, those with a newer version. */
    @POST("updater/v1/update-list")
    Call<HttpRsp<List<AppDetailInfo>>> getRealUpdateAppList(@Body AppListReq request);

    /** The offer for one app, or a directed version of it. */
    @POST("updater/v1/targeted-app")
    Call<HttpRsp<AppDetailInfo>> getTargetedApp(@Body TargetedAppReq request);

    /** The apps allowed to call this one. */
    @GET("updater/v1/callers")
    Call<HttpRsp<List<CallSupportApp>>> getCallerList();
}
