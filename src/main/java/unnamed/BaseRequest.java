/*
 * Builds one Retrofit Call from request parameters and runs it synchronously, turning every
 * failure into a returned result instead of a thrown exception. The constructor stores the params,
 * runs the onParamsSet hook and then calls createCall. execute2 first checks SettingDataManager
 * and then runs that Call.
 */
package unnamed;

import com.hihonor.cloudclient.xhttp.HttpRsp;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseRequest<Params, Result> {
    public Call<Result> call;
    public Params params;

    /**
     * Both hooks run inside this superclass constructor, before subclass field initializers, so
     * overrides see subclass fields at their defaults. Null params skip both hooks and leave call
     * null.
     */
    public BaseRequest(Params params) {
        if (params == null) {
            Logger2.error(getLogTag(), "requestParams can not be null.");
            return;
        }
        this.params = params;
        onParamsSet(params);
        call = createCall(this.params);
    }

    public void onParamsSet(Params params) {
    }

    public abstract String getLogTag();

    public Result execute2() {
        try {
            if (!SettingDataManager.getInstance().isDownloadEnabled()) {
                Logger2.warn(getLogTag(), "execute() error, unsigned agreement");
                return (Result) HttpRsp.get("-1", "agreement not yet agreed");
            }
            // A Retrofit Call can be executed only once, so a second execute2 on the same instance
            // throws here and ends in the catch branch.
            Response<Result> response = call.execute();
            if (response == null) {
                return (Result) HttpRsp.get("-1", "response is null");
            }
            int code = response.code();
            String msg = response.message();
            Logger2.info(getLogTag(), "execute code=" + code + " msg=" + msg);
            if (response.isSuccessful()) {
                return response.body();
            }
            Logger2.warn(getLogTag(), "response failure code=" + code + " msg=" + msg);
            // For unsuccessful responses Retrofit's body() is null, so callers get null here
            // rather than a "-1" result.
            return response.body();
        } catch (Throwable e) {
            Logger2.error(getLogTag(), "execute() error " + e);
            return (Result) HttpRsp.get("-1", e.getMessage());
        }
    }

    public abstract Call<Result> createCall(Params requset);
}
