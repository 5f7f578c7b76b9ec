package com.hihonor.hm.remoteconfig.entity

/**
 * The configuration service's answer: its status, the items and the version of this set.
 */
data class ConfigResponseBody(
    val statusCode: Int,
    val statusMessage: String,
    val configItems: List<ConfigItem>,
    val configVersion: Int
)
