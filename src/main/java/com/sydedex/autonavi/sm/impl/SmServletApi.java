/*
 * Posts SMS requests to servlets whose URLs are read from config.properties and turns their XML
 * replies into ResponseEntity objects. Each method builds a URL-encoded UTF-8 form body, sends it
 * with HttpUtils.sendPost and hands the reply text to ParseXML.parseResponse. Missing credentials,
 * a missing URL, an encoding error, or a post that throws or returns null all give back a default
 * ResponseEntity instead of an exception. The debug flag only switches console printing of the
 * request body and the reply.
 */
package com.sydedex.autonavi.sm.impl;

import com.sydedex.autonavi.sm.AutonaviSmInterface;
import com.sydedex.autonavi.sm.entity.ResponseEntity;
import com.sydedex.autonavi.sm.util.ParseXML;
import com.sydedex.tools.http.HttpUtils;
import com.sydedex.tools.proputil.Config;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SmServletApi implements AutonaviSmInterface {

	private boolean debug = false;

	public ResponseEntity receive(String name, String password) {
		ResponseEntity result = new ResponseEntity();
		// The config is looked up on every call, and a missing receive_msg_servlet key ends the
		// call before any network use.
		Config conf = Config.getInstance("config.properties");
		String url = conf.getValue("receive_msg_servlet");
		if (name == null || name.equals("") || password == null
				|| password.equals("") || url == null) {
			return result;
		}

		byte[] temp = null;
		String s = null;
		try {
			s = "name=" + URLEncoder.encode(name, "utf-8") + "&password="
					+ URLEncoder.encode(password, "utf-8");
		} catch (UnsupportedEncodingException ex1) {
			ex1.printStackTrace();
			return result;
		}
		byte[] data = s.getBytes();
		if (debug) {
			System.out.println("请求内容：\n" + new String(data));
		}
		try {
			// A thrown exception is printed and swallowed, leaving temp null so the default entity
			// is returned.
			temp = HttpUtils.sendPost(url, data, 1000 * 60);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (temp != null) {
			// The reply bytes are decoded with the platform default charset.
			String response = new String(temp);
			if (debug) {
				System.out.println("返回：\n" + response);
			}
			result = ParseXML.parseResponse(response);
		}

		return result;
	}

	public ResponseEntity send(String name, String password, String mobile,
			String content) {
		ResponseEntity result = new ResponseEntity();
		Config conf = Config.getInstance("config.properties");
		String url = conf.getValue("send_msg_servlet");
		if (name == null || name.equals("") || password == null
				|| password.equals("") || mobile == null
				|| mobile.equals("") || url == null) {
			return result;
		}
		// Null content is sent as an empty content field instead of being rejected, while mobile
		// must be non-empty.
		if (content == null) {
			content = "";
		}
		byte[] temp = null;
		String s = null;
		try {
			s = "name=" + URLEncoder.encode(name, "utf-8") + "&password="
					+ URLEncoder.encode(password, "utf-8") + "&mobile="
					+ URLEncoder.encode(mobile, "utf-8") + "&content="
					+ URLEncoder.encode(content, "utf-8");
		} catch (UnsupportedEncodingException ex1) {
			ex1.printStackTrace();
			return result;
		}
		byte[] data = s.getBytes();
		if (debug) {
			System.out.println("请求内容：\n" + new String(data));
		}
		try {
			temp = HttpUtils.sendPost(url, data, 1000 * 60);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (temp != null) {
			String response = new String(temp);
			if (debug) {
				System.out.println("返回：\n" + response);
			}
			result = ParseXML.parseResponse(response);
		}

		return result;
	}

	public ResponseEntity sendMore(String name, String password,String[] mobiles,
			String content) {
		ResponseEntity result = new ResponseEntity();
		Config conf = Config.getInstance("config.properties");
		String url = conf.getValue("send_more_msg_servlet");
		// An empty mobiles array is rejected like a missing name, but its elements are not checked
		// here.
		if (name == null || name.equals("") || password == null
				|| password.equals("") || mobiles == null
				|| mobiles.length == 0 || url == null) {
			return result;
		}
		if (content == null) {
			content = "";
		}
		byte[] temp = null;
		String mobile = "";
		// Builds repeated fields: for {"111","222"} the loop gives 111&mobiles=222&mobiles=, the
		// nine-character suffix is cut, and the body carries mobiles=111&mobiles=222.
		for(int i=0;i<mobiles.length;i++){
			try {
				mobile += URLEncoder.encode(mobiles[i], "utf-8")+"&mobiles=";
			} catch (UnsupportedEncodingException ex2) {
				ex2.printStackTrace();
				return result;
			}
		}
		// 去掉末尾多余的 "&mobiles="
		if(mobile.length()>9){
			mobile = mobile.substring(0,mobile.length()-9);
		}
		String s = null;
		try {
			// Each number is already encoded, so every one travels as its own mobiles field.
			s = "name=" + URLEncoder.encode(name, "utf-8") + "&password="
					+ URLEncoder.encode(password, "utf-8") + "&mobiles="
					+ mobile + "&content="
					+ URLEncoder.encode(content, "utf-8");
		} catch (UnsupportedEncodingException ex1) {
			ex1.printStackTrace();
			return result;
		}
		byte[] data = s.getBytes();
		if (debug) {
			System.out.println("请求内容：\n" + new String(data));
		}
		try {
			temp = HttpUtils.sendPost(url, data, 1000 * 60);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (temp != null) {
			String response = new String(temp);
			if (debug) {
				System.out.println("返回：\n" + response);
			}
			result = ParseXML.parseResponse(response);
		}

		return result;
	}

	

	/**
	 * The flag is per instance and AutonaviSmApi hands out a new instance on each call, so it must
	 * be set on the instance actually used, and it only affects calls made afterwards.
	 */
	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public boolean isDebug() {
		return this.debug;
	}
}
