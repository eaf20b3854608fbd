/*
 * Runs lightweight RPC requests over HTTP by overriding HttpWorker hooks. The constructor prepares
 * self-encryption. addRpcProtocolHeaders stamps the RPC id, trace id, retry, encryption and
 * attribute-version headers, and executeHttpClientRequest sends DTN-enabled requests through
 * RpcDtnClient instead of the inherited client. After a 200 response, processResponseHeader
 * updates the retry list in RetryService, the attribute cache in RpcAttrManager and the gwType
 * monitor item. putSubCommonMonitor writes RPC monitor items into the transport context's current
 * data container, and specialRpcGoSpdy picks an extended link type from configured gray rules;
 * most hooks catch Throwable and only log.
 */
package com.alipay.mobile.common.transport.rpc;

import android.text.TextUtils;

import com.alipay.mobile.common.netsdkextdependapi.deviceinfo.DeviceInfoUtil;
import com.alipay.mobile.common.transport.TransportStrategy;
import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.alipay.mobile.common.transport.config.TransportConfigureManager;
import com.alipay.mobile.common.transport.http.HttpManager;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.http.HttpWorker;
import com.alipay.mobile.common.transport.http.selfencrypt.ClientRpcPack;
import com.alipay.mobile.common.transport.http.selfencrypt.SelfEncryptUtils;
import com.alipay.mobile.common.transport.ipc.TransportIPCStrategy;
import com.alipay.mobile.common.transport.monitor.UErrorCodes;
import com.alipay.mobile.common.transport.rpc.attribute.RpcAttrManager;
import com.alipay.mobile.common.transport.rpc.attribute.RpcAttribute;
import com.alipay.mobile.common.transport.utils.DataItemsUtil;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.common.transport.utils.ReadSettingServerUrl;
import com.alipay.mobile.common.transport.utils.RetryService;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.protocol.HttpContext;

/**
 * http worker指轻量级RPC worker
 * Handle HttpGet/HttpPost requests
 *
 */
public class RpcHttpWorker extends HttpWorker {

	public RpcHttpWorker(HttpManager manager, HttpUrlRequest originRequest) {
		super(manager, originRequest);
		// bizType 1 is the value specialRpcGoSpdy checks for; any other value makes it return at
		// once.
		mTransportContext.bizType = 1;
		boolean isApiDefine = originRequest.isAPIDefineCrypt();
		// These SelfEncryptUtils fields are static, so an API-defined request changes crypt
		// settings seen by later workers too; nothing here sets isApiDefined back to false.
		if(isApiDefine){
			SelfEncryptUtils.isApiDefined = true;
			SelfEncryptUtils.isCrypt = originRequest.isCrypt();
		}
		// The pack is built only when isUseSelfEncrypt passes. API-defined requests carry their
		// own crypt flag, public key and symmetric type, and the others use the no-argument pack.
		if(isUseSelfEncrypt()) {
			if(isApiDefine){
				clientRpcPack = new ClientRpcPack(originRequest.isCrypt());
				clientRpcPack.setSelfConfig(originRequest.getPubKey(),originRequest.getaSymEncryptType());
			}else{
			    clientRpcPack = new ClientRpcPack();
			}
		}
	}
	
	@Override
	protected HttpResponse executeHttpClientRequest(HttpHost httpHost, HttpRequest httpRequest, HttpContext httpContext) {

		// DTN-enabled RpcUrlRequests go to the RpcDtnClient singleton; isCanUseExtTransport
		// excludes the same requests, so the two overrides must stay in step.
		if(getOriginRequest() instanceof RpcUrlRequest && ((RpcUrlRequest)getOriginRequest()).isEnableDtn()) {
			return RpcDtnClient.getInstance().execute(httpRequest, httpHost, httpContext);
		} else {
			return super.executeHttpClientRequest(httpHost, httpRequest, httpContext);
		}
	}

