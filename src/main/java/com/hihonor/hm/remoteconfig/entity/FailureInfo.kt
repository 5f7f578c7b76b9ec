package com.hihonor.hm.remoteconfig.entity

/**
 * Why a remote configuration request failed: the HTTP code (-1 for an I/O error), the
 * service's code, a message and the exception, if any.
 */
data class FailureInfo(
    var httpCode: Int,
    val serviceCode: Int,
    val message: String?,
    val exception: Throwable?
)
