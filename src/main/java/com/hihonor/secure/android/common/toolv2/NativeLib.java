package com.hihonor.secure.android.common.toolv2;

import android.content.Context;

public class NativeLib {

    // field names are read and written by the native library
    public class RetInfo{
        public String b;
        public int a;
    }



    /**
     * 加载so库
     *
     * @param ctx app.context
     */
    public void loadNativeLibrary(Context ctx) {
        System.loadLibrary("encrypt_toolV2");
    }

    /**
     * Call loadNativeLibrary first. Native method names, parameters and this package must match
     * the library's exports, or calls throw UnsatisfiedLinkError.
     */
    public native String rk(Context ctx, byte[] bytPlainText, String algName);

    public native RetInfo rk2(Context ctx, byte[] bytPlainText, String algName);

    public native String hs(Context ctx, byte[] srcFilePath, String outEncFilePath, String algName);

    public native String hs2(Context ctx, String srcFilePath, String algName);

}