	@Override
	protected void addRpcProtocolHeaders() {
		try {
			if (!isRpcRequest()) {
				return;
			}
			// Uses the request's numeric "id" tag when present, otherwise a generated id.
			int rpcId = resolveRpcId();
			// add header: [rpc-id]
			getTargetHttpUriRequest().setHeader("RpcId", String.valueOf(rpcId));

			// add header: [trace-id], use [rpcUUID + rpc_id] as traceId
			String traceId = mTransportContext.rpcUUID + "_" + rpcId;
			// Example: rpcUUID "u1" and rpcId 7 give "u1_7". Writing it back to rpcUUID makes
			// later readers of the context see the full trace id rather than the bare UUID.
			mTransportContext.rpcUUID = traceId; //存储traceId
			getTargetHttpUriRequest().setHeader("TRACEID", mTransportContext.rpcUUID);
			LogCatUtil.debug("HttpWorker", "TRACEID:" + traceId);

			// add header: [retryable_v2]
			boolean retryFlag = false;
			// Forced retry counts only for the one hard-coded operation type. Every other request
			// depends on RetryService, whose retry list processRetryHeader updates from earlier
			// responses.
			if (getOriginRequest().isForceRetry() && TextUtils.equals(getOperationType(), "alipay.mock.test4")) {
				retryFlag = true;
			}

			if (RetryService.getInstance().isSupportResend(getOperationType(),getOriginRequest().allowRetry) || retryFlag) {
				getTargetHttpUriRequest().addHeader("Retryable2", "1");
			} else {
				getTargetHttpUriRequest().addHeader("Retryable2", "0");
			}

			//add header for self encryption
			if(isUseSelfEncrypt()){
				// isUseSelfEncrypt is evaluated again here, so these headers match the decision
				// made in the constructor only while its inputs stay unchanged.
				getTargetHttpUriRequest().addHeader("x-mgs-encryption", "1");
				getTargetHttpUriRequest().addHeader("X-Content-Encoding", "mgss");
			}
			
			//Add header for RPC_ATTR
			if(TransportStrategy.enableRpcAttr()){
				// The lookup key is "<AppId>_<operationType>", the same key storeRpcServerAttr
				// writes. Example: AppId "A1" and operation "x.y" look up "A1_x.y", and an
				// uncached key sends version 0. Without an AppId header the version header is
				// skipped.
				Header appIdHeader = getTargetHttpUriRequest().getFirstHeader("AppId");
				if(null == appIdHeader) {
					return ;
				}
				String appId = appIdHeader.getValue();
				String rpcAttrKey = appId + "_" + getOperationType();
				RpcAttribute rpcAttribute = RpcAttrManager.getInstance().getRpcAttr(rpcAttrKey);
				if(rpcAttribute == null){
					getTargetHttpUriRequest().addHeader("rpc-attr-version", "0");
				}else{
					getTargetHttpUriRequest().addHeader("rpc-attr-version", String.valueOf(rpcAttribute.getVersion()));
				}
				
			}
		} catch (Throwable e) {
			LogCatUtil.error("HttpWorker", "addRpcProtocolHeaders ex= " + e.toString());
		}
	}

	@Override
	protected void putSubCommonMonitor(){
		try{
			// Order matters: putUErrorCode reads the ERROR item from the same data container the
			// earlier steps write into.
			putRpcMonitorItems();
			this.putGatewayResultStatus();
			this.putUErrorCode();
		} catch(Throwable e){
			LogCatUtil.error("HttpWorker", "putSubCommonMonitor ex=" + e.toString());
		}
	}

	/**
	 * 添加RPC请求监控日志
	 */
	private void putRpcMonitorItems() {
		if (!isRpcRequest()) {
			return;
		}

		Header contentTypeHeader = this.getTargetContentType();
		// Only the application/rpc-ext content type is tagged isNewPro. aixSize and aixCost are
		// copied as read from extParams.
		if (mOriginRequest != null &&
				contentTypeHeader != null &&
				TextUtils.equals(contentTypeHeader.getValue(), "application/rpc-ext")) {
			DataItemsUtil.putDataItem2DataContainer(mTransportContext.getCurrentDataContainer(), "isNewPro", "T");

			if (mTransportContext.extParams != null) {
				String requestSize = mTransportContext.extParams.get("aixSize");
				String rpcCost = mTransportContext.extParams.get("aixCost");
				DataItemsUtil.putDataItem2DataContainer(mTransportContext.getCurrentDataContainer(), "aixSize", requestSize);
				DataItemsUtil.putDataItem2DataContainer(mTransportContext.getCurrentDataContainer(), "aixCost", rpcCost);
			}
		}

		//self encrypt
		if(isUseSelfEncrypt()){
			DataItemsUtil.putDataItem2DataContainer(mTransportContext.getCurrentDataContainer(), "SLEN", "T");
		}

		//for rpc source
		if(mTransportContext.extParams!=null) {
			String rpcSource = mTransportContext.extParams.get("RPC_SOURCE");
			if(!TextUtils.isEmpty(rpcSource)) {
				DataItemsUtil.putDataItem2DataContainer(mTransportContext.getCurrentDataContainer(), "RPC_SOURCE", rpcSource);
			}
		}
	}

