package com.sydedex.autonavi.sm;

import com.sydedex.autonavi.sm.entity.ResponseEntity;

/**
 * SmServletApi returns an entity with isReturn false instead of throwing when input is missing or
 * the request fails.
 */
public interface AutonaviSmInterface {
	/**
	 * 发送短信
	 * @param name 用户名
	 * @param password 用户密码
	 * @param mobile 手机号码
	 * @param content 短信内容
	 * @return ResponseEntity
	 */
	public ResponseEntity send(String name, String password, String mobile,
			String content);

	/**
	 * 发送短信
	 * @param name 用户名
	 * @param password 用户密码
	 * @param mobiles 手机号码数组
	 * @param content 短信内容
	 * @return ResponseEntity
	 */
	public ResponseEntity sendMore(String name, String password,
			String[] mobiles, String content);

	/**
	 * 接收短信
	 * @param name 用户名
	 * @param password 用户密码
	 * @return ResponseEntity
	 */
	public ResponseEntity receive(String name, String password);
}
