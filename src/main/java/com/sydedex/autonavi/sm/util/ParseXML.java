package com.sydedex.autonavi.sm.util;

import com.sydedex.autonavi.sm.entity.ResponseEntity;
import com.sydedex.autonavi.sm.entity.SMEntity;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 解析XML工具类
 * 
 */
public class ParseXML {
	/**
	 * 解析短信服务返回的response
	 */
	public static ResponseEntity parseResponse(String xml) {
		// Only DocumentException is caught, and it yields an empty entity. Text in ERROR or BODY
		// that is no escape is kept as it is.
		ResponseEntity response = new ResponseEntity();
		try {
			SAXReader reader = new SAXReader();
			// 不加载外部实体
			reader.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			Document document = reader.read(new StringReader(xml));
			Element e = document.getRootElement();
			if (e != null) {
				Element re = e.element("RETURN");
				String reStr = null;
				if (re != null) {
					reStr = re.getTextTrim();
				}
				if (reStr != null && reStr.equalsIgnoreCase("true")) {
					response.setIsReturn(true);
				}
				Element error = e.element("ERROR");
				String errorStr = null;
				if (error != null) {
					String errorStrTemp = error.getTextTrim().replaceAll(
							"&#x", "\\\\u");
					errorStrTemp = errorStrTemp.replaceAll("(\\\\u[0-9a-fA-F]{1,4});", "$1");
					errorStr = StringUtil.unicode2str(errorStrTemp);
				}
				// Without an ERROR element errorStr stays null, so getMessage returns null and
				// toString shows the word null.
				response.setMessage(errorStr);
				// Only direct children named MSG are read, in document order; with none, the
				// content list stays empty.
				List l = e.elements("MSG");
				Iterator it = l.iterator();
				while (it.hasNext()) {
					Element msg = (Element) it.next();
					if (msg != null) {
						SMEntity sm = new SMEntity();
						//BODY
						Element body = msg.element("BODY");
						String bodyStr = null;
						if (body != null) {
							String bodyStrTemp = body.getTextTrim()
									.replaceAll("&#x", "\\\\u");
							bodyStrTemp = bodyStrTemp.replaceAll("(\\\\u[0-9a-fA-F]{1,4});", "$1");
							bodyStr = StringUtil.unicode2str(bodyStrTemp);
						} else {
							// A missing BODY or MOBILE is stored as an empty string rather than
							// null.
							bodyStr = "";
						}
						sm.setContent(bodyStr);
						//MOBILE
						Element mobile = msg.element("MOBILE");
						String mobileStr = null;
						if (mobile != null) {
							mobileStr = mobile.getTextTrim();
						} else {
							mobileStr = "";
						}
						sm.setMobile(mobileStr);
						response.getSmContents().add(sm);
					}
				}
			}
		} catch (DocumentException ex) {
			ex.printStackTrace();
		}
		return response;
	}
}
