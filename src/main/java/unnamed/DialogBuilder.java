package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.format.Formatter;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.hihonor.updater.lib.R;

/**
 * The app's dialogs: mobile-data confirmations, the user agreement, and the "new version"
 * dialogs of the remind page. Confirm and cancel go to the callback.
 */
public final class DialogBuilder {
    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    public interface Callback2 {
        void onConfirm();

        void onCancel();
    }

    private DialogBuilder() {
    }

    private static Dialog twoButtons(Activity activity, CharSequence title, CharSequence message,
            CharSequence confirm, CharSequence cancel, Runnable onConfirm, Runnable onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirm, (d, which) -> onConfirm.run())
                .setNegativeButton(cancel, (d, which) -> onCancel.run())
                .create();
        return dialog;
    }

    private static Dialog traffic(Activity activity, long bytes, Runnable onConfirm, Runnable onCancel) {
        String size = Formatter.formatFileSize(activity, bytes);
        String message = activity.getString(R.string.update_dialog_traffic_tip, size);
        return twoButtons(activity, activity.getString(R.string.update_dialog_traffic_title), message,
                activity.getString(R.string.update_btn_continue), activity.getString(R.string.update_btn_cancel),
                onConfirm, onCancel);
    }

    /** "Update all" over mobile data: shown at once. */
    public static Dialog show(Activity activity, long totalBytes, String scenario, Callback callback) {
        Dialog dialog = traffic(activity, totalBytes, callback::onConfirm, callback::onCancel);
        dialog.show();
        return dialog;
    }

    /** One app over mobile data: shown at once. */
    public static Dialog showDialog(Activity activity, long bytes, String pkgName, Callback2 callback) {
        Dialog dialog = traffic(activity, bytes, callback::onConfirm, callback::onCancel);
        dialog.show();
        return dialog;
    }

    public static Dialog createTrafficDialog(Activity activity, long bytes, String pkgName, Callback2 callback) {
        Dialog dialog = traffic(activity, bytes, callback::onConfirm, callback::onCancel);
        dialog.show();
        return dialog;
    }

    /** The user agreement: accepting it turns on automatic updates over Wi-Fi. */
    public static Dialog create(Activity activity, Callback2 callback) {
        Dialog dialog = twoButtons(activity, activity.getString(R.string.agreement_title),
                activity.getString(R.string.agreement_message), activity.getString(R.string.agreement_agree),
                activity.getString(R.string.update_btn_cancel), callback::onConfirm, callback::onCancel);
        dialog.show();
        return dialog;
    }

    public static Dialog createLoadingDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.update_checking))
                .setView(new ProgressBar(activity))
                .create();
    }

    public static Dialog createRemindDialog(Activity activity, boolean forced, String title, String appName,
            CharSequence size, String pkgName, String iconAddress, String content, String confirm, String cancel,
            String warnPrompt, Callback2 callback) {
        String message = appName + "\n" + size + "\n" + content + (forced ? "" : "\n" + warnPrompt);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirm, (d, which) -> callback.onConfirm());
        if (!forced) {
            builder.setNegativeButton(cancel, (d, which) -> callback.onCancel());
        }
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** Download progress: "background" keeps the download going without the page. */
    public static Dialog createDownloadDialog(Activity activity, Callback2 callback) {
        Dialog dialog = new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.update_message_updating))
                .setView(new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal))
                .setPositiveButton(activity.getString(R.string.update_btn_background), (d, which) -> callback.onConfirm())
                .setNegativeButton(activity.getString(R.string.update_btn_cancel), (d, which) -> callback.onCancel())
                .create();
        dialog.show();
        return dialog;
    }
}
