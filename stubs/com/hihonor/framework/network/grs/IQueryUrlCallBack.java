/* Stand-in for the vendor route service (GRS) SDK (not served): the lookup callback. */
package com.hihonor.framework.network.grs;

public interface IQueryUrlCallBack {
    void onCallBackSuccess(String url);

    void onCallBackFail(int code);
}
