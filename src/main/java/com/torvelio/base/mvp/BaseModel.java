package com.torvelio.base.mvp;

/**
 * MVP 基类网络请求接口
 */

public interface BaseModel {

}
