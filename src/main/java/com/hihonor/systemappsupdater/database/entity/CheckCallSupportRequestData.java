/*
 * Request payload with a single flag, showAgreement, which is false until set.
 */
package com.hihonor.systemappsupdater.database.entity;

/**
 * 查询支持第三方调用的APP，请求RequestData
 */
public class CheckCallSupportRequestData {
    private boolean showAgreement;

    public void setShowAgreement(boolean showAgreement) {
        this.showAgreement = showAgreement;
    }

    public boolean isShowAgreement() {
        return showAgreement;
    }
}
