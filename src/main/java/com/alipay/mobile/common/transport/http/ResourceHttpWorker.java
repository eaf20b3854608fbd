/*
 * Runs resource-download requests by first trying the DTN path through the zHttpClient and falling
 * back to the parent HttpWorker client when that path is skipped, returns null, or fails with an
 * exception that is swallowed. The three-argument executeHttpClientRequest decides whether to try
 * DTN at all. executeZHttpClientRequest picks the config version, calls the zHttpClient and keeps
 * the static per-URL failure counts. recordDtnResult then sets the instance flags dtnUsed and
 * dtnFailureRecorded. Those flags later feed the x-mass headers, the exception ext info, the
 * monitor log and the response ext info, and canRetryCurrTaskForSubBiz bounds retries to a time
 * window with a sleep between attempts.
 */
package com.alipay.mobile.common.transport.http;

import android.text.TextUtils;
import android.util.Base64;

import com.alipay.mobile.common.transport.TransportStrategy;
import com.alipay.mobile.common.transport.config.DtnConfigCommon;
import com.alipay.mobile.common.transport.config.DtnConfigVersionSpecific;
import com.alipay.mobile.common.transport.config.DtnStrategy;
import com.alipay.mobile.common.transport.config.TransportMiscStrategy;
import com.alipay.mobile.common.transport.http.zhttpclient.IZHttpClient;
import com.alipay.mobile.common.transport.http.zhttpclient.ZHttpClientFactory;
import com.alipay.mobile.common.transport.monitor.NetworkServiceTracer;
import com.alipay.mobile.common.transport.monitor.UErrorCodes;
import com.alipay.mobile.common.transport.utils.CertUtils;
import com.alipay.mobile.common.transport.utils.DataItemsUtil;
import com.alipay.mobile.common.transport.utils.HttpUtils;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MpGmUtils;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.common.transport.utils.ResourceConfigUtil;
import com.mpaas.gm.adapter.api.GMType;
import com.mpaas.gm.adapter.api.MPGm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.protocol.HttpContext;

/**
 * Per-request worker that keeps two instance flags alongside a class-wide table of zHttpClient
 * failures keyed by URL string. That table is shared by every worker, and each access to it
 * synchronizes on the map object, which the shown code never reassigns.
 */
public class ResourceHttpWorker extends HttpWorker {

    private static final String TAG = "ResourceHttpWorker";

    /**
     * Set only in recordDtnResult, and only when the zHttpClient either returned a response or
     * threw an HttpException. It is never cleared, so it stays true even after a fallback to the
     * parent client.
     */
    private boolean dtnUsed= false;
    /**
     * Makes sure doMonitorLog does not record a DTN failure a second time when recordDtnResult has
     * already recorded one for this worker.
     */
    private boolean dtnFailureRecorded = false;
    /**
     * 该请求的url在zHttpClient上的失败次数
     */
    private static volatile HashMap<String, Integer> failedTimesByUrl = new HashMap<>();

    public ResourceHttpWorker(HttpManager httpManager, HttpUrlRequest request) {
        super(httpManager, request);

        // The transport context copies the retry window at construction; it is 60000 ms unless a
        // subclass overrides the getter.
        mTransportContext.allowedRetryDuration = getAllowedRetryDuration();
    }

    @Override
    protected HttpResponse executeHttpClientRequest() {
        HttpResponse httpResponse = null;
        try {
            httpResponse = super.executeHttpClientRequest();
            return httpResponse;
        } finally {
            // The headers are attached to the same response object that is returned, so the caller
            // sees them.
            handleHttpResponse(httpResponse);
        }
    }

