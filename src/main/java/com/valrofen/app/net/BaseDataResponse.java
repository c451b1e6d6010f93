/*
 * Same fields as BaseResponse, under its own name for data-carrying replies.
 */
package com.valrofen.app.net;

public class BaseDataResponse<T> extends BaseResponse<T> {
}
