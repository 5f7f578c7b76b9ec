/*
 * Keeps in-memory counters for an event reporting pipeline, grouped into seven BaseStat subclasses
 * held by final fields of the collector: event, report, backup, network send, other, event-sort
 * and tag/type statistics. Each stat writes its counters into a JSONObject under short fixed keys
 * and reads them back with optLong defaulting to 0, so a snapshot saved with toJsonString can be
 * restored with fromJsonString. Counters change through synchronized increment methods on each
 * object. The two map-based stats create a per-key element on first lookup and keep it, and
 * handleStatus lets a status value of 2 adjust some stats.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计数据收集信息
 * <br/>
 *
 */

public class StatCollector {

  /**
   * Counters for one tag and type pair, stored in TagTypeStat's map; the keys written by toJson
   * must match those read by fromJson or restored values fall back to 0.
   */
  public static class TagTypeElement {

    public long eventCount = 0;
    public long dataCount = 0;
    public long successCount = 0;
    public long sendFailCount = 0;
    public long sendDataCount = 0;
    public long sendCostTime = 0;
    public long otherSendCount = 0;

    public TagTypeElement() {
    }

    /**
     * Overwrites rather than adds, and returns this so the call can be chained.
     */
    public synchronized TagTypeElement setOtherSendCount(long otherSendCount) {
      this.otherSendCount = otherSendCount;
      return this;
    }

    /**
     * Missing keys read as 0, so every counter is replaced even when the JSON lacks it; a null
     * object leaves the current values untouched. Returns this so TagTypeStat can create and fill
     * an element in one expression.
     */
    public TagTypeElement fromJson(JSONObject jsonObject) {
      if (jsonObject == null) {
        return this;
      }
      eventCount = jsonObject.optLong("ttec", 0);
      dataCount = jsonObject.optLong("ttdc", 0);
      successCount = jsonObject.optLong("ttsc", 0);
      sendFailCount = jsonObject.optLong("ttsfc", 0);
      sendDataCount = jsonObject.optLong("ttsdc", 0);
      sendCostTime = jsonObject.optLong("ttsct", 0);
      otherSendCount = jsonObject.optLong("ttosc", 0);
      return this;
    }

    public synchronized void incrementDataCount() {
      dataCount++;
    }

    /**
     * Adds size to the running total but replaces the cost time: calls with (10, 5) then (20, 7)
     * leave sendDataCount at 30 and sendCostTime at 7.
     */
    public synchronized void updateSendData(int size, long costTime) {
      sendDataCount += size;
      sendCostTime = costTime;
    }

    /**
     * Each call raises exactly one of successCount or sendFailCount, so their sum is the number of
     * recorded results.
     */
    public synchronized void recordSendResult(boolean success) {
      if (success) {
        successCount++;
      } else {
        sendFailCount++;
      }
    }

    public synchronized void incrementEventCount() {
      eventCount++;
    }

    /**
     * Catches any failure from toJson, logs it and returns an empty string, so an empty result
     * stands for a failed conversion.
     */
    public String toJsonString() {
      try {
        return toJson().toString();
      } catch (Throwable th) {
        Logger2.warn("TagTypeElement", "safeToJsonStr fail=" + ExceptionFormatter.format(th));
        return "";
      }
    }

    /**
     * Writes the same seven keys that fromJson reads, which keeps a saved element restorable.
     */
    public JSONObject toJson() throws JSONException {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("ttec", eventCount);
      jsonObject.put("ttdc", dataCount);
      jsonObject.put("ttsc", successCount);
      jsonObject.put("ttsfc", sendFailCount);
      jsonObject.put("ttsdc", sendDataCount);
      jsonObject.put("ttsct", sendCostTime);
      jsonObject.put("ttosc", otherSendCount);
      return jsonObject;
    }

  }

  /**
   * 标签类型统计
   */
  public static class TagTypeStat extends BaseStat {

    /**
     * Keyed by the string StatKeyBuilder.buildTagTypeKey makes from a tag and type; the code here
     * adds entries but never removes them.
     */
    public final Map<String, TagTypeElement> elements = new HashMap<>();