	/**
	 * 添加出错情况时U_ERR_CODE
	 */
	private void putUErrorCode() {
		// Runs only when an ERROR item exists, and keeps any U_ERR_CODE already set. The code
		// defaults to local-timeout and becomes local-cancel if the request was canceled.
		// Otherwise it becomes login-refresh when the message contains the login refresh check
		// text, so cancel takes precedence over the message check.
		String errorMsg = DataItemsUtil.getDataItem2DataContainer(mTransportContext.getCurrentDataContainer(), "ERROR");
		if (TextUtils.isEmpty(errorMsg)) {
			return;// 没出错的时候不进行后续操作
		}

		String errorCode = DataItemsUtil.getDataItem2DataContainer(mTransportContext.getCurrentDataContainer(), "U_ERR_CODE");

		if (TextUtils.isEmpty(errorCode)) {// 尚未设置U_ERR_CODE
			String errorCodeContent = UErrorCodes.ErrCmdType.kEctAppLayerLocal + "_" + UErrorCodes.ErrorCode.kEctLocalTaskTimeout;// 默认出错原因：超时

			// 1. 本地cancel导致的网络中断
			if (mOriginRequest.isCanceled()) {
				errorCodeContent = UErrorCodes.ErrCmdType.kEctAppLayerLocal + "_" + UErrorCodes.ErrorCode.kEctLocalCancel;
			} else {
				// 2. 登录有效期检查不通过
				if (errorMsg.contains("Login refresh check don't pass")) {
					errorCodeContent = UErrorCodes.ErrCmdType.kEctAppLayerLocal + "_" + UErrorCodes.ErrorCode.kEctLocalLoginRefresh;
				}
			}

			DataItemsUtil.putDataItem2DataContainer(mTransportContext.getCurrentDataContainer(), "U_ERR_CODE", errorCodeContent);
		}
	}

	private void putGatewayResultStatus(){
		// Records the gateway's Result-Status response header as GW_RS. Nothing is written when
		// there is no response or the header is missing or empty.
		if (mHttpResponse == null) {
			return;
		}
		try {
			String resultStatus = "";
			Header header = this.mHttpResponse.getFirstHeader("Result-Status");
			if (header != null) {
				resultStatus = header.getValue();
			}
			if (!TextUtils.isEmpty(resultStatus)) {
				DataItemsUtil.putDataItem2DataContainer(mTransportContext.getCurrentDataContainer(), "GW_RS", resultStatus);
			}
		} catch (Throwable e) {
			LogCatUtil.warn("HttpWorker", "[putMonitorLogOfResponseHeader] Exception = " + e.toString());
		}
	}
	
	@Override
	protected void notifyNetworkState(){
		String traceInfo = getTraceInfo();
		notifyNetworkState(traceInfo);
	}
	
	@Override
	public String getTraceInfo() {
		// Builds "operationType;UUID" from request tags, with "-" for a missing part. Example:
		// operationType "x.y" and no UUID give "x.y;-". A null request returns "-;-;-", and an
		// exception returns "".
		try {
			HttpUrlRequest tmpHttpUrlRequest = this.getOriginRequest();
			if (tmpHttpUrlRequest == null) {
				return "-;-;-";
			}
			String operationType = tmpHttpUrlRequest.getTag("operationType");
			String traceInfo = orDash(operationType) + ";" + orDash(tmpHttpUrlRequest.getTag("UUID"));
			LogCatUtil.info("HttpWorker", "getTraceInfo: " + traceInfo);
			return traceInfo;
		} catch (Throwable e) {
			LogCatUtil.error("HttpWorker", "[getTraceInfo] getTraceInfo Exception = " + e.toString(), e);
			return "";
		}
	}

	private static String orDash(String value) {
		return TextUtils.isEmpty(value) ? "-" : value;
	}
	