    @Override
    protected HttpResponse executeHttpClientRequest(HttpHost targetHost, HttpRequest requestImpl,
                                                    HttpContext context) {
        boolean isSwitchOperation = TransportStrategy.isSwitchOperation(getOperationType());
        // gmUp is true when the GM adapter is absent. When the adapter is present, the lowest bit
        // of the GM switch must be set and the GM type must be GM.
        boolean gmUp = !MpGmUtils.checkGmExist()
                        || ((MPGm.getGMSwitch() & 1) == 1
                        && MPGm.getGmType() == GMType.GM);
        int failedTimes = 0;
        String requestUrl = mOriginRequest.getUrl();
        // Reads the count under the same lock that executeZHttpClientRequest uses to write it. A
        // URL with no entry counts as zero failures.
        synchronized (failedTimesByUrl) {
            if(failedTimesByUrl.get(requestUrl)!=null){
                failedTimes = failedTimesByUrl.get(requestUrl);
            }
        }
        int allowedTimes = 3;
        // A configured value of zero or less keeps the default of 3.
        if(MpGmUtils.checkGmExist() && MPGm.getAllowFailedTimes()>0){
            allowedTimes = MPGm.getAllowFailedTimes();
        }
        LogCatUtil.debug(TAG,"zHttpClient allow Times:"+allowedTimes+" retry times:"+failedTimes);
        // The original request must be a ResourceHttpUrlRequest here, because it is cast without
        // an instanceof check. Thanks to short-circuit evaluation, the cast is reached only after
        // gmUp and the failure count pass.
        if(gmUp && failedTimes < allowedTimes && ((ResourceHttpUrlRequest) mOriginRequest).isEnableDtn() && !isSwitchOperation
                && ResourceConfigUtil.isGmDtnMatched((ResourceHttpUrlRequest) mOriginRequest) && ZHttpClientFactory.getZHttpClient() != null) {
            // A null from the DTN path (DTN switched off, or a failure that was swallowed) falls
            // back to the parent client below.
            HttpResponse dtnResponse = executeZHttpClientRequest();
            if (dtnResponse != null) {
                return dtnResponse;
            }
        } else {
            // Written whenever any condition of the DTN gate fails, not only when GM itself is
            // down.
            mTransportContext.getCurrentDataContainer().putDataItem("GM_DOWN_GRADE" ,"T");
            LogCatUtil.debug(TAG,"zHttpClient down grade");
        }

        // Reached after the downgrade branch, and also when the DTN attempt returned null.
        return super.executeHttpClientRequest(targetHost,requestImpl,context);
    }

    private HttpResponse executeZHttpClientRequest() {
        // Both locals are read by recordDtnResult in the finally block, so they must be assigned
        // before any return inside the try.
        HttpResponse httpResponse = null;
        HttpException httpException = null;

        // The version-specific config takes precedence. When it matches, it alone decides whether
        // DTN runs, and the request is tagged as DTN 2.0.
        boolean dtnMatch = ResourceConfigUtil.isDtnMatched(DtnConfigVersionSpecific.getInstance(), mOriginRequest);
        if(dtnMatch){
            // The group is recorded before the enabled check. A request that matched a gray group
            // therefore still reports that group even when DTN turns out to be disabled.
            if(!TextUtils.equals(DtnStrategy.getDtnOriginalSwitch(DtnConfigVersionSpecific.getInstance()),"0") && !TextUtils.isEmpty(DtnStrategy.getDtnGroup(DtnConfigVersionSpecific.getInstance()))){
                mTransportContext.getCurrentDataContainer().putDataItem("DTN_GROUP",DtnStrategy.getDtnGroup(DtnConfigVersionSpecific.getInstance()));
            }
            if(!DtnStrategy.isDtnEnabled(DtnConfigVersionSpecific.getInstance(), mOriginRequest)){
                return null;
            }
            // This tag is what recordDtnResult and doMonitorLog later read to tell DTN 2.0 apart
            // from 1.0.
            mOriginRequest.addTags("DTN_VER","2.0");
        } else {
            // Even when the version-specific config does not match the request, it may still name
            // a gray group. In that case the common config is not consulted at all and the call
            // returns null without using DTN.
            String dtnGroup = ResourceConfigUtil.getGroupWhenNotMatched(DtnConfigVersionSpecific.getInstance(), mOriginRequest);
            if(!TextUtils.isEmpty(dtnGroup)) {
                //配置中心2.0版本命中了分组灰度，1.0版本不再处理，开始记录灰度命中的分组,命中了高版本直接不再处理低版本，以高版本为主
                mTransportContext.getCurrentDataContainer().putDataItem("DTN_GROUP",dtnGroup);
                return null;
            }
            if(!TextUtils.equals(DtnStrategy.getDtnOriginalSwitch(DtnConfigCommon.getInstance()),"0") && !TextUtils.isEmpty(DtnStrategy.getDtnGroup(DtnConfigCommon.getInstance()))){
                mTransportContext.getCurrentDataContainer().putDataItem("DTN_GROUP",DtnStrategy.getDtnGroup(DtnConfigCommon.getInstance()));
            }
            // The common config is asked without the request, so its decision covers every request
            // that reaches this branch.
            if(!DtnStrategy.isDtnEnabled(DtnConfigCommon.getInstance())){
                return null;
            }
        }
        // The client is fetched again rather than passed in, so this method repeats the null check
        // itself.
        IZHttpClient zHttpClient = ZHttpClientFactory.getZHttpClient();
        if (zHttpClient == null) {
            LogCatUtil.warn(TAG, "zHttpClient object is null.");
            return null;
        }

        try {

            httpResponse = zHttpClient.executeHttpRequest(mOriginRequest, mTransportContext);
            // A null return from the client counts as neither a success nor a failure for the
            // per-URL count.
            if(httpResponse!=null) {
                synchronized (failedTimesByUrl) {
                    // A successful URL with an existing entry is reset to 0 rather than removed.
                    // URLs that never failed get no entry at all.
                    if(failedTimesByUrl.get(mOriginRequest.getUrl())!=null) {
                        failedTimesByUrl.put(mOriginRequest.getUrl(), 0);
                        LogCatUtil.warn(TAG, "zHttpClient suc .url：" + mOriginRequest.getUrl());
                    }
                }
            }
            return httpResponse;
        } catch (HttpException e) {

            httpException = e;
            String requestUrl = mOriginRequest.getUrl();

            // The first failure creates an entry of 1 and later failures add one. Example: an
            // entry of 2 becomes 3, so with the default limit the next request for that URL skips
            // DTN.
            synchronized (failedTimesByUrl) {
                if(failedTimesByUrl.get(mOriginRequest.getUrl())==null){
                    failedTimesByUrl.put(requestUrl,1);
                    LogCatUtil.warn(TAG, "zHttpClient exception. url：" + requestUrl+" failedTimes: "+ 1);
                } else {
                    if (failedTimesByUrl.get(requestUrl) != null) {
                        Integer currentFailedTimes = failedTimesByUrl.get(requestUrl);
                        if (currentFailedTimes != null) {
                            int updatedFailedTimes = currentFailedTimes + 1;
                            failedTimesByUrl.put(requestUrl, updatedFailedTimes);
                            LogCatUtil.warn(TAG, "zHttpClient exception. url：" + requestUrl + " failedTimes:" + updatedFailedTimes);
                        }
                    }
                }
            }

            LogCatUtil.warn(TAG, "zHttpClient exception." + e.getMsg());
            e.printStackTrace();

            // May rethrow the exception. In that case the null return below is never reached, but
            // the finally block still records the DTN result with the exception.
            handleZHttpException(e);

            // Null tells the three-argument executeHttpClientRequest to fall back to the parent
            // client.
            return null;
        } finally {

            // Also runs when the client throws something other than HttpException. Both arguments
            // are then null, and recordDtnResult returns early without marking DTN as used.
            recordDtnResult(httpResponse, httpException);

        }

    }

