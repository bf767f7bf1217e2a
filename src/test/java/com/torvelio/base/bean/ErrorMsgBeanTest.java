/*
 * Parses error JSON with Gson and checks getErrorMessage. When two fields are filled, the later
 * one is shown. A known code such as mobile_empty is turned into its text. An empty object gives
 * an empty string.
 */
package com.torvelio.base.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class ErrorMsgBeanTest {

	private String message(String json) {
		return new Gson().fromJson(json, ErrorMsgBean.class).getErrorMessage();
	}

	@Test
	public void laterFieldWinsAndKnownCodesAreTranslated() {
		assertEquals("Data error", message("{\"ERROR_Param_Format\":\"bad format\",\"ERROR_Data_Error\":\"Data error\"}"));
		assertEquals("手机号不能为空", message("{\"ERROR_Param_Empty\":\"x\",\"ERROR_SIGN\":\"mobile_empty\"}"));
		assertEquals("", message("{}"));
	}
}