	@Override
	protected void processResponseHeader(HttpUrlRequest req, HttpResponse res) {
		if (!isRpcRequest()) {
			return;
		}
		if (res == null) {
			return;
		}
		// Only 200 responses to RPC requests update client state; on other statuses the retry
		// list, attribute cache and gwType item are left untouched.
		if (res.getStatusLine().getStatusCode() != 200) {
			return;
		}
		processRetryHeader(res);

		storeRpcServerAttr(req, res);

		processGwTypeHeader(res);
	}

	/**
	 * Obtain rpc attr from response header, cache it.
	 * @param req
	 * @param res
	 */
	private void storeRpcServerAttr(HttpUrlRequest req, HttpResponse res) {
		try{
			// The value is cached under "<AppId>_<operationType>", and addRpcProtocolHeaders
			// reports it as rpc-attr-version on the next request with that key. The AppId comes
			// from the request's own header; if it is absent, the resulting exception is logged
			// and nothing is stored.
			if(TextUtils.isEmpty(getOperationType())) {
				return;
			}

			Header rpcAttrHeader = res.getFirstHeader("x-mgs-rpc-attr");
			if(null == rpcAttrHeader) {
				return;
			}
			
			String rpcAttrValue = rpcAttrHeader.getValue();
			if(TextUtils.isEmpty(rpcAttrValue)) {
				return;
			}

			String appId = req.getHttpUriRequest().getFirstHeader("AppId").getValue();
			String rpcAttrKey = appId + "_" + getOperationType();
			RpcAttrManager.getInstance().storeRpcAttr(rpcAttrKey, rpcAttrValue);
			
		}catch(Throwable e) {
			LogCatUtil.error("HttpWorker", "processRpcServerAttr ex="+e.toString());
		}
	}

	private void processRetryHeader(HttpResponse res) {
		try {
			// The server's Retryable2 value drives the shared retry list: "1" adds the operation
			// type, "0" removes it, and any other value changes nothing.
			Header header = res.getFirstHeader("Retryable2");
			if (header == null) {
				return;
			}
			String headerValue = header.getValue();
			LogCatUtil.debug("HttpWorker", "response header [retryable] = " + headerValue);
			String operationType = getOperationType();
			if (TextUtils.isEmpty(operationType)) {
				LogCatUtil.debug("HttpWorker", "operationType is null,not rpc");
				return;
			}

			updateRetryList(headerValue, operationType);
		} catch (Throwable e) {
			LogCatUtil.error("HttpWorker", "processRetry ", e);
		}
	}

	/**
	 * 处理服务器下发的gwType
	 * @param res
	 */
	private void processGwTypeHeader(HttpResponse res) {
		try{
			Header header = res.getFirstHeader("gwType");
			if (header == null) {
				// A missing header is recorded as "-", so the monitor shows its absence rather
				// than omitting the item.
				DataItemsUtil.putDataItem2DataContainer(mTransportContext.getCurrentDataContainer(), "gwType", "-");
				return;
			}
			String headerValue = header.getValue();
			LogCatUtil.debug("HttpWorker", "response header [gwType] = " + headerValue);
			DataItemsUtil.putDataItem2DataContainer(mTransportContext.getCurrentDataContainer(), "gwType", headerValue);
		}catch(Throwable e) {
			LogCatUtil.error("HttpWorker", "processGwType ex= " + e.toString());
		}
	}
	
	/**
	 * 根据retryable，更新RetryList
	 * @param headerValue
	 * @param operationType
	 */
	private static void updateRetryList(String headerValue, String operationType) {
		if (TextUtils.equals(headerValue, "1")) {
			addToRetryList(operationType);
		} else if (TextUtils.equals(headerValue, "0")) {
			removeFromRetryList(operationType);
		}
	}

	private static void addToRetryList(String operationType) {
		try {
			// A RetryService failure is logged and does not reach processRetryHeader.
			RetryService.getInstance().addOperationTypeToRetryList(operationType);
		} catch (Throwable e) {
			LogCatUtil.error("HttpWorker", e);
		}
	}

	private static void removeFromRetryList(String operationType) {
		try {
			RetryService.getInstance().removeOpetationTypeFromRetryList(operationType);
		} catch (Throwable e) {
			LogCatUtil.error("HttpWorker", e);
		}
	}
	
