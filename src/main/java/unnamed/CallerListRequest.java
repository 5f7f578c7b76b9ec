/*
 * Request task whose call fetches the caller list through CallerApiFactory and ignores the param
 * passed to createCall. Responses are HttpRsp-wrapped CallSupportApp lists, logged under the task
 * name.
 */
package unnamed;

import com.hihonor.cloudclient.xhttp.HttpRsp;
import com.hihonor.systemappsupdater.database.entity.CallSupportApp;

import java.util.List;

import retrofit2.Call;

public class CallerListRequest extends BaseRequest<Object, HttpRsp<List<CallSupportApp>>> {

    public static final String TASK_NAME = "GetCallerList";

    public CallerListRequest(Object param) {
        super(param);
    }

    @Override
    public Call<HttpRsp<List<CallSupportApp>>> createCall(Object param) {
        return CallerApiFactory.getInstance().getCallerList();
    }

    @Override
    public String getLogTag() {
        return TASK_NAME;
    }
}
