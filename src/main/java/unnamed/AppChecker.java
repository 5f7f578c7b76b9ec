package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.hihonor.cloudclient.xhttp.HttpRsp;
import com.hihonor.systemappsupdater.database.entity.CallSupportApp;
import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which apps may call this one: the caller list from the update server (table
 * call_support_app). A caller must be on it (else 3103) and, where the list asks, be signed
 * with a listed certificate (else 3104); its download requests must be signed with one of its
 * listed public keys, where it has any (else 3105).
 */
public final class AppChecker {
    public static final String TAG = "AppChecker";
    public static final int NOT_ALLOWED = 3103;
    public static final int SIGNATURE_MISMATCH = 3104;
    public static final int DOWNLOAD_INFO_MISMATCH = 3105;
    private static final AppChecker INSTANCE = new AppChecker();

    private final Map<String, CallSupportApp> callers = new ConcurrentHashMap<>();
    private final Set<String> verified = ConcurrentHashMap.newKeySet();

    private AppChecker() {
    }

    public static AppChecker getInstance() {
        return INSTANCE;
    }

    /** Loads the stored list; asks the server when nothing is stored. */
    public synchronized void prepare() {
        if (!callers.isEmpty()) {
            return;
        }
        fill(CallSupportAppDBHelper.getInstance().queryAllCallSupportApps());
        if (callers.isEmpty()) {
            refreshFromServer();
        }
    }

    private void fill(List<CallSupportApp> list) {
        Map<String, CallSupportApp> fresh = new HashMap<>();
        if (list != null) {
            for (CallSupportApp app : list) {
                fresh.put(app.getCallerPackage(), app);
            }
        }
        callers.putAll(fresh);
        callers.keySet().retainAll(fresh.keySet());
    }

    private synchronized boolean refreshFromServer() {
        HttpRsp<List<CallSupportApp>> rsp = new CallerListRequest(new Object()).execute2();
        if (rsp == null || !rsp.isSuc() || rsp.getData() == null) {
            Logger2.warn(TAG, "caller list not loaded: " + rsp);
            return false;
        }
        Map<String, CallSupportApp> before = new ConcurrentHashMap<>(callers);
        CallSupportAppDBHelper.getInstance().clearCallSupportApps();
        CallSupportAppDBHelper.getInstance().insertCallSupportApps(rsp.getData());
        fill(rsp.getData());
        return !before.keySet().equals(callers.keySet()) || changed(before);
    }

    private boolean changed(Map<String, CallSupportApp> before) {
        for (Map.Entry<String, CallSupportApp> entry : callers.entrySet()) {
            CallSupportApp old = before.get(entry.getKey());
            CallSupportApp now = entry.getValue();
            if (old == null || old.isNeedCheckSign() != now.isNeedCheckSign()
                    || !Objects.equals(old.getCallerSignList(), now.getCallerSignList())
                    || !Objects.equals(old.getCallerPubkey(), now.getCallerPubkey())
                    || !Objects.equals(old.getCallerPubkeyList(), now.getCallerPubkeyList())) {
                return true;
            }
        }
        return false;
    }

    /** Asks the server again; true when the list changed, so a failed check is worth repeating. */
    public boolean refreshIfChanged(String pkgName) {
        Logger2.info(TAG, "refreshIfChanged for " + pkgName);
        return refreshFromServer();
    }

    public InstallResultInfo checkProcess(String process) {
        prepare();
        String pkgName = DownloadUtils.stripProcessSuffix(process);
        CallSupportApp app = TextUtils.isEmpty(pkgName) ? null : callers.get(pkgName);
        if (app == null) {
            return new InstallResultInfo(NOT_ALLOWED, "caller is not allowed: " + pkgName);
        }
        if (app.isNeedCheckSign()) {
            String signature = PackageUtils.getPackageSignature(pkgName, null);
            List<String> signs = app.getCallerSignList();
            if (signature == null || signs == null || !containsIgnoreCase(signs, signature)) {
                return new InstallResultInfo(SIGNATURE_MISMATCH, "caller signature mismatch: " + pkgName);
            }
        }
        verified.add(process);
        return new InstallResultInfo(0, "caller verified");
    }

    private static boolean containsIgnoreCase(List<String> list, String value) {
        for (String item : list) {
            if (value.equalsIgnoreCase(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A caller that passed checkProcess may have downloads; where its entry lists public keys,
     * the request's sign must be a SHA256withRSA signature of its downloadUrl by one of them.
     */
    public InstallResultInfo checkApp(String process, ReqDIInfo reqDIInfo) {
        InstallResultInfo result = checkProcess(process);
        if (result.getCode() != 0) {
            return result;
        }
        CallSupportApp app = callers.get(DownloadUtils.stripProcessSuffix(process));
        if (app == null) {
            return new InstallResultInfo(NOT_ALLOWED, "caller is not allowed: " + process);
        }
        List<String> keys = new ArrayList<>();
        if (!TextUtils.isEmpty(app.getCallerPubkey())) {
            keys.add(app.getCallerPubkey());
        }
        if (app.getCallerPubkeyList() != null) {
            keys.addAll(app.getCallerPubkeyList());
        }
        if (keys.isEmpty() || isSignedByOne(keys, reqDIInfo)) {
            return result;
        }
        return new InstallResultInfo(DOWNLOAD_INFO_MISMATCH, "download info sign mismatch: " + reqDIInfo.getPackageName());
    }

    private static boolean isSignedByOne(List<String> keys, ReqDIInfo reqDIInfo) {
        if (TextUtils.isEmpty(reqDIInfo.getSign())) {
            return false;
        }
        for (String key : keys) {
            try {
                Signature verifier = Signature.getInstance("SHA256withRSA");
                verifier.initVerify(CryptoKeyUtils.createPublicKey(Base64.decode(key, Base64.DEFAULT), "RSA"));
                verifier.update(reqDIInfo.getDownloadUrl().getBytes(StandardCharsets.UTF_8));
                if (verifier.verify(Base64.decode(reqDIInfo.getSign(), Base64.DEFAULT))) {
                    return true;
                }
            } catch (ServiceException | GeneralSecurityException | IllegalArgumentException e) {
                Logger2.warn(TAG, "sign not verified with a caller key: " + e.getMessage());
            }
        }
        return false;
    }

    public InstallResultInfo verifyCaller(String caller) {
        return checkProcess(caller);
    }

    public boolean isProcessVerified(String process) {
        return process != null && verified.contains(process);
    }

    /** Callers the build names in its "specialCallerApps" meta-data (comma-separated). */
    public boolean isInSpecialAppList(String caller) {
        String list = AppFeatureStore.getString(UpdaterState.getAppContext(), "specialCallerApps");
        if (TextUtils.isEmpty(list) || caller == null) {
            return false;
        }
        for (String item : list.split(",")) {
            if (caller.equals(item.trim())) {
                return true;
            }
        }
        return false;
    }
}