	private int resolveRpcId() {
		try {
			HttpUrlRequest urlRequest = getOriginRequest();
			// A non-numeric tag makes Integer.valueOf throw; the catch logs it and falls through
			// to RpcCommUtils.generateRpcId, as a null request or an empty tag does. Example: tag
			// "12" gives 12, and tag "abc" gives a generated id.
			if (urlRequest != null && !TextUtils.isEmpty(urlRequest.getTag("id"))) {
				return Integer.valueOf(urlRequest.getTag("id"));
			}
		} catch (Throwable e) {
			LogCatUtil.error("HttpWorker", "getRpcIdInner ex= " + e.toString());
		}
		return RpcCommUtils.generateRpcId();
	}
	
	/**
	 * RPC是否需要自加密
	 * 非GET的RPC请求，且在网关白名单中
	 */
	@Override
	protected boolean isUseSelfEncrypt() {
		try {
			// Requires, in order, the global switch, an RPC request, a non-GET method,
			// isNeedSelfEncrypt and the gateway whitelist. When encryption is global by default,
			// each request opts out through isDisableEncrypt; otherwise each request opts in
			// through isEnableEncrypt. Any exception yields false.
			if (!SelfEncryptUtils.isRpcEncryptSwitchOn()) {
				LogCatUtil.debug("HttpWorker", "rpcSelfEncryptSwitch is off");
				return false;
			}
			boolean isGetMethod = TextUtils.equals(mOriginRequest.getRequestMethod(), "GET");
			if(MiscUtils.isDebugger(mContext)){
				LogCatUtil.debug("HttpWorker", "isRpc: "+isRpcRequest()+" ,isGetMethod: "+isGetMethod+
						" ,isNeedSelfEncrypt: "+SelfEncryptUtils.isNeedSelfEncrypt()+ " ,isInGwWhiteList: "+SelfEncryptUtils.inGwWhiteList(mOriginRequest)+
						" ,isDefaultGlobalCrypt: "+SelfEncryptUtils.isDefaultGlobalCrypt());
			}
			if (isRpcRequest() && !isGetMethod && SelfEncryptUtils.isNeedSelfEncrypt() && SelfEncryptUtils.inGwWhiteList(mOriginRequest)) {
				//is the method global
				boolean result;
				if(SelfEncryptUtils.isDefaultGlobalCrypt()) {//默认全局加密时，不加密清单的入口
					result = !mOriginRequest.isDisableEncrypt();
					LogCatUtil.debug("HttpWorker", "isDisableEncrypt: "+mOriginRequest.isDisableEncrypt()+" ,result: "+result);
				}else {//默认全局不加密时，加密清单的入口
					result = mOriginRequest.isEnableEncrypt();
					LogCatUtil.debug("HttpWorker", "isEnableEncrypt: "+mOriginRequest.isEnableEncrypt()+" ,result: "+result);
				}
				return result;
			}
			return false;
		} catch (Throwable e) {
			LogCatUtil.error("HttpWorker", "isUseSelfEncrypt ex:" + e.toString());
		}
		return false;
	}
	
	@Override
	protected void specialRpcGoSpdy() {
		try{
			// The three apply steps run in order, and each can set choseExtLinkType. None resets
			// it, so a value set there stays even when the API-list check below returns early.
			if(mTransportContext.bizType!=1) {
				return ;
			}
			applyBgRpcGoSpdy();
			
			applyIpcErrorGoSpdy();
			
			applyGlobalRpcGoSpdy();
			
			if(!isInGoSpdyApis()) {
				return ;
			}
			
			//线上环境仅对alipay.com域名的请求走SPDY
			String gwUrl = ReadSettingServerUrl.getInstance().getGWFURL(TransportEnvUtil.getContext());
			// When the gateway URL is online, listed APIs get the extended link only if the
			// request URL contains the fixed domain string; non-online gateways skip this check.
			if(MiscUtils.isOnlineUrl(gwUrl)) {
				if(!getOriginRequest().getUrl().contains("alipay.com")) {
					return ;
				}
			}
			// 4 is chosen when local amnet transport is enabled and 2 otherwise, the same choice
			// the three apply steps make.
			if (TransportStrategy.isEnabledTransportByLocalAmnet()) {
				mTransportContext.choseExtLinkType = 4;
			}else {
				mTransportContext.choseExtLinkType = 2;
			}
			LogCatUtil.debug("HttpWorker", "inSpdyRpcList,API:" + getOperationType()+",linkType="+mTransportContext.choseExtLinkType);
			
		}catch(Throwable e) {
			LogCatUtil.error("HttpWorker", "specialRpcGoSpdy ex:"+e.toString());
		}
	}

