/* Stand-in for the NetworkBench (TingYun) APM agent: click and key hooks that record nothing. */
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NBSActionInstrumentation {
    private NBSActionInstrumentation() {
    }

    public static void onClickEventEnter(View view) {
    }

    public static void onClickEventExit() {
    }

    public static void onKeyDownAction(int keyCode) {
    }

    public static void setRowTagForList(RecyclerView.ViewHolder holder, int position) {
    }
}
