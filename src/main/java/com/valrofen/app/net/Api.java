/*
 * Declares the server's HTTP endpoints as a Retrofit interface, each returning an RxJava
 * Observable that sends its request when subscribed. Paths are relative to the base URL NetTool
 * configures. NetTool's interceptor adds the JSON content type to every call, and a bearer token
 * whenever one is set. Response types are raw fastjson JSONObject, UpImgResp, BaseResponse, or
 * BaseDataResponse and BaseRowsResponse wrappers around typed lists. The paged list calls take
 * pageSize and pageNum as query parameters.
 */
package com.valrofen.app.net;

import com.alibaba.fastjson.JSONObject;
import com.valrofen.app.bean.CallUserItem;
import com.valrofen.app.bean.MyCallItem;
import com.valrofen.app.bean.NoticeItem;
import com.valrofen.app.bean.PlateItem;
import com.valrofen.app.bean.RecordResp;
import com.valrofen.app.bean.SignItem;
import com.valrofen.app.bean.SignTypeItem;
import com.valrofen.app.bean.UpImgResp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Api {
    //登录
    @POST("login")
    Observable<JSONObject> login(@Body RequestBody body);

    //获取用户信息
    @GET("system/user/profile")
    Observable<JSONObject> getUserInfo();

    //上传图片
    @POST("common/upload")
    @Multipart
    Observable<UpImgResp> uploadImg(@Part MultipartBody.Part file);

    //上传用户头像
    @POST("system/user/profile/avatar")
    @Multipart
    Observable<UpImgResp> uploadHeadImg(@Part MultipartBody.Part file);

    //修改密码
    @PUT("system/user/profile/updatePwd")
    Observable<BaseResponse> editPass(@Query("oldPassword") String oldPassword, @Query("newPassword") String newPassword);

    //获取签到类型列表
    @GET("system/task/list/all")
    Observable<BaseDataResponse<List<SignTypeItem>>> getAllSignType();

    //获取车牌列表
    @GET("system/task/list/{taskId}")
    Observable<BaseDataResponse<List<PlateItem>>> getPlateList(@Path("taskId") String taskId);

    //提交签到
    @POST("system/work")
    Observable<BaseResponse> sign(@Body RequestBody body);

    //提交重新签到
    @PUT("system/work")
    Observable<BaseResponse> reSign(@Body RequestBody body);

    //获取签到记录列表
    @GET("system/work/my/list")
    Observable<BaseRowsResponse<List<SignItem>>> getSignList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("status") int status);

    //获取当前通告列表
    @GET("system/notice/list?noticeType=2")
    Observable<BaseRowsResponse<List<NoticeItem>>> getNotices(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    //上传定位
    @POST("system/user/profile/update/location/{longitude}/{latitude}")
    Observable<JSONObject> sendLocation(@Path("longitude") double longitude, @Path("latitude") double latitude);

    //重置密码
    @PUT("system/user/reset/pwd")
    Observable<BaseResponse> resetPassword(@Body RequestBody requestBody);

    //获取人员积分列表
    @GET("system/work/score/list")
    Observable<BaseResponse<RecordResp>> getPersonList(@Query("userType") String userType);

    //获取可视对讲人员列表
    @GET("system/user/profile/video/list")
    Observable<BaseDataResponse<List<CallUserItem>>> getUserList();

    //获取可视对讲列表(通话记录)
    @GET("call/connect/mycall/list")
    Observable<BaseRowsResponse<List<MyCallItem>>> getMyCallList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    //获取被呼列表(通话记录)
    @GET("call/connect/callMe/list")
    Observable<BaseRowsResponse<List<MyCallItem>>> getCallMeList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);
}