    @Override
    public String getStatName() {
      return "TagTypeStat";
    }

    public TagTypeStat() {
    }

    /**
     * Merges into the existing map: each key whose value is a JSON object replaces the entry of
     * that key, entries absent from the JSON stay, and a key with a non-object value is logged and
     * skipped. Runs without the instance lock that toJson and getTagTypeElement take.
     */
    @Override
    public void fromJson(JSONObject jsonObject) {
      if (jsonObject == null) {
        return;
      }
      Iterator<String> it = jsonObject.keys();
      while (it.hasNext()) {
        String key = it.next();
        JSONObject obj = jsonObject.optJSONObject(key);
        if (obj != null) {
          elements.put(key, new TagTypeElement().fromJson(obj));
        } else {
          Logger2.warn("TagTypeStat", "fromJson tagTye=" + key + " jsonObj null");
        }
      }
    }

    /**
     * Holds the lock while walking the map so getTagTypeElement cannot add an entry mid-iteration;
     * a null entry is logged and left out of the output.
     */
    @Override
    public synchronized JSONObject toJson() throws JSONException {
      JSONObject jsonObject = new JSONObject();
      for (String key : elements.keySet()) {
        TagTypeElement element = elements.get(key);
        if (element != null) {
          jsonObject.put(key, element.toJson());
        } else {
          Logger2.warn("TagTypeStat", "toJson tagTye=" + key + " element null");
        }
      }
      return jsonObject;
    }

    /**
     * Returns the stored element for the pair, creating and storing an empty one on first use, so
     * repeated calls with the same tag and type update the same counters. The lock makes lookup
     * and insert one step, so two threads cannot create separate elements for one key.
     */
    public synchronized TagTypeElement getTagTypeElement(String tag, String type) {
      String key = StatKeyBuilder.buildTagTypeKey(tag, type);
      TagTypeElement element = elements.get(key);
      if (element != null) {
        return element;
      }
      element = new TagTypeElement();
      elements.put(key, element);
      Logger2.debug("TagTypeStat",
          "getTagTypeElement tag=" + tag + ",type=" + type + ",size=" + elements.size());
      return element;
    }
  }

  /**
   * Counters for one tag, type and event ID combination, held in EventSortStat's map and
   * serialized under five short keys.
   */
  public static class EventSortElement {

    public long eventRefreshCount = 0;
    public long eventRefreshDeferCount = 0;
    public long dataRefreshCount = 0;
    public long dataRefreshEventCount = 0;
    public long dataInsertCount = 0;

    public EventSortElement() {
    }

    /**
     * Same rules as TagTypeElement.fromJson: absent keys become 0, null input changes nothing, and
     * this is returned for chaining.
     */
    public EventSortElement fromJson(JSONObject jsonObject) {
      if (jsonObject == null) {
        return this;
      }

      eventRefreshCount = jsonObject.optLong("erefc", 0);
      eventRefreshDeferCount = jsonObject.optLong("erdefc", 0);
      dataRefreshCount = jsonObject.optLong("drefc", 0);
      dataRefreshEventCount = jsonObject.optLong("drtefc", 0);
      dataInsertCount = jsonObject.optLong("diefc", 0);
      return this;
    }

    public synchronized void incrementDataInsertCount() {
      dataInsertCount++;
    }

    public synchronized void incrementDataRefreshCount() {
      dataRefreshCount++;
    }

    public synchronized void incrementDataRefreshEventCount() {
      dataRefreshEventCount++;
    }

    public synchronized void incrementEventRefreshCount() {
      eventRefreshCount++;
    }

    public synchronized void incrementEventRefreshDeferCount() {
      eventRefreshDeferCount++;
    }

    public JSONObject toJson() throws JSONException {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("erefc", eventRefreshCount);
      jsonObject.put("erdefc", eventRefreshDeferCount);
      jsonObject.put("drefc", dataRefreshCount);
      jsonObject.put("drtefc", dataRefreshEventCount);
      jsonObject.put("diefc", dataInsertCount);
      return jsonObject;
    }
  }

  /**
   * 排序统计
   */
  public static class EventSortStat extends BaseStat {