    /**
     * Maps the tunnel provider onto a protocol label. Any provider other than the two ULib values,
     * including null, is reported as http/1.1. A null response leaves PROTOCOL unset.
     */
    protected void addProtocolLogForRequestForZHttpClient(HttpResponse httpResponse) {
        if (httpResponse == null) {
            return;
        }
        String provider = mTransportContext.getCurrentDataContainer().getDataItem("NETTUNNEL");
        String protocolStr = "";
        if (TextUtils.equals(provider, "ULib_quic")) {
            protocolStr = "h3";
        } else if (TextUtils.equals(provider, "ULib_h2")) {
            protocolStr = "h2";
        } else {
            protocolStr = "http/1.1";
        }
        mTransportContext.getCurrentDataContainer().putDataItem("PROTOCOL", protocolStr);
    }

    /**
     * The order matters: a cancelled request and a GM-enabled request both propagate the exception
     * and get no fallback. Only the remaining cases record the down info and let the caller fall
     * back.
     */
    private void handleZHttpException(HttpException e) {
        // 0. 用户取消
        if(mOriginRequest.isCanceled()) {
            throw e;
        }

        // 1. 启用了GM时，异常直接抛出
        if (mOriginRequest instanceof ResourceHttpUrlRequest) {
            if (((ResourceHttpUrlRequest)mOriginRequest).isEnableGm()) {
                throw e;
            }
        }

        //记录下 dtn异常信息 DTN_DOWN_REASON
        recordDtnDownInfo(e);

    }

    /**
     * Marks the data container as having dropped out of DTN and copies the reason from the
     * exception's ext map. It then clears the timing, tunnel, target-host and error items written
     * by the failed DTN attempt, so what the container holds after the fallback comes from the
     * parent client's attempt.
     */
    private void recordDtnDownInfo(HttpException e) {
        //记录下 dtn异常信息 DTN_DOWN_REASON
        DataItemsUtil.putDataItem2ContainerAnyway(mTransportContext.getCurrentDataContainer()
                , "DTN_DOWN","T");

        Map<String, String> extMap = e.getExtMap();
        if(extMap!=null && extMap.containsKey("DTN_DOWN_REASON")){
            String dtn_DownReason = extMap.get("DTN_DOWN_REASON");
            if(!TextUtils.isEmpty(dtn_DownReason)) {
                DataItemsUtil.putDataItem2ContainerAnyway(mTransportContext.getCurrentDataContainer(),"DTN_DOWN_REASON",dtn_DownReason);
            }
        }

        //需要去除的性能字段
        DataItemsUtil.removeFromDataContainer(mTransportContext.getCurrentDataContainer(), "DNS_TIME");
        DataItemsUtil.removeFromDataContainer(mTransportContext.getCurrentDataContainer(), "TCP_TIME");
        DataItemsUtil.removeFromDataContainer(mTransportContext.getCurrentDataContainer(), "SSL_TIME");
        DataItemsUtil.removeFromDataContainer(mTransportContext.getCurrentDataContainer(), "DT");
        DataItemsUtil.removeFromDataContainer(mTransportContext.getCurrentDataContainer(), "NETTUNNEL");
        DataItemsUtil.removeFromDataContainer(mTransportContext.getCurrentDataContainer(), "PROTOCOL");

        DataItemsUtil.removeFromDataContainer(mTransportContext.getCurrentDataContainer(), "TARGET_HOST");

        //原错误码转存到 PRE_U_ERR_CODE 后移除错误信息
        String original_uErrCode = mTransportContext.getCurrentDataContainer().getDataItem("U_ERR_CODE");
        // The DTN error code is kept under PRE_U_ERR_CODE before U_ERR_CODE and U_ERR_INFO are
        // removed. An empty code is not copied.
        if(!TextUtils.isEmpty(original_uErrCode)) {
            DataItemsUtil.putDataItem2ContainerAnyway(mTransportContext.getCurrentDataContainer(),"PRE_U_ERR_CODE",original_uErrCode);
        }
        DataItemsUtil.removeFromDataContainer(mTransportContext.getCurrentDataContainer(), "U_ERR_CODE");
        DataItemsUtil.removeFromDataContainer(mTransportContext.getCurrentDataContainer(), "U_ERR_INFO");
    }

