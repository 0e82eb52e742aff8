/*
 * Holds one parsed servlet reply: a success flag, a message and a raw list of SMEntity items,
 * defaulting to false, an empty string and an empty list. Equality and hash both come from
 * toString, so two replies match exactly when their rendered text does.
 */
package com.sydedex.autonavi.sm.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResponseEntity implements Serializable {
	/**
	 * 服务器是否成功返回
	 */
	private boolean isReturn = false;
	/**
	 * 服务器返回的信息
	 */
	private String message = "";
	/**
	 * 服务器返回的短信内容
	 */
	private List smContents = new ArrayList();

	public void setIsReturn(boolean isReturn) {
		this.isReturn = isReturn;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSmContents(List smContents) {
		this.smContents = smContents;
	}

	public boolean isReturn() {
		return isReturn;
	}

	public String getMessage() {
		return message;
	}

	public List getSmContents() {
		return smContents;
	}

	public String toString() {
		String re = "";
		re += "返回状态：" + isReturn;
		re += "\n返回信息：" + message;
		if (smContents != null) {
			re += "\n返回内容：\n{";
			Iterator it = smContents.iterator();
			while (it.hasNext()) {
				// Each list element is cast to SMEntity, so any other kind of element makes
				// toString, equals and hashCode throw ClassCastException.
				SMEntity sm = (SMEntity) it.next();
				re += sm.toString();
			}
			re += "}";
		}
		return re;
	}

	public boolean equals(Object o) {
		if (o instanceof ResponseEntity) {
			ResponseEntity oo = (ResponseEntity) o;
			if (this.toString().equals(oo.toString())) {
				return true;
			}
		}
		return false;
	}

	public int hashCode() {
		return toString().hashCode();
	}
}
