/*
 * Turns an XML order reply into a JSONObject holding up to ten known fields, each read as a
 * string. parsePPiOrder does this with a DOM parser and setValue, and returns null on null input
 * or on any failure. getOrderResult walks the same tags with a pull parser and returns whatever it
 * gathered, even after an error. Tags that are not present leave their keys out.
 */
package com.obmebex.sdkall.sdk.payeco;

import android.util.Xml;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;

public class Parse {
	
	/**
	 * 解析从服务器返回的报文, 订单交易接口
	 */
	public static JSONObject parsePPiOrder(String xml) {
		if (null == xml)
			return null;

		JSONObject jsonObject = new JSONObject();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			try {
				// 禁止DOCTYPE，防止外部实体注入
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// 解析器不支持该特性
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputStream inputStream = Stream.String2InputStream(xml);
			Document doc = builder.parse(inputStream);// 使用document读取XML
			Element root = doc.getDocumentElement();
			// getElementsByTagName searches all descendants of the root, so a tag nested at any
			// depth counts, and setValue takes only the first match in document order.
			setValue(root.getElementsByTagName("retCode"), jsonObject, "retCode");
			setValue(root.getElementsByTagName("retMsg"), jsonObject, "retMsg");
			setValue(root.getElementsByTagName("tradeId"), jsonObject, "tradeId");
			setValue(root.getElementsByTagName("Version"), jsonObject, "Version");
			setValue(root.getElementsByTagName("MerchantId"), jsonObject, "MerchantId");
			setValue(root.getElementsByTagName("MerchOrderId"), jsonObject, "MerchOrderId");
			setValue(root.getElementsByTagName("Amount"), jsonObject, "Amount");
			setValue(root.getElementsByTagName("TradeTime"), jsonObject, "TradeTime");
			setValue(root.getElementsByTagName("OrderId"), jsonObject, "OrderId");
			setValue(root.getElementsByTagName("Sign"), jsonObject, "Sign");
		} catch (Exception e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}

	/**
	 * Copies the text of the first node's first child under key. It puts nothing when the list is
	 * empty, the element is empty, or its first child has no value, such as a child element; an
	 * existing key is overwritten.
	 */
	public static void setValue(NodeList nodes, JSONObject jsonObject, String key) throws DOMException, JSONException {
		if (null != nodes) {
			if (null != nodes.item(0)) {
				if (null != nodes.item(0).getFirstChild()) {
					if (null != nodes.item(0).getFirstChild().getNodeValue()) {
						jsonObject.put(key, nodes.item(0).getFirstChild().getNodeValue());
					}
				}
			}
		}
	}
	
	/**
	 * Unlike parsePPiOrder, this never returns null. A null or malformed result yields an empty or
	 * partly filled object, because String2InputStream throws inside the try and the exception is
	 * only printed.
	 */
	public static JSONObject getOrderResult(String result) {
		JSONObject json = new JSONObject();
		try {
			XmlPullParser xmlPullParser = Xml.newPullParser();
			InputStream inputStream = Stream.String2InputStream(result);
			xmlPullParser.setInput(inputStream,"UTF-8");
			int eventType = xmlPullParser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT){
				switch(eventType){
				case  XmlPullParser.START_DOCUMENT:
					json = new JSONObject();
					break;
				case  XmlPullParser.START_TAG:
					// nextText reads the element's text and moves to its end tag. A repeated tag
					// overwrites the earlier value, and an element that holds child elements
					// throws, which ends the loop with the fields seen so far.
					if("retCode".equals(xmlPullParser.getName())){
						json.put("retCode", xmlPullParser.nextText());						
					}else if("retMsg".equals(xmlPullParser.getName())){
						json.put("retMsg", xmlPullParser.nextText());												
					}else if("tradeId".equals(xmlPullParser.getName())){
						json.put("tradeId", xmlPullParser.nextText());												
					}else if("Version".equals(xmlPullParser.getName())){
						json.put("Version", xmlPullParser.nextText());												
					}else if("MerchantId".equals(xmlPullParser.getName())){
						json.put("MerchantId", xmlPullParser.nextText());												
					}else if("MerchOrderId".equals(xmlPullParser.getName())){
						json.put("MerchOrderId", xmlPullParser.nextText());												
					}else if("Amount".equals(xmlPullParser.getName())){
						json.put("Amount", xmlPullParser.nextText());												
					}else if("TradeTime".equals(xmlPullParser.getName())){
						json.put("TradeTime", xmlPullParser.nextText());												
					}else if("OrderId".equals(xmlPullParser.getName())){
						json.put("OrderId", xmlPullParser.nextText());												
					}else if("Sign".equals(xmlPullParser.getName())){
						json.put("Sign", xmlPullParser.nextText());												
					}
					break;
				}
				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
}