    /**
     * Keyed by StatKeyBuilder.buildEventKey over tag, type and event ID; the code here adds
     * entries but never removes them.
     */
    public final Map<String, EventSortElement> elements = new HashMap<>();

    @Override
    public String getStatName() {
      return "EventSortStat";
    }

    /**
     * Merges like TagTypeStat.fromJson, but keys whose values are not JSON objects are skipped
     * without a log line.
     */
    @Override
    public void fromJson(JSONObject jsonObject) {
      if (jsonObject == null) {
        return;
      }
      Iterator<String> it = jsonObject.keys();
      while (it.hasNext()) {
        String key = it.next();
        JSONObject obj = jsonObject.optJSONObject(key);
        if (obj != null) {
          elements.put(key, new EventSortElement().fromJson(obj));
        }
      }
    }

    @Override
    public synchronized JSONObject toJson() throws JSONException {
      JSONObject jsonObject = new JSONObject();
      for (String key : elements.keySet()) {
        EventSortElement element = elements.get(key);
        if (element != null) {
          jsonObject.put(key, element.toJson());
        }
      }
      return jsonObject;
    }

    /**
     * Create-on-first-use lookup under the lock, so each key maps to one element that later calls
     * keep updating; the debug line reports the map size after each insert.
     */
    public synchronized EventSortElement getEventElement(String tag, String type, String eventID) {
      String key = StatKeyBuilder.buildEventKey(tag, type, eventID);
      EventSortElement element = elements.get(key);
      if (element != null) {
        return element;
      }
      element = new EventSortElement();
      elements.put(key, element);
      Logger2.debug("EventSortStat",
          "getElement tag=" + tag + ",type=" + type + ",eventID=" + eventID
              + ",size=" + elements.size());
      return element;
    }
  }

  /**
   * 其他统计
   */
  public static class OtherStat extends BaseStat {

    public long otherStartCount = 0;
    public long eventFailCount = 0;
    public long eventSendFailCount = 0;
    public long eventKillCount = 0;
    public long dataFailCount = 0;
    public long dataRetryCount = 0;
    public long dataKillCount = 0;
    public long dataUpdateFailCount = 0;
    public long dataInvalidCount = 0;

    public OtherStat() {
    }

    @Override
    public String getStatName() {
      return "OtherStat";
    }

    @Override
    public void fromJson(JSONObject jsonObject) {
      if (jsonObject == null) {
        return;
      }
      otherStartCount = jsonObject.optLong("oasc", 0);
      eventFailCount = jsonObject.optLong("oefc", 0);
      eventSendFailCount = jsonObject.optLong("oeatsfc", 0);
      eventKillCount = jsonObject.optLong("oekfc", 0);
      dataFailCount = jsonObject.optLong("odfc", 0);
      dataRetryCount = jsonObject.optLong("odatrfc", 0);
      dataKillCount = jsonObject.optLong("odkfc", 0);
      dataUpdateFailCount = jsonObject.optLong("odudfc", 0);
      dataInvalidCount = jsonObject.optLong("odivcfc", 0);
    }

    /**
     * Ignores stage; status 2 resets eventFailCount and dataFailCount to 0 and returns true even
     * if both were already 0, while any other status changes nothing and returns false. All other
     * counters are kept.
     */
    @Override
    public boolean handleStatus(int stage, int status) {
      synchronized (this) {
        if (status != 2) {
          return false;
        }
        eventFailCount = 0;
        dataFailCount = 0;
      }
      return true;
    }

    @Override
    public JSONObject toJson() throws JSONException {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("oasc", otherStartCount);
      jsonObject.put("oefc", eventFailCount);
      jsonObject.put("oeatsfc", eventSendFailCount);
      jsonObject.put("oekfc", eventKillCount);
      jsonObject.put("odfc", dataFailCount);
      jsonObject.put("odatrfc", dataRetryCount);
      jsonObject.put("odkfc", dataKillCount);
      jsonObject.put("odudfc", dataUpdateFailCount);
      jsonObject.put("odivcfc", dataInvalidCount);
      return jsonObject;
    }

    public synchronized void incrementOtherStart() {
      otherStartCount++;
    }

