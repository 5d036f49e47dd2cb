/*
 * Declares the backend calls as a Retrofit interface whose methods return RxJava Observables of
 * the server's result wrapper. Callers get the one shared implementation from getApiService, which
 * builds it lazily in Holder with an OkHttp client and the base URL from resources. Each call is
 * then passed through applySchedulers, so the request runs on the io scheduler and the result
 * arrives on the main thread. The token header is added by an interceptor when a request is sent,
 * not when the service is built, so a token changed after sign-in applies to the next request
 * without rebuilding the service.
 */
package com.qualanex.chetuotuo.driver.api;

import com.qualanex.chetuotuo.driver.App;
import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.bean.AccountDetailBean;
import com.qualanex.chetuotuo.driver.bean.CarTypeBean;
import com.qualanex.chetuotuo.driver.bean.CheckRegisterBean;
import com.qualanex.chetuotuo.driver.bean.DepositInfoBean;
import com.qualanex.chetuotuo.driver.bean.DriverInfoBean;
import com.qualanex.chetuotuo.driver.bean.LoginBean;
import com.qualanex.chetuotuo.driver.bean.MyWalletInfoBean;
import com.qualanex.chetuotuo.driver.bean.OrderBean;
import com.qualanex.chetuotuo.driver.bean.OrderDetailBean;
import com.qualanex.chetuotuo.driver.bean.PayResultBean;
import com.qualanex.chetuotuo.driver.bean.UploadPicBean;
import com.qualanex.chetuotuo.driver.bean.VersionBean;
import com.qualanex.chetuotuo.driver.util.DriverSession;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The app's backend API. Every request carries the signed-in driver's token in the header "token".
 */
public interface DriverApi {

