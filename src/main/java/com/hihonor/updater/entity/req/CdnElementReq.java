/*
 * Wraps a list of CdnElement entries in one request object; the setter stores the caller's list as
 * is, with no copy or null check.
 */
package com.hihonor.updater.entity.req;

import com.hihonor.updater.entity.resp.CdnElement;

import java.util.List;

/**
 * 请求cdn实体类
 */

public class CdnElementReq {

    private List<CdnElement> fileNameList;

    public List<CdnElement> getFileNameList() {
        return fileNameList;
    }

    public void setFileNameList(List<CdnElement> fileNameList) {
        this.fileNameList = fileNameList;
    }
}