    public synchronized void incrementDataRetry() {
      dataRetryCount++;
    }

    public synchronized void incrementDataFailure() {
      dataFailCount++;
    }

    public synchronized void incrementDataInvalid() {
      dataInvalidCount++;
    }

    public synchronized void incrementDataKill() {
      dataKillCount++;
    }

    public synchronized void incrementEventSendFail() {
      eventSendFailCount++;
    }

    public synchronized void incrementEventFail() {
      eventFailCount++;
    }

    public synchronized void incrementEventKill() {
      eventKillCount++;
    }
  }

  /**
   * 网络发送统计
   */
  public static class NetSendStat extends BaseStat {

    /**
     * Raised by incrementTotal and also by handleStatus, which adds the response-code counters
     * into it.
     */
    public long netTotalCount = 0;
    public long netDataSendCount = 0;
    public long netPostInvokeCount = 0;
    public long netNotUploadCount = 0;
    public long netErrorFailCount = 0;
    public long netSucceedCount = 0;
    public long net2xxCount = 0;
    public long net3xxCount = 0;
    public long net4xxCount = 0;
    public long net5xxCount = 0;
    public long netOtherCodeCount = 0;

    public NetSendStat() {
    }

    @Override
    public String getStatName() {
      return "NetSendStat";
    }

    /**
     * Restores all eleven counters by key; a key missing from the JSON resets its counter to 0,
     * and null input leaves every value unchanged.
     */
    @Override
    public void fromJson(JSONObject jsonObject) {
      if (jsonObject == null) {
        return;
      }
      netTotalCount = jsonObject.optLong("ntc", 0);
      netDataSendCount = jsonObject.optLong("nndsc", 0);
      netPostInvokeCount = jsonObject.optLong("npic", 0);
      netNotUploadCount = jsonObject.optLong("nnuc", 0);
      netErrorFailCount = jsonObject.optLong("nefc", 0);
      netSucceedCount = jsonObject.optLong("nsc", 0);
      net2xxCount = jsonObject.optLong("nfi2c", 0);
      net3xxCount = jsonObject.optLong("nfi3c", 0);
      net4xxCount = jsonObject.optLong("nfi4c", 0);
      net5xxCount = jsonObject.optLong("nfi5c", 0);
      netOtherCodeCount = jsonObject.optLong("nfioc", 0);
    }

    /**
     * Ignores stage; for status 2 it adds the current sum of netSucceedCount and the five
     * code-range counters to netTotalCount without clearing them: a total of 5 with succeed 3 and
     * 4xx 1 becomes 9, and a second call with no new responses makes 13. Other statuses return
     * false.
     */
    @Override
    public boolean handleStatus(int stage, int status) {
      synchronized (this) {
        if (status != 2) {
          return false;
        }
        netTotalCount = netTotalCount + netSucceedCount + net2xxCount + net3xxCount + net4xxCount
            + net5xxCount + netOtherCodeCount;
      }
      return true;
    }

    @Override
    public JSONObject toJson() throws JSONException {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("ntc", netTotalCount);
      jsonObject.put("nndsc", netDataSendCount);
      jsonObject.put("npic", netPostInvokeCount);
      jsonObject.put("nnuc", netNotUploadCount);
      jsonObject.put("nefc", netErrorFailCount);
      jsonObject.put("nsc", netSucceedCount);
      jsonObject.put("nfi2c", net2xxCount);
      jsonObject.put("nfi3c", net3xxCount);
      jsonObject.put("nfi4c", net4xxCount);
      jsonObject.put("nfi5c", net5xxCount);
      jsonObject.put("nfioc", netOtherCodeCount);
      return jsonObject;
    }

    /**
     * Buckets a response code: exactly 200 counts as succeeded, 201 to 299 as 2xx, then 3xx, 4xx
     * and 5xx by hundreds, and everything else, including 1xx, 0, negatives and 600 or above, as
     * other. For example 204 lands in net2xxCount and 101 in netOtherCodeCount.
     */
    public synchronized void countHttpStatus(int tempCode) {
      if (tempCode == 200) {
        netSucceedCount += 1;
      } else if (tempCode > 200 && tempCode < 300) {
        net2xxCount += 1;
      } else if (tempCode >= 300 && tempCode < 400) {
        net3xxCount += 1;
      } else if (tempCode >= 400 && tempCode < 500) {
        net4xxCount += 1;
      } else if (tempCode >= 500 && tempCode < 600) {
        net5xxCount += 1;
      } else {
        netOtherCodeCount += 1;
      }
    }

