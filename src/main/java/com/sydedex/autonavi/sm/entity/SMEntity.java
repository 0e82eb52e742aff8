/*
 * Pairs a mobile number with a message body. toString renders them as [mobile|content], writing
 * nothing for a null part, so mobile 123 with null content gives [123|]. equals and hashCode
 * compare that text, so a null field and an empty one count as equal.
 */
package com.sydedex.autonavi.sm.entity;

import java.io.Serializable;

public class SMEntity implements Serializable {
	private String mobile;
	private String content;
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getMobile() {
		return mobile;
	}
	public String getContent() {
		return content;
	}
	public String toString(){
		String re = "[";
		if(mobile != null){
			re += mobile;
		}
		re += "|";
		if(content != null){
			re += content;
		}
		re += "]";
		return re;
	}
	
	public boolean equals(Object o){
		if(o instanceof SMEntity){
			SMEntity oo = (SMEntity)o;
			if(this.toString().equals(oo.toString())){
				return true;
			}
		}
		return false;
	}
	
	public int hashCode(){
		return toString().hashCode();
	}
}
