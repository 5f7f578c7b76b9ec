/* Stand-in for the vendor framework extension UserHandleEx (not served). */
package com.hihonor.android.os;

import android.os.Process;

public final class UserHandleEx {
    private UserHandleEx() {
    }

    /** The running user's id: the framework keeps it as the user handle's hash. */
    public static int myUserId() {
        return Process.myUserHandle().hashCode();
    }
}