    public synchronized void incrementErrorFail() {
      netErrorFailCount++;
    }

    public synchronized void incrementDataSend() {
      netDataSendCount++;
    }

    public synchronized void incrementNotUpload() {
      netNotUploadCount++;
    }

    public synchronized void incrementPostInvoke() {
      netPostInvokeCount++;
    }

    public synchronized void incrementTotal() {
      netTotalCount++;
    }
  }

  /**
   * 备份统计
   */
  public static class BackupStat extends BaseStat {

    /**
     * Backup counters change only through the increment methods and fromJson; BackupStat does not
     * override handleStatus, so the base version returning false applies.
     */
    public long backupTotalCount = 0;
    public long backupFileSendCount = 0;
    public long backupOpenCount = 0;
    public long backupSaveSuccessCount = 0;
    public long backupFileSendCrcCount = 0;
    public long backupAssembleFailCount = 0;
    public long backupAssembleOnceCount = 0;
    public long backupAssembleJsonErrCount = 0;
    public long backupAssembleOkCount = 0;

    public BackupStat() {
    }

    @Override
    public String getStatName() {
      return "BackupStat";
    }

    /**
     * Nine keys, each paired with the same key in toJson; a key missing from the JSON resets its
     * counter to 0.
     */
    @Override
    public void fromJson(JSONObject jsonObject) {
      if (jsonObject == null) {
        return;
      }
      backupTotalCount = jsonObject.optLong("btc", 0);
      backupFileSendCount = jsonObject.optLong("bfsc", 0);
      backupOpenCount = jsonObject.optLong("boc", 0);
      backupSaveSuccessCount = jsonObject.optLong("bssrc", 0);
      backupFileSendCrcCount = jsonObject.optLong("bfscrc", 0);
      backupAssembleFailCount = jsonObject.optLong("basfc", 0);
      backupAssembleOnceCount = jsonObject.optLong("basonc", 0);
      backupAssembleJsonErrCount = jsonObject.optLong("basjec", 0);
      backupAssembleOkCount = jsonObject.optLong("basoc", 0);
    }

    @Override
    public JSONObject toJson() throws JSONException {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("btc", backupTotalCount);
      jsonObject.put("bfsc", backupFileSendCount);
      jsonObject.put("boc", backupOpenCount);
      jsonObject.put("bssrc", backupSaveSuccessCount);
      jsonObject.put("bfscrc", backupFileSendCrcCount);
      jsonObject.put("basfc", backupAssembleFailCount);
      jsonObject.put("basonc", backupAssembleOnceCount);
      jsonObject.put("basjec", backupAssembleJsonErrCount);
      jsonObject.put("basoc", backupAssembleOkCount);
      return jsonObject;
    }

    public synchronized void incrementAssembleFail() {
      backupAssembleFailCount++;
    }

    public synchronized void incrementAssembleJsonError() {
      backupAssembleJsonErrCount++;
    }

    public synchronized void incrementAssembleOk() {
      backupAssembleOkCount++;
    }

    public synchronized void incrementAssembleOnce() {
      backupAssembleOnceCount++;
    }

    public synchronized void incrementFileSendCrc() {
      backupFileSendCrcCount++;
    }

    public synchronized void incrementFileSend() {
      backupFileSendCount++;
    }

    public synchronized void incrementOpen() {
      backupOpenCount++;
    }

    public synchronized void incrementSaveSuccess() {
      backupSaveSuccessCount++;
    }

    public synchronized void incrementTotal() {
      backupTotalCount++;
    }

  }

  /**
   * 上报统计
   */
  public static class ReportStat extends BaseStat {

