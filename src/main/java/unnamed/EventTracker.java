/*
 * Reporting interface with one method per event shape: callers pass names, codes, messages,
 * states, bundles, flags or maps, and the implementation decides what happens to them. No method
 * returns a value, so a report gives the caller nothing back to check. Many shapes repeat under
 * different names; for example, reportTriple, reportTripleAlt and the task, request, step and item
 * result methods all take a name, a code and a message, so the caller picks the method by name
 * rather than by signature. flush and reportEmpty are the only calls without arguments.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public interface EventTracker {
    void reportCodeMessage(int code, String message);

    void reportNameCodeMessage(String name, int code, String message);

    void reportPair(String first, String second);

    void reportNameCodeMessageAlt(String name, int code, String message);

    void reportExtendedEvent(String name, int code, String type, int from);

    void reportSingle(String value);

    void reportSingleAlt(String value);

    void reportTriple(String name, int code, String message);

    /**
     * reportBundles, reportBundlesAlt and reportBundleChange share this two-Bundle signature; each
     * Bundle is an Android key-value container.
     */
    void reportBundles(Bundle first, Bundle second);

    void reportStringPair(String first, String second);

    void reportKey(String key);

    void reportFullEvent(String name, String id, int code, String type, String state);

    void reportCode(int code);

    void reportPairAlt(String first, String second);

    void reportValue(String value);

    /**
     * Because the parameter is a LinkedHashMap, its keys iterate in the order in which the caller
     * inserted them.
     */
    void reportMap(LinkedHashMap<String, String> values);

    void reportTripleAlt(String name, int code, String message);

    void reportNamePair(String first, String second);

    void reportPairThird(String first, String second);

    void reportText(String text);

    void reportFullEventAlt(String name, String id, int code, String type, String state);

    void reportIntPair(int first, int second);

    void reportEmpty();

    void reportLabel(String label);

    void reportStatus(String status);

    void reportBundlesAlt(Bundle first, Bundle second);

    void reportRange(int first, int second);

    void reportMessage(String message);

    void reportInt(int value);

    void reportKeyValue(String key, String value);

    void reportName(String name);

    void reportBundleChange(Bundle first, Bundle second);

    void reportTag(String tag);

    void reportNameCode(String name, int code);

    void reportSize(int first, int second);

    void reportState(String state);

    void reportBundlesFlag(Bundle first, Bundle second, boolean flag);

    void reportSource(String source);

    void reportDetailedEvent(String name, String id, int code, String type, String state);

    void reportTarget(String target);

    void reportFlag(String name, boolean flag);

    void reportItemResult(String name, int code, String message);

    void reportBundlesWithOption(Bundle first, Bundle second, boolean option);

    void reportPage(String page);

    void reportPosition(int first, int second);

    void reportAction(String action);

    void reportResult(String result);

    void reportReason(String reason);

    void reportInstallSuccess(String pkg);

    void reportScene(String scene);

    void reportNameTwoCodes(String name, int firstCode, int secondCode);

    void flush();

    void reportNameValue(String name, int value);

    void reportChannel(String channel);

    void reportOrigin(String origin);

    /**
     * Marked deprecated, so callers get a compiler warning when they use it.
     */
    @Deprecated
    void reportDeprecated(String name, boolean flag, String first, String second);

    void reportCounts(int first, int second);

    void reportTaskResult(String name, int code, String message);

    void reportRequestResult(String name, int code, String message);

    void reportStepResult(String name, int code, String message);
}
