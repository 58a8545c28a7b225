/*
 * Declares the server endpoints as Retrofit methods, each returning an RxJava Observable that
 * ApiRetrofit's converter fills from the response body. Pitch configurations can be queried per
 * device, listed with or without paging, added, read, updated and deleted. Customer accounts can
 * be read, registered, logged in, visited, have their passwords changed and be deleted. One more
 * call lists users and one lists articles.
 */
package com.bridelin.Android.HelloAndroid.api;

import com.bridelin.Android.HelloAndroid.model.PitchQueryModelList;
import com.bridelin.Android.HelloAndroid.mvp.model.AppVersion;
import com.bridelin.Android.HelloAndroid.mvp.model.ArticleModel;
import com.bridelin.Android.HelloAndroid.mvp.model.CustomerModel;
import com.bridelin.Android.HelloAndroid.mvp.model.LoginModel;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModelList;
import com.bridelin.Android.HelloAndroid.mvp.model.UserModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths starting with a slash resolve against the root of the base URL's host, while query,
 * queryByKeyword and wxarticle/chapters/json are relative and append to the base URL's path. query
 * sends deviceId as a form field in a POST body, queryByKeyword sends it and the keyword as URL
 * query parameters, and each QueryMap entry becomes one query parameter. Path values such as
 * pitchId, the Long id and userName replace the braces, the Long through its string form. Body
 * arguments are encoded by the converter factory.
 */
public interface ServerInterface {

    /**
     * 调阅某群站的所有俯仰角配置
     *
     * @param nodeMac
     * @return
     */
    @FormUrlEncoded
    @POST("query")
    Observable<PitchModelList> query(@Field("deviceId") String nodeMac);

    /**
     * 按关键字调阅某群站的俯仰角配置
     *
     * @param nodeMac
     * @param queryKey
     * @return
     */
    @GET("queryByKeyword")
    Observable<PitchQueryModelList> queryByKeyword(@Query("deviceId") String nodeMac, @Query("keyword") String queryKey);

    //获取文章列表 开始
    @GET("wxarticle/chapters/json")
    Observable<List<ArticleModel>> getWxArticleList();
    // 获取文章列表 end

    // 自己网站服务器
    //获取app 版本号列表 app_version
    @GET("/dev-api/android_api/version/list")
    Observable<List<AppVersion>> appVersionList(@QueryMap Map<String, Object> params);

    //获取俯仰角list 不分页
    @GET("/dev-api/android_api/pitch/no_paging_list")
    Observable<List<PitchModel>> pitchListNoPaging(@QueryMap Map<String, Object> params);

    //获取俯仰角list 分页
    @GET("/dev-api/android_api/pitch/list")
    Observable<List<PitchModel>> pitchList(@QueryMap Map<String, Object> params);

    //添加俯仰角
    @POST("/dev-api/android_api/pitch/add")
    Observable<PitchModel> add(@Body PitchModel model);
    //根据id获取俯仰角对象
    @GET("/dev-api/android_api/pitch/{pitchId}")
    Observable<PitchModel> pitchDetail(@Path("pitchId") String pitchId);

    //更新俯仰角
    @PUT("/dev-api/android_api/pitch/")
    Observable<PitchModel> pitchUpdate(@Body PitchModel model);

    //删除俯仰角
    @DELETE("/dev-api/android_api/pitch/{id}")
    Observable<PitchModel> pitchDelete(@Path("id") Long id);

    //--------------------------------------------------------------------------------------------

    //客户接口

    // 获取用户详情 by username
    @GET("/dev-api/android/login/{userName}")
    Observable<CustomerModel> customerDetail(@Path("userName") String userName);

    //客户端到平台的注册
    @POST("/dev-api/android/login/register")
    Observable<CustomerModel> register(@Body CustomerModel customerModel);

    //客户端到平台的登录
    @POST("/dev-api/android/login/login")
    Observable<LoginModel> loginApi(@Body LoginModel customerModel);

    //访问接口
    @POST("/dev-api/android/login/visit")
    Observable<CustomerModel> visitApi(@Body CustomerModel customerModel);

    //修改用户的密码
    @POST("/dev-api/android/login/update_password")
    Observable<CustomerModel> updatePassword(@Body CustomerModel customerModel);

    //修改用户的密码 根据token
    @POST("/dev-api/android/login/update_new_password")
    Observable<CustomerModel> updateNewPassword(@Body CustomerModel customerModel);

    //删除用户 【并删除所有的俯仰角】
    @DELETE("/dev-api/android/login/{userName}")
    Observable<CustomerModel> customerAndPitchDelete(@Path("userName") String userName);

    //获取用户列表
    @GET("/dev-api/test/user/list")
    Observable<List<UserModel>> list();

}
