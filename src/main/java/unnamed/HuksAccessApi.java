/*
 * Retrofit service with one JSON POST that sends a TokenReq body; the returned Call does nothing
 * until it is executed or enqueued, and then yields an HttpRsp wrapping a TokenRsp.
 */
package unnamed;

import com.hihonor.cloudclient.xhttp.HttpRsp;
import com.hihonor.cloudclient.xhttp.pki.TokenReq;
import com.hihonor.cloudclient.xhttp.pki.TokenRsp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface HuksAccessApi {
    /**
     * 申请令牌
     *
     * @return 令牌响应
     */
    @Headers("Content-Type: application/json")
    @POST("/appresource/v1/huks/access")
    Call<HttpRsp<TokenRsp>> requestToken(@Body TokenReq request);
}