    public long reportTotalCount = 0;
    public long reportBytes = 0;
    public long reportSuccessCount = 0;
    public long reportPostInvokeCount = 0;
    public long reportNetFailCount = 0;
    public long reportTimeoutCount = 0;
    public long reportNoNetCount = 0;
    public long reportAssembleSuccessCount = 0;
    public long reportTaskNotFoundCount = 0;
    public long reportTaskFailCount = 0;
    public long reportTaskSuccessCount = 0;

    public ReportStat() {
    }

    @Override
    public String getStatName() {
      return "ReportStat";
    }

    /**
     * Restores eleven counters; key rlc feeds reportBytes, and absent keys reset to 0.
     */
    @Override
    public void fromJson(JSONObject jsonObject) {
      if (jsonObject == null) {
        return;
      }
      reportTotalCount = jsonObject.optLong("rtc", 0);
      reportBytes = jsonObject.optLong("rlc", 0);
      reportSuccessCount = jsonObject.optLong("rsc", 0);
      reportPostInvokeCount = jsonObject.optLong("rpic", 0);
      reportNetFailCount = jsonObject.optLong("rnfc", 0);
      reportTimeoutCount = jsonObject.optLong("rtmc", 0);
      reportNoNetCount = jsonObject.optLong("rnmc", 0);
      reportAssembleSuccessCount = jsonObject.optLong("rasc", 0);
      reportTaskNotFoundCount = jsonObject.optLong("rtfndc", 0);
      reportTaskFailCount = jsonObject.optLong("rtfc", 0);
      reportTaskSuccessCount = jsonObject.optLong("rtsc", 0);

    }

    @Override
    public JSONObject toJson() throws JSONException {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("rtc", reportTotalCount);
      jsonObject.put("rlc", reportBytes);
      jsonObject.put("rsc", reportSuccessCount);
      jsonObject.put("rpic", reportPostInvokeCount);
      jsonObject.put("rnfc", reportNetFailCount);
      jsonObject.put("rtmc", reportTimeoutCount);
      jsonObject.put("rnmc", reportNoNetCount);
      jsonObject.put("rasc", reportAssembleSuccessCount);
      jsonObject.put("rtfndc", reportTaskNotFoundCount);
      jsonObject.put("rtfc", reportTaskFailCount);
      jsonObject.put("rtsc", reportTaskSuccessCount);
      return jsonObject;
    }

    /**
     * Adds the byte count to reportBytes and also to reportTotalCount, which incrementTotal raises
     * by 1: with a total of 3, addReportBytes(100) makes it 103.
     */
    public synchronized void addReportBytes(int bytes) {
      reportBytes += bytes;
      reportTotalCount += bytes;
    }

    public synchronized void incrementAssembleSuccess() {
      reportAssembleSuccessCount++;
    }

    public synchronized void incrementNetFail() {
      reportNetFailCount++;
    }

    public synchronized void incrementNoNet() {
      reportNoNetCount++;
    }

    public synchronized void incrementPostInvoke() {
      reportPostInvokeCount++;
    }

    public synchronized void incrementSuccess() {
      reportSuccessCount++;
    }

    public synchronized void incrementTimeout() {
      reportTimeoutCount++;
    }

    public synchronized void incrementTotal() {
      reportTotalCount++;
    }

    public synchronized void incrementTaskNotFound() {
      reportTaskNotFoundCount++;
    }

    public synchronized void incrementTaskFail() {
      reportTaskFailCount++;
    }

    public synchronized void incrementTaskSuccess() {
      reportTaskSuccessCount++;
    }

  }


  /**
   * 事件统计
   */
  public static class EventStat extends BaseStat {

    public long eventTotalCount = 0;      // 总数
    public long eventUploadLength = 0;
    public long eventPostInvokeCount = 0;
    public long eventOpenCount = 0;
    public long eventMissCount = 0;
    public long eventExceptionCount = 0;
    public long eventExceptionIgnoreCount = 0;
    public long eventStorageCount = 0;
    public long eventStorageErrCount = 0;
    public long eventStorageInvalidCount = 0;
    public long eventCacheCount = 0;
    public long eventSendAckCount = 0;
    public long eventFailRetryCount = 0;
    public long eventAssembleUpCount = 0;
    public long eventInvalidV2RetryCount = 0;
    public long eventDropCount = 0;
    public long eventSendSuccessCount = 0;
    public long eventSendFailCount = 0;
    public long eventErrorCount = 0;
    public long eventSendErrCount = 0;

