/*
 * Sends the download library's log output into Logger2. init installs LoggerImpl through
 * Util.setLogger, and LoggerImpl forwards each level call with a tag that carries a fixed prefix.
 */
package com.hihonor.cloudclient.okdownload

import com.hihonor.cloudclient.okdownload.core.Util
import unnamed.Logger2

object DownloadModule {
    private const val HEADER ="OKDownload."
    private const val TAG = "DownloadModule"

    @JvmStatic
    fun init(){
        Logger2.i(TAG,"init: ")
        Util.setLogger(LoggerImpl())
    }

    class LoggerImpl : Util.Logger{
        override fun e(tag: String?, msg: String?, e: Exception?) {
            Logger2.e(wrapperTag(tag), msg, e)
        }

        override fun w(tag: String?, msg: String?) {
            Logger2.w(wrapperTag(tag), msg)
        }

        override fun d(tag: String?, msg: String?) {
            Logger2.d(wrapperTag(tag), msg)
        }

        override fun i(tag: String?, msg: String?) {
            Logger2.i(wrapperTag(tag), msg)
        }

        /**
         * Prepends HEADER to every tag. A null tag becomes "OKDownload.null", because Kotlin
         * string concatenation writes null as text.
         */
        private fun wrapperTag(tag: String?): String {
            return HEADER + tag
        }
    }
}
