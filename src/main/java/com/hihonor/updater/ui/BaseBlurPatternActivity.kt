/*
 * Base activity for screens with a blur pattern: it makes the status bar transparent, binds the
 * blur pattern view to its target and pads the top view for window insets. Subclasses supply view
 * ids, and a null top or bottom id means no such view. While blur is enabled for the top or bottom
 * area, that view gets a transparent background, and the background captured at setup comes back
 * when blur is disabled. setupBlur looks views up, so it runs after super.onCreate and before the
 * status bar mode update.
 */
package com.hihonor.updater.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.hihonor.systemappsupdater.base.BaseActivity
import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurBasePattern
import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurCallBack
import unnamed.BlurUtils
import unnamed.Logger2
import unnamed.SysBarUtils

abstract class BaseBlurPatternActivity : BaseActivity() {

    private var blurPattern: HnBlurBasePattern? = null
    private var blurTarget: View? = null
    private var topView: View? = null
    private var bottomView: View? = null

    /**
     * Captured once in setupBlur, before any blur callback replaces it, so disabling blur can
     * restore it.
     */
    private var topBackground: Drawable? = null
    private var bottomBackground: Drawable? = null

    protected abstract fun getBlurPatternId(): Int

    protected abstract fun getBlurTargetId(): Int

    // 顶部控件
    protected abstract fun getTopViewId(): Int?

    // 底部功能区
    protected abstract fun getBottomViewId(): Int?

    override fun onCreate(savedInstanceState: Bundle?) {
        // Views are looked up in setupBlur, so this must run after super.onCreate.
        super.onCreate(savedInstanceState)
        SysBarUtils.setTransparentStatusBar(window)
        setupBlur()
        updateStatusBarMode("onCreate")
    }

    private fun setupBlur() {
        blurPattern = findViewById(getBlurPatternId())
        blurTarget = findViewById(getBlurTargetId())
        // With a null id or a missing view, both the view and its saved background stay null, and
        // the matching blur callbacks do nothing.
        topBackground = getTopViewId()?.let { id ->
            val view = findViewById<View?>(id)
            topView = view
            view?.background
        }
        bottomBackground = getBottomViewId()?.let { id ->
            val view = findViewById<View?>(id)
            bottomView = view
            view?.background
        }
        // Receives null when the subclass has no top view.
        SysBarUtils.setWindowInsetsPadding(topView)
        BlurUtils.bindPattern(blurPattern, blurTarget)
        blurPattern?.setBlurCallBack(object : HnBlurCallBack {
            // Restores the saved background, or sets none when the view had no background at
            // setup.
            override fun bottomBlurDisabled() {
                Logger2.d(TAG, this@BaseBlurPatternActivity.getLogTag() + " bottomBlurDisabled")
                bottomView?.background = bottomBackground
            }

            override fun bottomBlurEnabled() {
                Logger2.d(TAG, this@BaseBlurPatternActivity.getLogTag() + " bottomBlurEnabled")
                // Enabling blur makes the view transparent so the blurred content shows through.
                bottomView?.background = ColorDrawable(Color.TRANSPARENT)
            }

            override fun topBlurDisabled() {
                Logger2.d(TAG, this@BaseBlurPatternActivity.getLogTag() + " topBlurDisabled")
                topView?.background = topBackground
            }

            override fun topBlurEnabled() {
                Logger2.d(TAG, this@BaseBlurPatternActivity.getLogTag() + " topBlurEnabled")
                topView?.background = ColorDrawable(Color.TRANSPARENT)
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the blur callback and both insets listeners, so the views no longer call into
        // this activity after it is destroyed.
        blurPattern?.setBlurCallBack(null)
        topView?.setOnApplyWindowInsetsListener(null)
        blurTarget?.setOnApplyWindowInsetsListener(null)
    }

    companion object {
        private const val TAG = "BaseBlurPatternActivity"
    }

}