	private boolean isInGoSpdyApis() {
		// GO_SPDY_APIS is a comma-separated list matched exactly, with no trimming. Example:
		// "a.b,c.d" matches "c.d", but "a.b, c.d" does not.
		String apis = TransportConfigureManager.getInstance().getStringValue(TransportConfigureItem.GO_SPDY_APIS);
		if(TextUtils.isEmpty(apis)) {
			return false;
		}
		String api = getOperationType();
		String[] apiArray = apis.split(",");
		for(String apiItem:apiArray) {
			if(TextUtils.equals(apiItem, api)) {
				return true;
			}
		}
		return false;
	}
	
	private void applyBgRpcGoSpdy() {
		try{
			// Only background RPCs qualify, and only on devices whose id passes the
			// BGRPC_GO_SPDY_GRAY grayscale check.
			if(mOriginRequest.isBgRpc()) {
				String bgrpcGray = TransportConfigureManager.getInstance().getStringValue(TransportConfigureItem.BGRPC_GO_SPDY_GRAY);
				if(!MiscUtils.grayscaleUtdid(DeviceInfoUtil.getDeviceId(), bgrpcGray)) {
					return ;
				}
				if (TransportStrategy.isEnabledTransportByLocalAmnet()) {
					mTransportContext.choseExtLinkType = 4;
				}else {
					mTransportContext.choseExtLinkType = 2;
				}
				LogCatUtil.debug("HttpWorker", "bgrpc go spdy,API:" + getOperationType()+",linkType= "+mTransportContext.choseExtLinkType);
			}
		}catch(Throwable e) {
			LogCatUtil.error("HttpWorker", e);
		}
	}
	
	private void applyIpcErrorGoSpdy() {
		// Needs the device in the IPC_ERROR_GO_SPDY gray range and the operation type in the IPC
		// black list; only then is inIPCBlackList flagged on the context. This step has no catch
		// of its own, so an exception ends specialRpcGoSpdy before the later steps.
		String ipcGray = TransportConfigureManager.getInstance().getStringValue(TransportConfigureItem.IPC_ERROR_GO_SPDY);
		if(!MiscUtils.grayscaleUtdid(DeviceInfoUtil.getDeviceId(), ipcGray)) {
			return ;
		}
		boolean inIPCBlackList = TransportIPCStrategy.isInIPCBlackList(getOperationType());
		if(!inIPCBlackList){
			return ;
		}
		mTransportContext.inIPCBlackList = true;
		if (TransportStrategy.isEnabledTransportByLocalAmnet()) {
			mTransportContext.choseExtLinkType = 4;
		}else {
			mTransportContext.choseExtLinkType = 2;
		}
		LogCatUtil.debug("HttpWorker", "IPC black rpc go spdy,API= " + getOperationType()+",linkType= "+mTransportContext.choseExtLinkType);
	}
	
	private void applyGlobalRpcGoSpdy() {
		// Gated by the IPC_ERROR_ALL_RPC_GO_SPDY gray value, and applied only when
		// TransportIPCStrategy reports that global RPC should go down; globalRpcDownMain is then
		// set on the context.
		String globalRpcGray = TransportConfigureManager.getInstance().
				getStringValue(TransportConfigureItem.IPC_ERROR_ALL_RPC_GO_SPDY);
		if(!MiscUtils.grayscaleUtdid(DeviceInfoUtil.getDeviceId(), globalRpcGray)) {
			return ;
		}
		boolean downLcalAmnet = TransportIPCStrategy.shouldGlobalRpcDownLcalAmnet();
		if(!downLcalAmnet) {
			return ;
		}
		mTransportContext.globalRpcDownMain = true;
		if (TransportStrategy.isEnabledTransportByLocalAmnet()) {
			mTransportContext.choseExtLinkType = 4;
		}else {
			mTransportContext.choseExtLinkType = 2;
		}
		LogCatUtil.debug("HttpWorker", "globalRpcGoSpdy,API= " + getOperationType()+",linkType= "+mTransportContext.choseExtLinkType);
	}
	
	@Override
	protected boolean isCanUseExtTransport() {
		// Keeps DTN-enabled requests off extended transport, matching the DTN routing in
		// executeHttpClientRequest.
		if (getOriginRequest() instanceof RpcUrlRequest && ((RpcUrlRequest) getOriginRequest()).isEnableDtn()) {
			return false;
		} else {
			return super.isCanUseExtTransport();
		}
	}
}
