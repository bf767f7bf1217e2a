/*
 * Plain holder for a response envelope: a numeric code, a message, a long dts value and a payload
 * of type T. Each field has a getter and a setter, with no checks.
 */
package com.torvelio.base.bean;

/**
 * 接口返回的通用外层：code/msg/dts/data
 */
public class BaseBean<T> {

	private int code;
	private String msg;
	private long dts;
	private T data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public long getDts() {
		return dts;
	}

	public void setDts(long dts) {
		this.dts = dts;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
