/*
 * Sorts events into upload batches and turns each page of up to 500 still-current events into an
 * encrypted, signed upload request, which goes to a thread pool. reportAll is the entry point:
 * under the default config tag it groups events by type and calls reportBatch once per type, and
 * otherwise it sends the whole list under the stored type and tag. For each page, reportBatch
 * resolves the collect URL and may write a backup copy to SpStore. It then refreshes the shared
 * key state in CryptoKeyHolder and fills params, device info and app info into a ReportRequest.
 * Lookups such as the android id, mcc, mnc and device identifiers are cached in fields of
 * ProductCache's shared netConfig. When no request can be built, the page goes to the retry pool
 * instead.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.hianalytics.ab.bc.ab.bc;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;

/**
 * Holds one set of events plus the tag, type and appId they are reported under; nothing is sent
 * until reportAll is called.
 */
public final class EventReporter {
    /**
     * Stored as passed in, not copied; reportBatch pages through it with subList views.
     */
    private List<ReportEvent> events;
    /**
     * Picks the branch in reportAll: the default config tag splits events by type, and any other
     * tag sends them as one group.
     */
    private String reportTag;
    /**
     * Used only when reportTag is not the default config tag; otherwise each event's own type
     * decides its batch.
     */
    private String reportType;
    private String appId;

    /**
     * Only assigns references, so later changes the caller makes to the list are seen when
     * reportAll runs.
     */
    public EventReporter(List<ReportEvent> events, String reportTag, String reportType, String appId) {
        this.events = events;
        this.reportTag = reportTag;
        this.reportType = reportType;
        this.appId = appId;
    }

    /**
     * The four batches go out in a fixed order: oper, maint, preins, diffprivacy. An event whose
     * type is none of these, and is not empty, is dropped without a log. An empty group costs
     * nothing because reportBatch returns at once.
     */
    public final void reportAll() {
        if ("_default_config_tag".equals(this.reportTag)) {
            List<ReportEvent> maints = new ArrayList<>();
            List<ReportEvent> preins = new ArrayList<>();
            List<ReportEvent> diffPrivacies = new ArrayList<>();
            List<ReportEvent> others = new ArrayList<>();
            for (ReportEvent event : events) {
                String type = event.type;
                // TextUtils.isEmpty is true for null too, so events with a missing type are
                // reported as oper.
                if (TextUtils.isEmpty(type) || "oper".equals(type)) {
                    others.add(event);
                } else if ("maint".equals(type)) {
                    maints.add(event);
                } else if ("preins".equals(type)) {
                    preins.add(event);
                } else if ("diffprivacy".equals(type)) {
                    diffPrivacies.add(event);
                }
            }
            reportBatch(others, "oper", "_default_config_tag");
            reportBatch(maints, "maint", "_default_config_tag");
            reportBatch(preins, "preins", "_default_config_tag");
            reportBatch(diffPrivacies, "diffprivacy", "_default_config_tag");
        } else {
            // No type checks here: the whole list is paged under reportType, even if single events
            // carry other types.
            reportBatch(events, reportType, reportTag);
        }
    }

