package com.hihonor.updater.entity.resp

import java.util.LinkedList
import unnamed.DownloadUrlStatus

/**
 * 获取下载地址的响应
 */
data class DownloadUrlResult(
    var code: Int = 0,
    var message: String? = null,
    var downloadUrlList: LinkedList<String> = LinkedList()
) {
    /**
     * @param result 获取地址的结果状态
     * @param extMsg 附加信息，拼接在结果描述之后
     */
    constructor(
        result: DownloadUrlStatus,
        downloadUrlList: LinkedList<String> = LinkedList(),
        extMsg: String? = null
    ) : this(
        code = result.code,
        message = if (extMsg != null) "${result.message} $extMsg" else result.message,
        downloadUrlList = downloadUrlList
    )

    /**
     * 是否获取到下载地址
     */
    fun isSuccess() = code == DownloadUrlStatus.GET_URL_SUCCESS.code

}