    public EventStat() {
    }

    @Override
    public String getStatName() {
      return "EventStat";
    }

    /**
     * Twenty counters, each key matched by toJson; absent keys reset to 0, and null leaves all
     * values unchanged.
     */
    @Override
    public void fromJson(JSONObject jsonObject) {
      if (jsonObject == null) {
        return;
      }
      eventTotalCount = jsonObject.optLong("etc", 0);
      eventUploadLength = jsonObject.optLong("ulc", 0);
      eventPostInvokeCount = jsonObject.optLong("epic", 0);
      eventOpenCount = jsonObject.optLong("eoc", 0);
      eventMissCount = jsonObject.optLong("emc", 0);
      eventExceptionCount = jsonObject.optLong("eexc", 0);
      eventExceptionIgnoreCount = jsonObject.optLong("eexic", 0);
      eventStorageCount = jsonObject.optLong("estc", 0);
      eventStorageErrCount = jsonObject.optLong("estec", 0);
      eventStorageInvalidCount = jsonObject.optLong("estic", 0);
      eventCacheCount = jsonObject.optLong("ecc", 0);
      eventSendAckCount = jsonObject.optLong("esac", 0);
      eventFailRetryCount = jsonObject.optLong("efrc", 0);
      eventAssembleUpCount = jsonObject.optLong("eauc", 0);
      eventInvalidV2RetryCount = jsonObject.optLong("eiv2rc", 0);
      eventDropCount = jsonObject.optLong("edc", 0);
      eventSendSuccessCount = jsonObject.optLong("esc", 0);
      eventSendFailCount = jsonObject.optLong("esfc", 0);
      eventErrorCount = jsonObject.optLong("eec", 0);
      eventSendErrCount = jsonObject.optLong("esec", 0);
    }

    /**
     * Ignores stage; only for status 2, when eventSendSuccessCount exceeds eventTotalCount, clamps
     * it down and returns true, so 12 successes against a total of 10 become 10. Equal or smaller
     * values, and other statuses, return false with nothing changed.
     */
    @Override
    public boolean handleStatus(int stage, int status) {
      synchronized (this) {
        if (status == 2 && eventSendSuccessCount > eventTotalCount) {
          eventSendSuccessCount = eventTotalCount;
          return true;
        }
      }
      return false;
    }

    @Override
    public JSONObject toJson() throws JSONException {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("etc", eventTotalCount);
      jsonObject.put("ulc", eventUploadLength);
      jsonObject.put("epic", eventPostInvokeCount);
      jsonObject.put("eoc", eventOpenCount);
      jsonObject.put("emc", eventMissCount);
      jsonObject.put("eexc", eventExceptionCount);
      jsonObject.put("eexic", eventExceptionIgnoreCount);
      jsonObject.put("estc", eventStorageCount);
      jsonObject.put("estec", eventStorageErrCount);
      jsonObject.put("estic", eventStorageInvalidCount);
      jsonObject.put("ecc", eventCacheCount);
      jsonObject.put("esac", eventSendAckCount);
      jsonObject.put("efrc", eventFailRetryCount);
      jsonObject.put("eauc", eventAssembleUpCount);
      jsonObject.put("eiv2rc", eventInvalidV2RetryCount);
      jsonObject.put("edc", eventDropCount);
      jsonObject.put("esc", eventSendSuccessCount);
      jsonObject.put("esfc", eventSendFailCount);
      jsonObject.put("eec", eventErrorCount);
      jsonObject.put("esec", eventSendErrCount);
      return jsonObject;
    }

    public synchronized void incrementTotal() {
      eventTotalCount++;
    }

    public synchronized void incrementPostInvoke() {
      eventPostInvokeCount++;
    }

    public synchronized void incrementOpen() {
      eventOpenCount++;
    }

    public synchronized void incrementMiss() {
      eventMissCount++;
    }