    private boolean isGmOrDtnEnabled(){
        // Any request that is not a ResourceHttpUrlRequest counts as neither GM nor DTN, so no
        // failure statistics are recorded for it.
        if (mOriginRequest instanceof ResourceHttpUrlRequest) {
            ResourceHttpUrlRequest resourceRequest = (ResourceHttpUrlRequest) mOriginRequest;
            if (resourceRequest.isEnableGm() || resourceRequest.isEnableDtn()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 记录 dtn 请求结果：失败信息、错误清除及 dtn 使用标记
     */
    private void recordDtnResult(HttpResponse httpResponse, HttpException httpException) {
        // 0.添加protocol
        addProtocolLogForRequestForZHttpClient(httpResponse);

        // 1.区分是dtn1还是dtn2
        String dtnVer = getOriginRequest().getTag("DTN_VER");
        // isDtn2 is true exactly when the DTN_VER tag is non-empty. In the shown code that tag is
        // only set in the version-specific branch of executeZHttpClientRequest.
        boolean isDtn2 = !TextUtils.isEmpty(dtnVer);

        // Both values are null when the client returned null or threw a non-HttpException. dtnUsed
        // then stays false.
        if(httpResponse==null && httpException==null){
            return;
        }

        // 2.收到了响应头，但是https code码 不在白名单中
        if (httpResponse!=null && httpResponse.getStatusLine()!=null) {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // Only 200, 206 and 304 count as success. Any other status is recorded as a DTN
            // failure of this GM or DTN request.
            if(!(httpStatusCode == 200 || httpStatusCode == 206 || httpStatusCode == 304)){
                // Example: a 404 from a DTN-enabled request is counted as a failure, while a 206
                // is not.
                if(isGmOrDtnEnabled()){
                    // The second argument is true only when the DTN_THIRD tag is exactly "true".
                    ResourceConfigUtil.recordDtnFailedInfo(isDtn2, TextUtils.equals(mOriginRequest.getTag("DTN_THIRD"), "true"));
                    dtnFailureRecorded = true;
                }
            }
        }
        // 3.发生了httpException，code 13 在30s内不记录
        if (httpException != null) {
            // The exception is counted only when all of these hold: the request is not a clone,
            // the network type is non-zero, and the code is not 13 or the worker is more than 30 s
            // old. Example: code 13 after 12 s is ignored, and code 13 after 31 s is recorded.
            String isClone = getOriginRequest().getTag("CLONE_TYPE");
            long currentMillis = System.currentTimeMillis();
            if(TextUtils.isEmpty(isClone) && NetworkUtils.getNetworkType(mContext) != 0 && (httpException.getCode()!=13
                    || (currentMillis - getWorkerCreateTime()) > 30000L)){
                if(isGmOrDtnEnabled()){
                    NetworkServiceTracer.getInstance().recordDtnError(httpException.getCode(), httpException.getMsg(), httpException.getExtMap(), isDtn2);
                    ResourceConfigUtil.recordDtnFailedInfo(isDtn2, TextUtils.equals(mOriginRequest.getTag("DTN_THIRD"), "true"));
                    dtnFailureRecorded = true;
                }
            }
        }

        // 4. 收到了响应，清除dtn错误记录
        if (httpResponse != null) {
            // Any response clears the tracer's DTN errors, including a non-whitelisted status. A
            // 500 response therefore both records a failure above and clears the tracer here.
            NetworkServiceTracer.getInstance().clearDtnError(isDtn2);
        }

        // Reached whenever a response or an HttpException exists, so a failed DTN attempt still
        // counts as DTN having been used.
        dtnUsed = true;
        DataItemsUtil.putDataItem2ContainerAnyway(mTransportContext.getCurrentDataContainer(), "DTN", "T");

    }

    private void handleHttpResponse(HttpResponse httpResponse) {
        // 1.添加 dtn 相关灰度信息
        addDtnGrayInfo2HttpResponse(httpResponse);

    }

    @Override
    protected void preCheck() {
        // The parent check runs first. Fast-return-failure is then switched on only if it is not
        // already set, the third-party-host strategy allows it, and the URL does not support the
        // high-availability optimisation.
        super.preCheck();

        if(!mOriginRequest.isFastReturnFailure() && TransportStrategy.enableFastReturnFailureForThirdpartyHost() &&
                !HttpUtils.isReqUrlSupportHighAvaiOpt(mOriginRequest.getUrlObject())){
            mOriginRequest.setFastReturnFailure(true);
        }
    }

    @Override
    protected boolean canRetryCurrTaskForSubBiz(Throwable e) {

        // 0.用户取消操作无需重试
        if(mOriginRequest.isCanceled()){
            LogCatUtil.debug(TAG, "[canRetryCurrTaskForSubBiz] User cancelled.");
            return false;
        }

        // 1.不可重试的异常类型无需重试(HttpException里标记了是否可重试)
        if ((e instanceof HttpException)
                && !((HttpException) e).isCanRetry()) {
            LogCatUtil.debug(TAG, "[canRetryCurrTaskForSubBiz] HttpException can't retry.");
            return false;
        }

        if (e instanceof OutOfMemoryError) {
            LogCatUtil.debug(TAG, "OutOfMemoryError exception do not retry");
            return false;
        }

        // 2.ssl 证书异常不需要重试
        Throwable currentError = e;
        // Walks the whole cause chain, so a certificate error wrapped several levels deep still
        // prevents a retry.
        while (currentError != null) {
            int errorCode = CertUtils.getSSLCertHttpExceptionCode(currentError);
            if (errorCode != -1) {
                LogCatUtil.info(TAG, errorCode + " do not retry");
                return false;
            }

            currentError = currentError.getCause();
        }

        // 3.NonRepeatableRequestException不可重试
        try {
            // The exception is matched by the text of toString rather than by type. Any error
            // thrown while building that text is logged and the check is skipped.
            if(e.toString().contains("NonRepeatableRequestException")) {
                LogCatUtil.info(TAG, "NonRepeatableRequestException do not retry.");
                return false;
            }
        } catch (Throwable tr) {
            LogCatUtil.error(TAG, "nonRepeatableExe ex:" + tr.toString());
        }

        // 4.targetHost是本地localhost，不可重试
        try {
            // If the target host or its name cannot be read, the resulting exception is caught and
            // retrying is still allowed.
            if(TextUtils.equals("localhost", getTargetHttpHost().getHostName())) {
                LogCatUtil.debug(TAG, "[canRetryCurrTaskForSubBiz] targetHost is localhost,can't retry.");
                return false;
            }
        } catch (Throwable tr) {
            LogCatUtil.error(TAG, "canRetryCurrTaskForSubBiz ex:" + tr.toString());
        }

        // 5.标准http请求不可重试
        if (!ZHttpRequestRetryHandler.isCanRetryForStandardHttpRequest(getOriginRequest())) {
            LogCatUtil.debug(TAG, "[canRetryCurrTaskForSubBiz] Can't retry for std http request.");
            return false;
        }

        // 6.已达最大执行时间
        if (!canRetryByRunTimeAndRetries()) {
            LogCatUtil.debug(TAG, "[canRetryCurrTaskForSubBiz] Can't retry for times.");
            return false;
        }

        // 7.网络不可用
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            //log_http_request 在网络不可用的情况下直接不重试
            if (TextUtils.equals(getOperationType(), "log_http_request")) {
                LogCatUtil.info(TAG, "[canRetryCurrTaskForSubBiz] Network unavailable, log_http_request no retry");
                return false;
            }
            try {
                LogCatUtil.info(TAG, "[canRetryCurrTaskForSubBiz] Network unavailable, sleep 1s.");
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                LogCatUtil.warn(TAG, "[canRetryCurrTaskForSubBiz] sleep exception: " + e.toString());
            }

            if (mOriginRequest.isCanceled()){
                LogCatUtil.debug(TAG, "[canRetryCurrTaskForSubBiz] After 1 second the user canceled.");
                return false;
            }
        } else {
            int millisSleep = 500;
            // Example: on retry 16 or later the wait doubles from 500 ms to 1000 ms.
            if (mRetryTimes > 15) {
                millisSleep = 1000;
            }
            try {
                LogCatUtil.info(TAG, "[canRetryCurrTaskForSubBiz] Network available, sleep " + millisSleep);
                Thread.sleep(millisSleep);
            } catch (InterruptedException ex) {
                LogCatUtil.warn(TAG, "[canRetryCurrTaskForSubBiz] sleep exception: " + e.toString());
            }
        }
        return true;
    }

    protected boolean canRetryByRunTimeAndRetries() {
        // Requires a strictly positive elapsed time of at most the allowed duration. Example: 45 s
        // elapsed returns true, 61 s returns false, and 0 ms, meaning the same millisecond,
        // returns false.
        long timeUsed = System.currentTimeMillis() - mTransportContext.startExecutionTime;
        if(timeUsed > 0 && timeUsed <= getAllowedRetryDuration()) {
            return true;
        }
        LogCatUtil.debug(TAG, "[canRetryByRunTimeAndRetries] taskTimeCost not conditions, taskTimeCost = " + timeUsed);
        return false;
    }

    /**
     * overrides HttpWorker's method, to add dtn gray infos
     */
    @Override
    protected void finallyProcess() {
        // 对返回的HttpException进行处理，添加dtn灰度信息
        if (mException != null && mException instanceof HttpException) {
            HttpException httpException = (HttpException) mException;
            addDtnGrayInfo2HttpException(httpException);
        }

        super.finallyProcess();
    }

    /**
     *
     * 添加dtn灰度信息到响应头中. 包括以下字段：
     *
     * DTN_GROUP -> x-mass-gray-group, 灰度的命中分组，如果未命中灰度分组，此字段为空
     * dtnUsed -> x-mass-use-dtn, 是否使用了 DTN
     * NETTUNNEL -> x-mass-provider, dtn 实际使用的 NetTunnel provider
     * DT -> x-mass-reuselink, 是否复用了 dtn 连接
     * INF_DTN_QUIC -> x-mass-quic-support, dtn QUIC 连接信息
     * DTN_VER -> x-mass-dtn-ver, dtn 版本
     */
    protected void addDtnGrayInfo2HttpResponse(HttpResponse httpResponse) {

        // A null response means nothing to annotate.
        if (httpResponse == null) {
            return;
        }

        try {
            // 添加dtn分组命中信息
            String dtnGrayGroup = mTransportContext.getCurrentDataContainer().getDataItem("DTN_GROUP");
            // Gray group and DTN use are added without checking for existing headers. The other
            // four headers are added only when the response does not already carry them.
            if (!TextUtils.isEmpty(dtnGrayGroup)) {
                httpResponse.addHeader("x-mass-gray-group", dtnGrayGroup);
            }

            // 添加是否使用dtn
            if (dtnUsed) {
                httpResponse.addHeader("x-mass-use-dtn", "T");
            }

            // 添加是否使用的NetTunnel provider
            String provider = mTransportContext.getCurrentDataContainer().getDataItem("NETTUNNEL");
            if ((!httpResponse.containsHeader("x-mass-provider"))
                                     && !TextUtils.isEmpty(provider)) {
                httpResponse.addHeader("x-mass-provider", provider);
            }

            // 本次请求是否复用dtn连接
            String dt = mTransportContext.getCurrentDataContainer().getDataItem("DT");
            if (!httpResponse.containsHeader("x-mass-reuselink")) {
                // The value is "T" when the DT item is empty or missing and "F" when DT holds any
                // value.
                String reuseLink = TextUtils.isEmpty(dt) ? "T" : "F";
                httpResponse.addHeader("x-mass-reuselink", reuseLink);
            }

            // dtn quic 连接状态
            String dtnQuicInf = mTransportContext.getCurrentDataContainer().getDataItem("INF_DTN_QUIC");
            if ((!httpResponse.containsHeader("x-mass-quic-support")) && !TextUtils.isEmpty(dtnQuicInf)) {
                httpResponse.addHeader("x-mass-quic-support", dtnQuicInf);
            }

            // Read from the data container, not from the request tag set in
            // executeZHttpClientRequest.
            String dtnVer = mTransportContext.getCurrentDataContainer().getDataItem("DTN_VER");
            if (!httpResponse.containsHeader("x-mass-dtn-ver") && !TextUtils.isEmpty(dtnVer)) {
                httpResponse.addHeader("x-mass-dtn-ver",dtnVer);
            }

        } catch (Throwable t) {
            LogCatUtil.warn(TAG, "addDtnGrayInfo2HttpResponse exception", t);
        }
    }

    /**
     * 如果有异常，添加dtn灰度信息到HttpException中.
     * 包括以下字段：
     *
     * DTN_GROUP -> x-mass-gray-group, 灰度的命中分组，如果未命中灰度分组，此字段为空
     * dtnUsed -> x-mass-use-dtn, 是否使用了 DTN
     * NETTUNNEL -> x-mass-provider, dtn 实际使用的 NetTunnel provider
     */
    protected void addDtnGrayInfo2HttpException(HttpException httpException) {
        if (httpException == null) {
            return;
        }
        // Only group, DTN use and provider are copied into an exception, and the provider is added
        // without checking for an existing value.
        try {
            // 添加dtn分组命中信息
            String dtnGrayGroup = mTransportContext.getCurrentDataContainer().getDataItem("DTN_GROUP");
            if (!TextUtils.isEmpty(dtnGrayGroup)) {
                httpException.addExtInfo("x-mass-gray-group", dtnGrayGroup);
            }

            if (dtnUsed) {
                httpException.addExtInfo("x-mass-use-dtn", "T");
            }

            String provider = mTransportContext.getCurrentDataContainer().getDataItem("NETTUNNEL");
            if (!TextUtils.isEmpty(provider)) {
                httpException.addExtInfo("x-mass-provider", provider);
            }
        } catch (Throwable t) {
            LogCatUtil.warn(TAG, "addDtnGrayInfo2HttpException exception", t);
        }
    }

    @Override
    public String doMonitorLog() {
        // When the request ended with an error after DTN was used, a DTN failure is recorded here
        // only if recordDtnResult has not already done so. The request must also be a non-clone
        // GM/DTN request with the network available.
        String errorMsg = mTransportContext.getCurrentDataContainer().getDataItem("ERROR");
        if (!TextUtils.isEmpty(errorMsg) && dtnUsed) {
            String isClone = getOriginRequest().getTag("CLONE_TYPE");
            String dtnVer = getOriginRequest().getTag("DTN_VER");
            if(!dtnFailureRecorded && TextUtils.isEmpty(isClone) && NetworkUtils.isNetworkAvailable(mContext) && isGmOrDtnEnabled()){
                ResourceConfigUtil.recordDtnFailedInfo(!TextUtils.isEmpty(dtnVer), TextUtils.equals(mOriginRequest.getTag("DTN_THIRD"), "true"));
                dtnFailureRecorded = true;
            }
        }
        String uErrCode = DataItemsUtil.getDataItem2DataContainer(mTransportContext.getCurrentDataContainer(), "U_ERR_CODE");
        // Fills in a local error code only when DTN ran and no code exists yet. The code has the
        // form "<app-layer-local>_<cause>", where a cancelled request gets the cancel code and
        // every other request the task-timeout code.
        if (!TextUtils.isEmpty(errorMsg) && dtnUsed && TextUtils.isEmpty(uErrCode)) {
            String errorCode = mOriginRequest.isCanceled() ? String.valueOf(UErrorCodes.ErrorCode.kEctLocalCancel) : String.valueOf(UErrorCodes.ErrorCode.kEctLocalTaskTimeout);
            errorCode =  UErrorCodes.ErrCmdType.kEctAppLayerLocal + "_" + errorCode;
            DataItemsUtil.putDataItem2ContainerAnyway(mTransportContext.getCurrentDataContainer(), "U_ERR_CODE", errorCode);
        }

        // Request infos are written before the parent builds the log, so the parent's log can
        // include them.
        putRequestInfos2MonitorLog();

        return super.doMonitorLog();
    }

    protected void putRequestInfos2MonitorLog() {
        HttpUrlRequest originRequest = getOriginRequest();
        // Only non-empty tags are copied. Any error is logged and does not stop the monitor log.
        if (originRequest == null) {
            return;
        }

        try {
            String appId = originRequest.getTag("APP_ID");
            if (!TextUtils.isEmpty(appId)) {
                DataItemsUtil.putDataItem2DataContainer(mTransportContext.getCurrentDataContainer(), "APP_ID", appId);
            }
            String viewInfo = originRequest.getTag("APP_VIEW_TRIGGER");
            if (!TextUtils.isEmpty(viewInfo)) {
                DataItemsUtil.putDataItem2DataContainer(mTransportContext.getCurrentDataContainer(), "APP_VIEW_TRIGGER", viewInfo);
            }
        } catch (Throwable e) {
            LogCatUtil.warn(TAG, "[putRequestInfos2MonitorLog] Excepiton = " + e.toString());
        }
    }

    @Override
    protected void putSubCommonMonitor() {
        // Copies the raw URL, tapp id, selected response headers and clone type into the
        // performance data.
        if (!TextUtils.isEmpty(mOriginRequest.getRawUrl())) {
            DataItemsUtil.putData2Map(getTransportContext().perfMap, "RAW_URL", mOriginRequest.getRawUrl());
        }
        putTappIdToPerfMap();
        //将响应头转存到map中，方便埋点后续处理
        putResponseHeadersToPerfMap();

        putCloneTypeInfo();
    }

    private void putTappIdToPerfMap() {
        ArrayList<Header> headers = mOriginRequest.getHeaders();
        if (headers == null){
            return;
        }
        // Only the first header named exactly "x-mass-tappid" (case-sensitive) is used. Its value
        // is stored under both TAPPID and APP_ID.
        for (Header header : headers) {
			 if (TextUtils.equals("x-mass-tappid", header.getName())) {
				DataItemsUtil.putData2Map(getTransportContext().perfMap, "TAPPID", header.getValue());
				DataItemsUtil.putData2Map(getTransportContext().perfMap, "APP_ID", header.getValue());
                break;
			 }
		}
    }

    private void putResponseHeadersToPerfMap() {
        try {
            if (  mHttpResponse == null || mHttpResponse.getAllHeaders() == null || mHttpResponse.getAllHeaders().length <= 0){
                return;
            }

            Header[] headers = mHttpResponse.getAllHeaders();
            // The list of headers to dump depends on the request URL. An empty or missing list
            // means no headers are copied.
            List<String> dumpHeaderList = TransportMiscStrategy.getDumpHeaderList(mOriginRequest.getUrl());
            if (dumpHeaderList == null || dumpHeaderList.isEmpty()){
                return;
            }

            for (Header header : headers) {
                String name = header.getName();
                String value = header.getValue();
                if (TextUtils.isEmpty(header.getName()) || TextUtils.isEmpty(header.getValue())){
                    continue;
                }

                // Values longer than 64 characters are cut to their first 64 characters before
                // encoding.
                if (value.length() >= 64) {
                    value = value.substring(0, 64);
                }
                for (String dumpHeader : dumpHeaderList) {
                    // Names are matched case-insensitively. Example: "X-Cache: HIT" with "x-cache"
                    // in the list is stored as HH_x-cache with the value "SElU" (URL-safe Base64,
                    // no padding, no line wrap).
                    if (dumpHeader.equalsIgnoreCase(name)) {
                        //将响应头存入map中
                        DataItemsUtil.putData2Map(mTransportContext.perfMap, "HH_" + name.toLowerCase(), Base64.encodeToString(value.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                    }
                }
            }

        } catch (Throwable e) {
            LogCatUtil.error(TAG, "putResponseHeader2Log exception:" + e.toString());
        }
    }

    /**
     * 在请求中设置了tag CLONE_TYPE为ORIGIN代表是普通请求，CLONE代表克隆请求
     */
    private void putCloneTypeInfo() {
        String cloneTypeInfo = mOriginRequest.getTag("CLONE_TYPE");
        // Any tag value other than ORIGIN or CLONE, including none, leaves CLONE_TYPE unset.
        if (TextUtils.equals(cloneTypeInfo,"ORIGIN")) {
            DataItemsUtil.putDataItem2ContainerAnyway(mTransportContext.getCurrentDataContainer(), "CLONE_TYPE", "ORIGIN");
        } else if (TextUtils.equals(cloneTypeInfo,"CLONE")) {
            DataItemsUtil.putDataItem2ContainerAnyway(mTransportContext.getCurrentDataContainer(), "CLONE_TYPE", "CLONE");
        }
    }

    /**
     * 将性能相关数据存入response中
     */
    public void setPerformanceInfoToResponse() {
        // Only an HttpUrlResponse can carry ext info. For each key from
        // DataItemsUtil.getRespPerfInfoKeys, a non-empty container value is copied and empty ones
        // are skipped.
        if (mRpcResponse == null) {
            return;
        }

        if (!(mRpcResponse instanceof HttpUrlResponse)) {
            return;
        }

        HttpUrlResponse urlResponse = (HttpUrlResponse)mRpcResponse;
        for (String key : DataItemsUtil.getRespPerfInfoKeys()) {
            String value = mTransportContext.getCurrentDataContainer().getDataItem(key);
            if (!TextUtils.isEmpty(value)) {
                urlResponse.addExtInfo(key, value);
            }
        }
    }

    public void setDtnUseInfoToResponse() {
        if (mRpcResponse == null) {
            return;
        }

        if (!(mRpcResponse instanceof HttpUrlResponse)) {
            return;
        }

        HttpUrlResponse urlResponse = (HttpUrlResponse)mRpcResponse;
        // Unlike the header and exception helpers, which add the DTN-use flag only when it is
        // true, this method always writes it as either "T" or "F".
        String dtnUseStr = dtnUsed ? "T" : "F";
        urlResponse.addExtInfo("x-mass-use-dtn", dtnUseStr);

        String dtnGary = mTransportContext.getCurrentDataContainer().getDataItem("DTN_GROUP");
        if (!TextUtils.isEmpty(dtnGary)) {
            urlResponse.addExtInfo("x-mass-gray-group", dtnGary);
        }
    }

    @Override
    protected boolean canRetryForNetworkAvailable() {
        // Always true. Network state is handled inside canRetryCurrTaskForSubBiz instead, which
        // waits rather than refusing when the device is offline, except for log uploads.
        return true;
    }

    /**
     * resource retry time is 60s, subclass can override it
     */
    protected int getAllowedRetryDuration() {
        // Read by the constructor and again by canRetryByRunTimeAndRetries on every retry check.
        return 60 * 1000;
    }

}
