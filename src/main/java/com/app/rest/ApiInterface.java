/*
 * Declares the shopkeeper web service calls as a Retrofit interface. Every method returns
 * Call<String>, so each response reaches the caller as raw text to parse. All calls except the
 * version check post form-encoded fields, with paths resolved against the client's base URL. Seven
 * of the eleven calls also send the int login-log id under the same field name.
 */
package com.app.rest;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("ShopkeeperWS.asmx/LoginShopkeeper_Mobile")
    Call<String> login(@Field("ShopkeeperCL") String cl);

    @FormUrlEncoded
    @POST("ShopkeeperWS.asmx/UpdateShopkeeper_Location_Mobile")
    Call<String> setLocation(@Field("intShopkeeperLoginLogsID") int id,
                             @Field("strLongitude") String longitude,
                             @Field("strLatitude") String latitude);

    @FormUrlEncoded
    @POST("TxnShopkeeper_SchoolWS.asmx/FillTxnShopkeeper_SchoolEntities_Mobile")
    Call<String> getTransaction(@Field("TxnShopkeeper_SchoolCL") String cl,
                                @Field("intShopkeeperLoginLogsID") int id);

    /**
     * Retrofit sends the boolean as the text true or false.
     */
    @FormUrlEncoded
    @POST("TxnShopkeeper_CardWS.asmx/InsertTxnShopkeeper_Card_Mobile")
    Call<String> insertTransaction(@Field("TxnShopkeeper_CardCL") String cl,
                                   @Field("isConfirmPayment") boolean isConfirmPayment,
                                   @Field("intShopkeeperLoginLogsID") int id);

    @FormUrlEncoded
    @POST("TxnShopkeeper_CardWS.asmx/FillTxnShopkeeper_CardEntities_Mobile")
    Call<String> getCardTransaction(@Field("TxnShopkeeper_CardCL") String cl,
                                    @Field("intShopkeeperLoginLogsID") int id);

    @FormUrlEncoded
    @POST("CardWS.asmx/ShopkeeperBalance_Mobile")
    Call<String> getWalletBallance(@Field("intShopkeeperLoginLogsID") int id);

    @FormUrlEncoded
    @POST("ShopkeeperLoginLogsWS.asmx/Shopkeeper_SetLogout_Mobile")
    Call<String> logout(@Field("intShopkeeperLoginLogsID") int id);

    /**
     * The absolute URL overrides the client's base URL, so this request goes to its own host
     * whatever client runs it, with AppName added as a query parameter.
     */
    @GET("http://www.versioncheck.example/ASP.Net_Ajax/MobileAppVersionControlWS.asmx/GetMobileAppVersion")
    Call<String> appUpdateCheck(@Query("AppName") String AppName);

    @FormUrlEncoded
    @POST("ShopkeeperWS.asmx/ChangePassword_Mobile")
    Call<String> changePassword(@Field("ShopkeeperCL") String cl, @Field("intShopkeeperLoginLogsID") int id);

    @FormUrlEncoded
    @POST("ShopkeeperWS.asmx/ForgotPassword_Mobile")
    Call<String> forgotPass(@Field("ShopkeeperCL") String cl);

    @FormUrlEncoded
    @POST("ContactUsWS.asmx/InsertUpdateContactUs_Mobile")
    Call<String> contactUs(@Field("ContactUsCL") String cl);

}
