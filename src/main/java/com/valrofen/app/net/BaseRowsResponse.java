/*
 * Reply envelope adding a rows payload and a total count to BaseResponse.
 */
package com.valrofen.app.net;

public class BaseRowsResponse<T> extends BaseResponse<T> {

    public T rows;
    public int total;

    public T getRows() {
        return rows;
    }
}