    @FormUrlEncoded
    @POST("api/user/check_register")
    Observable<BaseResultBean<CheckRegisterBean>> checkRegister(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("api/user/login")
    Observable<BaseResultBean<LoginBean>> login(@Field("account") String account, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/user/mobilelogin")
    Observable<BaseResultBean<LoginBean>> mobileLogin(@Field("mobile") String mobile, @Field("captcha") String captcha);

    /**
     * Answers with an untyped result wrapper; CodePresenter passes the code's purpose as event,
     * such as "register" or "resetpwd".
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<BaseResultBean> sendSms(@Field("mobile") String mobile, @Field("event") String event, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/user/register")
    Observable<BaseResultBean<LoginBean>> register(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/user/resetpwd")
    Observable<BaseResultBean> resetPassword(@Field("mobile") String mobile, @Field("captcha") String captcha, @Field("newpassword") String newPassword);

    @FormUrlEncoded
    @POST("api/common/rich_text")
    Observable<BaseResultBean> getRichText(@Field("query_key") String queryKey);

    @FormUrlEncoded
    @POST("api/user/changemobile")
    Observable<BaseResultBean> changeMobile(@Field("mobile") String mobile, @Field("captcha") String captcha);

    @FormUrlEncoded
    @POST("api/user/changepwd")
    Observable<BaseResultBean> updatePassword(@Field("oldpassword") String oldPassword, @Field("newpassword") String newPassword);

    @FormUrlEncoded
    @POST("api/user/profile")
    Observable<BaseResultBean> editUserInfo(@FieldMap Map<String, String> params);

    /**
     * Sends one multipart part; the answer's UploadPicBean holds the full URL of the stored file.
     */
    @Multipart
    @POST("api/common/upload")
    Observable<BaseResultBean<UploadPicBean>> uploadFile(@Part MultipartBody.Part file);

    @POST("api/driver/info")
    Observable<BaseResultBean<DriverInfoBean>> getDriverInfo();

    @POST("api/driver/auth_state")
    Observable<BaseResultBean<CarTypeBean>> getAuthState();

    /**
     * The version sent is the integer version code, not the version name; an answer whose is_have
     * is 0 means no newer version.
     */
    @FormUrlEncoded
    @POST("api/common/version")
    Observable<BaseResultBean<VersionBean>> getLatestVersion(@Field("version") int versionCode, @Field("type") String type, @Field("platform") String platform);

    @POST("api/common/service_info")
    Observable<BaseResultBean> getServiceInfo();

    @POST("api/wallet/info")
    Observable<BaseResultBean<MyWalletInfoBean>> getWalletInfo();

    /**
     * Returns a ResultListBean of rows, as getGoodsList and getOrderList below also do.
     */
    @FormUrlEncoded
    @POST("api/wallet/details")
    Observable<BaseResultBean<ResultListBean<AccountDetailBean>>> getAccountDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/wallet/withdraw")
    Observable<BaseResultBean> withdraw(@FieldMap Map<String, String> params);

    @POST("api/wallet/deposit_info")
    Observable<BaseResultBean<DepositInfoBean>> getDepositInfo();

    @FormUrlEncoded
    @POST("api/wallet/pay_deposit")
    Observable<BaseResultBean<PayResultBean>> payDeposit(@Field("payment") String payment);

    /**
     * Orders are addressed two ways: detail and delete take the order's id, while cancel, loaded
     * and arrived take its order_no, and OrderBean carries both.
     */
    @FormUrlEncoded
    @POST("api/order/detail")
    Observable<BaseResultBean<OrderDetailBean>> getOrderDetail(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/order/cancel")
    Observable<BaseResultBean> cancelOrder(@Field("order_no") String orderNo);

    @FormUrlEncoded
    @POST("api/order/loaded")
    Observable<BaseResultBean> confirmLoaded(@Field("order_no") String orderNo);

    @FormUrlEncoded
    @POST("api/order/arrived")
    Observable<BaseResultBean> confirmArrived(@Field("order_no") String orderNo);

    @FormUrlEncoded
    @POST("api/order/delete")
    Observable<BaseResultBean> deleteOrder(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/driver/location")
    Observable<BaseResultBean> uploadDriverLocation(@Field("lat") String lat, @Field("lng") String lng);

    @FormUrlEncoded
    @POST("api/order/goods_list")
    Observable<BaseResultBean<ResultListBean<OrderBean>>> getGoodsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/driver/auth")
    Observable<BaseResultBean> submitDriverAuth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/common/feedback")
    Observable<BaseResultBean> feedback(@Field("content") String content);

    @FormUrlEncoded
    @POST("api/order/lists")
    Observable<BaseResultBean<ResultListBean<OrderBean>>> getOrderList(@FieldMap Map<String, String> params);

    // -- endpoints end --

    static DriverApi getApiService() {
        // Returns the same instance on every call once it is built.
        return Holder.get();
    }

    /**
     * Applied with compose to each call's Observable: subscribeOn moves the network work to the io
     * scheduler, and observeOn delivers results and errors on the main thread so observers can
     * touch views.
     */
    static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    final class Holder {
        /**
         * Built on the first get and kept for the life of the process; the synchronized get guards
         * it.
         */
        private static DriverApi service;

        private Holder() {
        }

        /**
         * Synchronized, so two threads calling at once cannot both see null and build two clients.
         * It reads App.appContext, so it must not run before App.onCreate has set that field.
         */
        static synchronized DriverApi get() {
            if (service == null) {
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(chain -> {
                            // The lambda runs for every request, so DriverSession.getToken is read
                            // fresh each time; header replaces any token header already on the
                            // request.
                            Request request = chain.request().newBuilder()
                                    .header("token", DriverSession.getToken())
                                    .build();
                            return chain.proceed(request);
                        })
                        .build();
                // The base URL comes from the api_base_url string resource, and Retrofit requires
                // it to end with a slash. Gson turns JSON bodies into the bean types, and the
                // RxJava2 adapter turns each call into an Observable.
                service = new Retrofit.Builder()
                        .baseUrl(App.appContext.getString(R.string.api_base_url))
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(DriverApi.class);
            }
            return service;
        }
    }
}