    /**
     * Works page by page and handles each page on its own. A page can end early (no URL), be
     * dropped (empty body), be queued for upload, or be queued for retry. No result is returned to
     * the caller, and a failure in one page does not stop later pages.
     */
    private void reportBatch(List<ReportEvent> events, String type, String tag) {
        if (events.isEmpty()) {
            return;
        }
        // Page count is size / 500 + 1; for example, 1200 events give 3 pages covering indices
        // 0–500, 500–1000 and 1000–1200.
        int page = events.size() / 500 + 1;
        for (int i = 0; i < page; ++i) {
            int startIndex = i * 500;
            // Math.min clamps the last page to the list end, so subList never gets an index past
            // size.
            int endIndex = Math.min(events.size(), startIndex + 500);

            List<ReportEvent> dataShard = events.subList(startIndex, endIndex);
            // The random UUID without its dashes becomes a 32-character request id shared by every
            // event in this page; it reaches AppInfo through ReportPackage.
            String reqId = UUID.randomUUID().toString();
            String requestId = reqId.replace("-", "");

            long nowTime = System.currentTimeMillis();
            NetworkConfig pi = ProductSpecUtils.getProductInfo(tag, type);
            // Retention falls back to 7 days when no product info exists for this tag and type.
            int retentionDays = pi != null ? pi.retryCount : 7;

            List<ReportEvent> list = new ArrayList<>();
            for (ReportEvent event : dataShard) {
                long timestamp = event.timestamp;
                // The window is 86400000 ms per day times retentionDays; with the default of 7
                // that is 604800000 ms. Events that CommonUtils2.isExpired flags for that window
                // are left out of the page.
                if (CommonUtils2.isExpired(timestamp, nowTime, 86400000L * retentionDays)) {
                    continue;
                }
                list.add(event);
            }
            // A page where every event was filtered out only logs a warning and builds nothing.
            if (list.size() > 0) {
                ReportPackage reportPackage = new ReportPackage(tag, type, appId, list, requestId);

                String collectUrl;
                NetworkConfig itemInfo = ProductSpecUtils.getProductInfo(reportPackage.tag, reportPackage.type);
                // Base url
                String baseUrl = itemInfo != null ? itemInfo.value : "";
                // An empty or missing base URL leaves collectUrl empty, whatever the type.
                if (TextUtils.isEmpty(baseUrl)) {
                    DebugLog.info("DataReportHandler", "No report address,TAG : %s,TYPE: %s ", reportPackage.tag, reportPackage.type);
                    collectUrl = "";
                } else {
                    // The type picks the path suffix appended to the base URL; preins and any
                    // other type get an empty URL here.
                    if ("oper".equals(reportPackage.type)) {
                        collectUrl = "{url}/common/hmshioperqrt".replace("{url}", baseUrl);
                    } else if ("maint".equals(reportPackage.type)) {
                        collectUrl = "{url}/common/hmshimaintqrt".replace("{url}", baseUrl);
                    } else if ("diffprivacy".equals(reportPackage.type)) {
                        collectUrl = "{url}/common/common2".replace("{url}", baseUrl);
                    } else {
                        collectUrl = "";
                    }
                }
                // An empty URL ends this page, except for preins, which carries on to backup and
                // request building with an empty collectUrl.
                if (TextUtils.isEmpty(collectUrl)
                        && !"preins".equals(reportPackage.type)) {
                    DebugLog.warn("DataReportHandler", "collectUrl is empty");
                    continue;
                }
                // Pages under these two tags skip the backup write entirely.
                boolean isContinue = "_hms_config_tag".equals(reportPackage.tag)
                        || "_openness_config_tag".equals(reportPackage.tag);
                if (!isContinue) {
                    Context context = ProductCache.getInstance().netConfig.context;
                    // The backup store is capped at 5242880 bytes (5 × 1024 × 1024). When
                    // isOverLimit reports the cap reached, this page is not backed up but is still
                    // sent.
                    boolean overFailedLimited = CommonUtils2.isOverLimit(context, "backup_event", 5242880);
                    if (overFailedLimited) {
                        DebugLog.info("DataReportHandler", "backup file reach max limited size, discard new event ");
                    } else {
                        JSONArray array = reportPackage.toJsonArray();
                        // The backup key comes from tag, type and appId, so pages that share all
                        // three use the same key.
                        String spKey = CacheKeyBuilder.build(reportPackage.tag, reportPackage.type, reportPackage.appId);
                        DebugLog.info("DataReportHandler", "Update data cached into backup,spKey: " + spKey);
                        SpStore.put(ProductCache.getInstance().netConfig.context, "backup_event", spKey, array.toString());
                    }
                }

                DebugLog.info("hmsSdk", "generate UploadData");
                DebugLog.info("hmsSdk", "generate UploadData");

                // CryptoKeyHolder is a shared singleton, and a stored timestamp of 0 means no key
                // material has been created yet. On that path the public key is fetched, and the
                // new values are written through the outer holder's keyData along with the current
                // time.
                CryptoKeyHolder cryptoKeyHolder = CryptoKeyHolder.getInstance();
                long timestamp = cryptoKeyHolder.keyData.timestamp;
                if (timestamp == 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    String fetchPubKey = CryptoKeyHolder.fetchPubKey();
                    // With no public key nothing is stored, so cipherKey can stay empty; the check
                    // below then leaves data null and the page goes to the retry pool.
                    if (TextUtils.isEmpty(fetchPubKey)) {
                        DebugLog.warn("hmsSdk", "get rsa pubkey config error");
                    } else {
                        String aesKey = bc.ι().ɩ(bc.ab.AES);
                        String cipherKey = bc.ι().ǃ(bc.ab.RSA).ǃ(fetchPubKey, aesKey);
                        CryptoKeyHolder.KeyData keyData = cryptoKeyHolder.keyData;
                        keyData.outer.keyData.pubKey = fetchPubKey;
                        keyData.outer.keyData.timestamp = currentTimeMillis;
                        KeyHolder keyInfo = keyData.outer;
                        keyInfo.keyData.aesKey = aesKey;
                        keyData.outer.keyData.cipherKey = cipherKey;
                    }
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Renew the AES key once it is older than 12 hours
                    if (currentTimeMillis - timestamp > 43200000) {
                        // Renewal reuses the stored public key rather than fetching it again; only
                        // the AES key, cipherKey and timestamp change.
                        String pubKey = cryptoKeyHolder.keyData.pubKey;
                        String aesKey = bc.ι().ɩ(bc.ab.AES);
                        String cipherKey = bc.ι().ǃ(bc.ab.RSA).ǃ(pubKey, aesKey);
                        CryptoKeyHolder.KeyData keyData = cryptoKeyHolder.keyData;
                        keyData.outer.keyData.timestamp = currentTimeMillis;
                        KeyHolder keyInfo = keyData.outer;
                        keyInfo.keyData.aesKey = aesKey;
                        keyData.outer.keyData.cipherKey = cipherKey;
                    }
                }
                ReportRequest data = null;
                // The request exists only when a cipherKey is present; otherwise data stays null.
                if (TextUtils.isEmpty(CryptoKeyHolder.getInstance().keyData.cipherKey)) {
                    DebugLog.warn("hmsSdk", "event chifer is empty");
                } else {
                    // Request
                    data = new ReportRequest(CryptoKeyHolder.getInstance().keyData.aesKey);
                }
                if (data == null) {
                    data = null;
                } else {
                    // New request
                    String outerChifer = CryptoKeyHolder.getInstance().keyData.cipherKey;
                    SignedRequestParams params = new SignedRequestParams();
                    params.setEncryptedKey(outerChifer);
                    NetConfig netConfig = ProductCache.getInstance().netConfig;
                    // A non-empty channel wins over path. The signing input below makes the same
                    // choice, so the channel sent and the value signed match.
                    String path = TextUtils.isEmpty(netConfig.channel) ? netConfig.path : netConfig.channel;
                    params.setChannel(path);
                    params.setTag(reportPackage.tag);
                    params.setAppId(reportPackage.appId);
                    // Builds "hmshi" + type + "qrt"; for example, oper gives "hmshioperqrt", which
                    // matches the oper URL suffix.
                    params.setReportType(new StringBuffer("hmshi").append(reportPackage.type).append("qrt").toString());

                    DeviceInfoProvider deviceInfoProvider = DeviceInfoProvider.getInstance();
                    NetworkConfig productCfg = ProductSpecUtils.getProductInfo(reportPackage.tag, reportPackage.type);
                    // With no product info the device info is read with caching on.
                    boolean needCache = productCfg != null ? productCfg.useCache : true;
                    // SignUdid
                    String signUdid = deviceInfoProvider.getDeviceInfo(needCache);

                    long current = System.currentTimeMillis();

                    // The HMAC input is channel-or-path, then signUdid, then the millisecond time,
                    // with no separators. The same `current` value is sent as the timestamp.
                    StringBuilder sb = new StringBuilder();
                    NetConfig signConfig = ProductCache.getInstance().netConfig;
                    String signPath = TextUtils.isEmpty(signConfig.channel) ? signConfig.path : signConfig.channel;
                    sb.append(signPath);
                    sb.append(signUdid);
                    sb.append(current);

                    bc instance = bc.ι();
                    String key = sb.toString();
                    String hmac = instance.ɩ(key);

                    params.setTimestamp(String.valueOf(current));
                    params.hmac = hmac;

                    data.params = params;

                    // DeviceInfo
                    DeviceInfo deviceInfo = new DeviceInfo();
                    Context settingsContext = DeviceInfoProvider.getInstance().context;
                    // AndroidId
                    String androidId = "";
                    // A non-empty value from SettingsLookup is used as the android id, and the
                    // options check below is skipped.
                    String config = SettingsLookup.getConfigValue(reportPackage.tag, reportPackage.type);
                    if (!TextUtils.isEmpty(config)) {
                        androidId = SettingsLookup.getConfigValue(reportPackage.tag, reportPackage.type);
                    } else {
                        DebugLog.info("hmsSdk", "getAndroidId(): to getConfigByType()");
                        ProductConfigSet configSet = ProductCache.getInstance().getCategory(reportPackage.tag);
                        ConfigValue cv = null;
                        if (configSet != null) {
                            NetworkConfig configByType = configSet.getConfig(reportPackage.type);
                            if (configByType != null) {
                                cv = configByType.options;
                            }
                        }
                        // Without that value, the system android id is used only when the tag and
                        // type options are enabled; otherwise it stays empty.
                        boolean isEnabled = cv != null ? cv.enabled : false;
                        if (isEnabled) {
                            // Settings.Secure is read once and cached in netConfig.sessionId; a
                            // null context stores an empty string, which is read again on the next
                            // page.
                            if (TextUtils.isEmpty(ProductCache.getInstance().netConfig.sessionId)) {
                                String aid = settingsContext == null ? ""
                                        : Settings.Secure.getString(settingsContext.getContentResolver(), "android_id");
                                ProductCache.getInstance().netConfig.sessionId = aid;
                            }
                            androidId = ProductCache.getInstance().netConfig.sessionId;
                        }
                    }
                    deviceInfo.setAndroidId(androidId);

                    DeviceInfoProvider deviceInfoProvider2 = DeviceInfoProvider.getInstance();
                    // The device id is chosen in priority order: the provider's udid, then its
                    // imei, then its serial, then flag-driven fallbacks that differ by whether the
                    // system property below is set.
                    DeviceIdProvider deviceIdProvider = new DeviceInfoProvider.DeviceInfoArgs(reportPackage.tag, reportPackage.type);
                    Context deviceIdContext = deviceInfoProvider2.context;
                    // Device id
                    DeviceId deviceId = null;
                    // Udid
                    String udid = deviceIdProvider.getUdid();
                    if (!TextUtils.isEmpty(udid)) {
                        deviceId = new DeviceId(com.huawei.hianalytics.ab.cd.ab.bc.UDID, udid);
                    } else {
                        // Imei
                        String imei = deviceIdProvider.getImei();
                        if (!TextUtils.isEmpty(imei)) {
                            deviceId = new DeviceId(com.huawei.hianalytics.ab.cd.ab.bc.IMEI, imei);
                        } else {
                            NetConfig emuiConfig = ProductCache.getInstance().netConfig;
                            if (TextUtils.isEmpty(emuiConfig.token)) {
                                // The property value is cached in netConfig.token, and a non-empty
                                // value sets isEmui. The same token field is later sent in
                                // AppInfo.
                                emuiConfig.token = DeviceUtils.getSystemProperty("ro.build.version.emui", "");
                            }
                            // Is emui
                            boolean isEmui = !TextUtils.isEmpty(emuiConfig.token);
                            String serialProtect = deviceIdProvider.getSerial();
                            if (!TextUtils.isEmpty(serialProtect)) {
                                // A serial is sent raw as SN when isEmui is set; otherwise it is
                                // hashed and sent as UDID.
                                if (isEmui) {
                                    deviceId = new DeviceId(com.huawei.hianalytics.ab.cd.ab.bc.SN, serialProtect);
                                } else {
                                    String hash = deviceIdProvider.hash(serialProtect);
                                    deviceId = new DeviceId(com.huawei.hianalytics.ab.cd.ab.bc.UDID, hash);
                                }
                            } else if (isEmui) {
                                // With isEmui, the flags drive the rest. Any non-zero value tries
                                // DeviceUtils.getUdid, cached in appName. Bit 2 then tries the
                                // IMEI, cached in versionName. Bit 1 reads the serial as SN.
                                // Without bit 1, an EMPTY id with the last emuiId is used. For
                                // example, flags 3 with no udid and no IMEI end with the serial as
                                // SN.
                                int idUsageConfig = deviceIdProvider.getFlags();
                                String emuiId = "";
                                if (idUsageConfig != 0) {
                                    NetConfig udidConfig = ProductCache.getInstance().netConfig;
                                    if (TextUtils.isEmpty(udidConfig.appName)) {
                                        udidConfig.appName = DeviceUtils.getUdid();
                                    }
                                    emuiId = udidConfig.appName;

                                    if (!TextUtils.isEmpty(emuiId)) {
                                        deviceId = new DeviceId(com.huawei.hianalytics.ab.cd.ab.bc.UDID, emuiId);
                                    }
                                }
                                if (deviceId == null && (idUsageConfig & 2) != 0) {
                                    NetConfig imeiConfig = ProductCache.getInstance().netConfig;
                                    if (TextUtils.isEmpty(imeiConfig.versionName)) {
                                        imeiConfig.versionName = DeviceUtils.getImei(deviceIdContext);
                                    }
                                    emuiId = imeiConfig.versionName;
                                    if (!TextUtils.isEmpty(emuiId)) {
                                        deviceId = new DeviceId(com.huawei.hianalytics.ab.cd.ab.bc.IMEI, emuiId);
                                    }
                                }
                                if (deviceId == null) {
                                    if ((idUsageConfig & 1) != 0) {
                                        String emuiSerial = DeviceIdProvider.readSerial(deviceIdContext);
                                        // The serial is used as SN even if readSerial returns
                                        // empty, since deviceId must not stay null.
                                        deviceId = new DeviceId(com.huawei.hianalytics.ab.cd.ab.bc.SN, emuiSerial);
                                    } else {
                                        deviceId = new DeviceId(com.huawei.hianalytics.ab.cd.ab.bc.EMPTY, emuiId);
                                    }
                                }
                            } else {
                                int idUsageConfig = deviceIdProvider.getFlags();
                                // When bits 4 and 1 are both set (for example, flags 5), the
                                // hashed serial is sent as UDID and every other source is skipped.
                                if ((idUsageConfig & 4) != 0 && (idUsageConfig & 1) != 0) {
                                    String serial = DeviceIdProvider.readSerial(deviceIdContext);
                                    deviceId = new DeviceId(com.huawei.hianalytics.ab.cd.ab.bc.UDID, deviceIdProvider.hash(serial));
                                } else {

                                    // serial keeps whatever readSerial returned, even empty, so
                                    // the EMPTY fallback below carries it.
                                    String serial = "";
                                    if ((idUsageConfig & 1) != 0) {
                                        String realSerial = DeviceIdProvider.readSerial(deviceIdContext);
                                        serial = realSerial;
                                        if (!TextUtils.isEmpty(realSerial)) {
                                            deviceId = new DeviceId(com.huawei.hianalytics.ab.cd.ab.bc.SN, realSerial);
                                        }
                                    }
                                    if (deviceId == null && (idUsageConfig & 2) != 0) {
                                        NetConfig imeiConfig = ProductCache.getInstance().netConfig;
                                        if (TextUtils.isEmpty(imeiConfig.versionName)) {
                                            imeiConfig.versionName = DeviceUtils.getImei(deviceIdContext);
                                        }
                                        // Unlike the isEmui branch, the IMEI id is created even
                                        // when versionName is empty.
                                        deviceId = new DeviceId(com.huawei.hianalytics.ab.cd.ab.bc.IMEI, imeiConfig.versionName);
                                    }
                                    if (deviceId == null) {
                                        deviceId = new DeviceId(com.huawei.hianalytics.ab.cd.ab.bc.EMPTY, serial);
                                    }
                                }
                            }
                        }
                    }

                    DeviceInfoProvider deviceInfoProvider3 = DeviceInfoProvider.getInstance();
                    NetworkConfig secretCfg = ProductSpecUtils.getProductInfo(reportPackage.tag, reportPackage.type);
                    boolean useCache = secretCfg != null ? secretCfg.useCache : true;
                    // The secret comes from the same getDeviceInfo call used for signUdid, with
                    // the same default of caching on.
                    deviceInfo.setSecret(deviceInfoProvider3.getDeviceInfo(useCache));

                    NetworkConfig contentCfg = ProductSpecUtils.getProductInfo(reportPackage.tag, reportPackage.type);
                    deviceInfo.contentType = contentCfg != null ? contentCfg.contentType : "";

                    deviceInfo.extra = DeviceInfoProvider.getInstance().getDeviceInfo(reportPackage.tag, reportPackage.type);
                    // Every branch above assigns deviceId, so it is non-null here; an EMPTY type
                    // leaves sn, imei and udid unset.
                    switch (deviceId.type) {
                        case SN:
                            deviceInfo.sn = deviceId.value;
                            break;
                        case IMEI:
                            deviceInfo.imei = deviceId.value;
                            break;
                        case UDID:
                            deviceInfo.udid = deviceId.value;
                            break;
                        default:
                            break;
                    }

                    data.deviceInfo = deviceInfo;

                    // APP_INFO
                    AppInfo appInfo = new AppInfo();
                    appInfo.setToken(ProductCache.getInstance().netConfig.token);
                    appInfo.setPath(ProductCache.getInstance().netConfig.path);
                    appInfo.setRequestId(reportPackage.requestId);

                    Context channelContext = DeviceInfoProvider.getInstance().context;
                    // Channel
                    String channel;
                    // The channel is looked up only for the four known types; any other type sends
                    // an empty channel and logs a warning.
                    if (reportPackage.type.equals("oper") || reportPackage.type.equals("maint")
                            || reportPackage.type.equals("diffprivacy") || reportPackage.type.equals("preins")) {
                        channel = ChannelUtils.getChannel(channelContext, reportPackage.tag, reportPackage.type);
                    } else {
                        channel = "";
                        DebugLog.warn("hmsSdk", "getChannel(): Invalid type: " + reportPackage.type);
                    }
                    appInfo.setChannel(channel);

                    DeviceInfoProvider deviceInfoProvider4 = DeviceInfoProvider.getInstance();
                    // mcc and mnc stay empty strings unless this tag and type have mccMncEnabled
                    // set.
                    Pair<String, String> mccMncPair = new Pair("", "");
                    ProductConfigSet configSet = ProductCache.getInstance().getCategory(reportPackage.tag);
                    boolean isMccMncEnable = false;
                    if (configSet != null) {
                        NetworkConfig mccMncConfig = configSet.getConfig(reportPackage.type);
                        if (mccMncConfig != null) {
                            isMccMncEnable = mccMncConfig.mccMncEnabled;
                        }
                    }
                    if (isMccMncEnable) {
                        String mcc = ProductCache.getInstance().netConfig.mcc;
                        // The cached mnc lives in netConfig.deviceId, next to mcc.
                        String mnc = ProductCache.getInstance().netConfig.deviceId;
                        // If either cached value is empty, both are read again from the
                        // TelephonyManager. This needs READ_PHONE_STATE and a SIM in the ready
                        // state.
                        if (TextUtils.isEmpty(mcc) || TextUtils.isEmpty(mnc)) {
                            Context phoneContext = deviceInfoProvider4.context;
                            if (!CommonUtils2.hasPermission(phoneContext, "android.permission.READ_PHONE_STATE")) {
                                DebugLog.warn("hmsSdk", "getMccAndMnc() Pair value is empty");
                            } else {
                                TelephonyManager tm = (TelephonyManager) phoneContext.getSystemService(Context.TELEPHONY_SERVICE);
                                if (tm != null) {
                                    if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                                        String networkOperator = tm.getNetworkOperator();
                                        if (!TextUtils.isEmpty(networkOperator) && !TextUtils.equals(networkOperator, "null")) {
                                            // The operator string is split after three characters:
                                            // "310260" gives mcc "310" and mnc "260". Three
                                            // characters or fewer leave the empty pair.
                                            if (networkOperator.length() > 3) {
                                                String operatorMcc = networkOperator.substring(0, 3);
                                                String operatorMnc = networkOperator.substring(3);
                                                mccMncPair = new Pair<>(operatorMcc, operatorMnc);
                                            }
                                        }
                                    }
                                }
                            }
                            // The result is cached even when empty; an empty value fails the
                            // isEmpty check on the next page, so it is read again.
                            ProductCache.getInstance().netConfig.mcc = mccMncPair.first;
                            ProductCache.getInstance().netConfig.deviceId = mccMncPair.second;
                        } else {
                            mccMncPair = new Pair<>(mcc, mnc);
                        }
                    }
                    appInfo.mcc = mccMncPair.first;
                    appInfo.mnc = mccMncPair.second;


                    String SYSTEM_PROPERTIES = "com.huawei.android.os.SystemPropertiesEx";
                    String KEY_ROM_VERSION_EMUI = "ro.huawei.build.display.id";
                    // Hw rom_ver
                    String hwRomVersion = com.huawei.hianalytics.ab.bc.bc.ab.ı(SYSTEM_PROPERTIES, KEY_ROM_VERSION_EMUI, "");
                    DebugLog.info("hmsSdk", "SystemPropertiesEx: get rom_ver: " + hwRomVersion);
                    // When the system property lookup gives nothing, Build.DISPLAY is used as the
                    // ROM version.
                    if (TextUtils.isEmpty(hwRomVersion)) {
                        hwRomVersion = android.os.Build.DISPLAY;
                        DebugLog.info("hmsSdk", "SystemProperties: get rom_ver: " + hwRomVersion);
                    }
                    appInfo.romVersion = hwRomVersion;


                    DeviceInfoProvider deviceInfoProvider5 = DeviceInfoProvider.getInstance();
                    appInfo.setExtra(DeviceInfoProvider.getExtraInfo(reportPackage.tag, reportPackage.type));

                    data.appInfo = appInfo;

                    NetworkConfig bodyCfg = ProductSpecUtils.getProductInfo(reportPackage.tag, reportPackage.type);
                    String body = "";
                    if (bodyCfg != null) {
                        body = bodyCfg.body;
                    }
                    // A null body from product info leaves data.body at whatever ReportRequest
                    // holds.
                    if (body != null) {
                        data.body = body;
                    }
                    // Events
                    data.events = reportPackage.events;
                }

                if (data != null) {
                    // An empty serialized body drops this page with a warning; it is neither
                    // uploaded nor sent to the retry pool.
                    byte[] body = ReportPackage.buildBody(data);
                    if (body.length == 0) {
                        DebugLog.warn("DataReportHandler", "request body is empty");
                    } else {
                        // Report task
                        ReportTask dataReportTask = new ReportTask(body, collectUrl, reportPackage.tag, reportPackage.type, reportPackage.appId, reportPackage.events);
                        TaskThreadPool taskThreadPool = TaskThreadPool.getInstance();
                        try {
                            // A rejected task is only logged; the page is not queued again, apart
                            // from any backup written earlier.
                            taskThreadPool.executor.execute(new TaskThreadPool.TaskWrapper(dataReportTask));
                        } catch (RejectedExecutionException e) {
                            DebugLog.warn("TaskThread", "addToQueue() Exception has happened!Form rejected execution");
                        }
                    }
                } else {
                    // Retry task
                    ReportRetryTask dataReportRetryTask = new ReportRetryTask(reportPackage.events, reportPackage.tag, reportPackage.appId, reportPackage.type);
                    // Retry tasks use a separate pool instance from uploads and carry the filtered
                    // events with tag, appId and type.
                    TaskThreadPool taskThreadPool = TaskThreadPool.getRetryInstance();
                    try {
                        taskThreadPool.executor.execute(new TaskThreadPool.TaskWrapper(dataReportRetryTask));
                    } catch (RejectedExecutionException e) {
                        DebugLog.warn("TaskThread", "addToQueue() Exception has happened!Form rejected execution");
                    }
                }
            } else {
                DebugLog.warn("DataOrganizeHandler", "No data to report handler");
            }
        }
    }
}
