/*
 * Factory that returns a new SmServletApi on every call, sharing no state.
 */
package com.sydedex.autonavi.sm;

import com.sydedex.autonavi.sm.impl.SmServletApi;

/**
 * 访问手机短信服务的入口
 */
public class AutonaviSmApi {

	public AutonaviSmApi() {
	}

	public static SmServletApi getSmServletApi() {
		return new SmServletApi();
	}

}
