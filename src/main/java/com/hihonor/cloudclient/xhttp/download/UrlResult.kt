package com.hihonor.cloudclient.xhttp.download

import androidx.annotation.Keep

/**
 * Description
 * 接口返回基础类
 * ErrorCode：自定义错误码，0代表成功，其他为错误码
 * ErrorMessage：错误码描述信息，若ErrorCode非0，则此字段说明详细错误信息
 * Data：业务数据，不含错误信息
 * @param T 业务数据类型
 * @property errorCode String
 * @property errorMessage String?
 * @property data T?
 */
@Keep
class UrlResult<T>() {

    /**
     * errorCode starts as CODE_DEFAULT, so a result whose code is never filled in never counts as
     * succeeded; only "0" does.
     */
    companion object{
        const val CODE_DEFAULT = "-1"
        const val CODE_SUCCESS = "0"
    }
    /**
     * 错误码
     */
    var errorCode :String = CODE_DEFAULT

    /**
     * 错误描述
     */
    var errorMessage :String? = null

    /**
     * 返回数据
     */
    var data : T? = null

    /**
     * 请求是否成功
     */
    fun isSucceed() = CODE_SUCCESS.equals(errorCode, ignoreCase = true)
}
