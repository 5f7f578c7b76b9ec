package com.hihonor.updater.third.remote.data;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;


@Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\b\n\u0002\b\r\b\u0086\u0001\u0018\0 \u000f2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\u000fB\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006j\u0002\b\u0007j\u0002\b\bj\u0002\b\tj\u0002\b\nj\u0002\b\u000bj\u0002\b\fj\u0002\b\rj\u0002\b\u000e\u00a8\u0006\u0010", d2 = {"Lcom/hihonor/updater/third/remote/data/UpdaterCommand;",
        "", "flag", "", "(Ljava/lang/String;II)V", "getFlag", "()I", "StartDownload", "PauseDownload", "CancelDownload",
        "UpdaterProcess", "GetAppStatus", "CheckCallSupport", "AppUninstalled", "UnknownCommand", "Companion",
        "updater_inlandProductRelease"}, k = 1, mv = {1, 8, 0}, xi = 48)
public enum UpdaterCommand {
    StartDownload(Constants.Command.START_DOWNLOAD),
    PauseDownload(Constants.Command.PAUSE_DOWNLOAD),
    CancelDownload(Constants.Command.CANCEL_DOWNLOAD),
    UpdaterProcess(Constants.Command.UPDATE_PROCESS),
    GetAppStatus(Constants.Command.GET_APP_STATUS),
    CheckCallSupport(Constants.Command.CHECK_CALL_SUPPORT),
    AppUninstalled(Constants.Command.APP_UNINSTALLED),
    UnknownCommand(-1);

    @NotNull
    public static final Companion Companion = new Companion(null);
    private final int flag;

    UpdaterCommand(int i) {
        this.flag = i;
    }

    public final int getFlag() {
        return this.flag;
    }

    @Metadata(d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0000\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006¨\u0006\u0007"}, d2 = {"Lcom/hihonor/updater/third/remote/data/UpdaterCommand$Companion;", "", "()V", "find", "Lcom/hihonor/updater/third/remote/data/UpdaterCommand;", "flag", "", "updater_inlandProductRelease"}, k = 1, mv = {1, 8, 0}, xi = 48)
    @SourceDebugExtension({"SMAP\nUpdaterCommand.kt\nKotlin\n*S Kotlin\n*F\n+ 1 UpdaterCommand.kt\ncom/hihonor/updater/third/remote/data/UpdaterCommand$Companion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,28:1\n1#2:29\n*E\n"})
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final UpdaterCommand find(int flag) {
            Object find;
            UpdaterCommand[] values = UpdaterCommand.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    Object obj = values[i];
                    if (((UpdaterCommand) obj).getFlag() == flag) {
                        find = obj;
                        break;
                    }
                    i++;
                } else {
                    find = null;
                    break;
                }
            }
            UpdaterCommand updaterCommand = (UpdaterCommand) find;
            return updaterCommand == null ? UpdaterCommand.UnknownCommand : updaterCommand;
        }
    }
}