    public synchronized void incrementException() {
      eventExceptionCount++;
    }

    public synchronized void incrementExceptionIgnore() {
      eventExceptionIgnoreCount++;
    }

    public synchronized void incrementStorage() {
      eventStorageCount++;
    }

    public synchronized void incrementStorageError() {
      eventStorageErrCount++;
    }

    public synchronized void incrementStorageInvalid() {
      eventStorageInvalidCount++;
    }

    public synchronized void incrementCache() {
      eventCacheCount++;
    }

    public synchronized void incrementSendAck() {
      eventSendAckCount++;
    }

    public synchronized void incrementFailRetry() {
      eventFailRetryCount++;
    }

    public synchronized void incrementAssembleUp() {
      eventAssembleUpCount++;
    }

    public synchronized void incrementInvalidV2Retry() {
      eventInvalidV2RetryCount++;
    }

    public synchronized void incrementDrop() {
      eventDropCount++;
    }

    /**
     * Each recorded result raises exactly one of eventSendSuccessCount or eventSendFailCount.
     */
    public synchronized void recordSendResult(boolean success) {
      if (success) {
        eventSendSuccessCount++;
      } else {
        eventSendFailCount++;
      }
    }

    public synchronized void incrementError() {
      eventErrorCount++;
    }

    /**
     * Adds count as given, so a batch of errors is recorded in one call; a negative count lowers
     * the total.
     */
    public synchronized void addSendErrorCount(int count) {
      eventSendErrCount += count;
    }

    /**
     * Adds length to eventUploadLength and the same amount to eventTotalCount, so the total grows
     * by lengths here and by 1 in incrementTotal; this total is the ceiling handleStatus applies
     * to send successes.
     */
    public synchronized void addEventUploadLength(int length) {
      eventUploadLength += length;
      eventTotalCount = eventTotalCount + length;
    }
  }

  /**
   * One stat object of each kind per collector; the final references never change, so callers
   * update and snapshot these same objects for the collector's lifetime.
   */
  public final EventStat eventStat = new EventStat();
  public final ReportStat reportStat = new ReportStat();
  public final BackupStat backupStat = new BackupStat();
  public final NetSendStat netSendStat = new NetSendStat();
  public final OtherStat otherStat = new OtherStat();
  public final EventSortStat eventSortStat = new EventSortStat();
  public final TagTypeStat tagTypeStat = new TagTypeStat();

  /**
   * Base of the seven stats: subclasses supply a name for log lines plus toJson and fromJson, and
   * inherit string conversion that catches and logs every failure.
   */
  public abstract static class BaseStat {

    public abstract String getStatName();

    /**
     * Does nothing for null or an empty string, since TextUtils.isEmpty is true for both;
     * otherwise parses and hands the object to fromJson. Any Throwable from parsing or fromJson is
     * logged under getStatName and dropped, and fields already assigned before the failure keep
     * their new values.
     */
    public void fromJsonString(String jsonStr) {
      try {
        if (!TextUtils.isEmpty(jsonStr)) {
          fromJson(new JSONObject(jsonStr));
        }
      } catch (Throwable th) {
        Logger2.warn(getStatName(), "safeFromJson fail=" + ExceptionFormatter.format(th));
      }
    }

    public abstract void fromJson(JSONObject jsonObject);

    /**
     * Default for stats that do not react to status: takes and releases the lock with no work and
     * returns false. The overrides in OtherStat, NetSendStat and EventStat return true only for
     * status 2.
     */
    public boolean handleStatus(int statisticStage, int status) {
      synchronized (this) {
      }
      return false;
    }

    /**
     * Returns an empty string instead of throwing when toJson fails, logging the error under the
     * stat's name.
     */
    public String toJsonString() {
      try {
        return toJson().toString();
      } catch (Throwable th) {
        Logger2.warn(getStatName(), "safeToJsonStr fail=" + ExceptionFormatter.format(th));
        return "";
      }
    }

    /**
     * Each subclass writes its counters under the same keys its fromJson reads, which keeps a
     * saved string restorable.
     */
    public abstract JSONObject toJson() throws JSONException;
  }
}
