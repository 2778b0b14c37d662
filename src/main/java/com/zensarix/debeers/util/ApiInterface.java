/*
 * Declares Retrofit POST endpoints whose arguments are sent as form-encoded fields; each returns a
 * Call that does nothing until executed or enqueued. getResponse and registration share one path
 * and response type, differing only in the extra field.
 */
package com.zensarix.debeers.util;

import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.ResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Both upload methods send every argument, jsonText included, as form string fields rather than
 * multipart parts, and return ResponseModel instead of ApiResponseModel.
 */
public interface ApiInterface {

	/**
	 * App get Response
	 */
	@POST("Tkplsn")
	@FormUrlEncoded
	Call<ApiResponseModel> getResponse(@Field("details") String details);

	/**
	 * Registration
	 */
	@POST("Tkplsn")
	@FormUrlEncoded
	Call<ApiResponseModel> registration(@Field("details") String details, @Field("ADJNGFVEMBK") String fcmRegID);


	/**
	 * Upload Document
	 */
	@POST("MUELTYIUPKLOATD")
	@FormUrlEncoded
	Call<ResponseModel> uploadDocument(@Field("JNSINEAQZNV") String jsonText, @Field("MJXLXYQXEEF") String displayName, @Field("YTOGUFKZOZJ") String paramName, @Field("EQTZHZDINXC") String fileExtension);

	/**
	 * Upload Images
	 */
	@POST("DALHDBQOUBHZAY")
	@FormUrlEncoded
	Call<ResponseModel> updateprofileimage(@Field("JNSINEAQZNV") String jsonText, @Field("MJXLXYQXEEF") String displayName, @Field("YTOGUFKZOZJ") String paramName, @Field("EQTZHZDINXC") String fileExtension, @Field("JSJZEERFDPB") String deviceName);
}
