/*
 * Exposes the Application registered in Koin as a static Context, resolved lazily on the first
 * getAppContext call.
 */
package com.hihonor.cloudclient.okdownload

import android.app.Application
import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DownloadApplication: KoinComponent {
    private val context by inject<Application>()

    @JvmStatic
    fun getAppContext(): Context = context
}
