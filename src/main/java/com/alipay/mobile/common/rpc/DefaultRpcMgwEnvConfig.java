/*
 * Supplies the RPC gateway URL, app id, app key and workspace id. In debuggable builds each getter
 * first asks ReadSettingServerUrl for a value keyed by the environment name, then for the unkeyed
 * value, and returns the first non-empty one. Otherwise, or when both are empty, it returns the
 * matching *Cfg method, which subclasses can override.
 */
package com.alipay.mobile.common.rpc;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.common.transport.utils.ReadSettingServerUrl;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;

/**
 * 默认Mgw环境配置，调试模式下优先读取setting server，然后读取env config
 */
public class DefaultRpcMgwEnvConfig extends RpcMgwEnvConfig {

	@Override
	public String getEnvConfigName() {
		return getEnvConfigNameCfg();
	}

	@Override
	public String getMgwUrl() {
		// Example: in a debuggable build, if the keyed lookup is empty and the unkeyed one returns
		// a URL, that URL wins; if both are empty, getMgwUrlCfg decides. The other three getters
		// follow the same order.
		Context context = TransportEnvUtil.getContext();
		if (MiscUtils.isDebugger(context)) {
			String envName = getEnvConfigName();
			String mgwUrl = ReadSettingServerUrl.getSecondMgwUrl(context, envName);
			if (TextUtils.isEmpty(mgwUrl)) {
				mgwUrl = ReadSettingServerUrl.getSecondMgwUrl(context);
			}
			if (!TextUtils.isEmpty(mgwUrl)) {
				return mgwUrl;
			}
		}
		return getMgwUrlCfg();
	}

	@Override
	public String getAppId() {
		Context context = TransportEnvUtil.getContext();
		if (MiscUtils.isDebugger(context)) {
			String envName = getEnvConfigName();
			String appId = ReadSettingServerUrl.getSecondAppId(context, envName);
			if (TextUtils.isEmpty(appId)) {
				appId = ReadSettingServerUrl.getSecondAppId(context);
			}
			if (!TextUtils.isEmpty(appId)) {
				return appId;
			}
		}
		return getAppIdCfg();
	}

	@Override
	public String getAppKey() {
		Context context = TransportEnvUtil.getContext();
		if (MiscUtils.isDebugger(context)) {
			String envName = getEnvConfigName();
			String appKey = ReadSettingServerUrl.getSecondAppKey(context, envName);
			if (TextUtils.isEmpty(appKey)) {
				appKey = ReadSettingServerUrl.getSecondAppKey(context);
			}
			if (!TextUtils.isEmpty(appKey)) {
				return appKey;
			}
		}
		return getAppKeyCfg();
	}

	@Override
	public String getWorkspaceId() {
		Context context = TransportEnvUtil.getContext();
		if (MiscUtils.isDebugger(context)) {
			String envName = getEnvConfigName();
			String workspaceId = ReadSettingServerUrl.getSecondWorkspaceId(context, envName);
			if (TextUtils.isEmpty(workspaceId)) {
				workspaceId = ReadSettingServerUrl.getSecondWorkspaceId(context);
			}
			if (!TextUtils.isEmpty(workspaceId)) {
				return workspaceId;
			}
		}
		return getWorkspaceIdCfg();
	}

	/**
	 * These defaults return empty strings, so without an override a non-debuggable build gets ""
	 * from every getter, including the environment name used for the keyed lookups.
	 */
	public String getEnvConfigNameCfg() {
		return "";
	}

	public String getMgwUrlCfg() {
		return "";
	}

	public String getAppIdCfg() {
		return "";
	}

	public String getAppKeyCfg() {
		return "";
	}

	public String getWorkspaceIdCfg() {
		return "";
	}
}
