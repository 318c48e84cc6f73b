/*
 * Declares the backend HTTP API as Retrofit suspend functions, so callers run them inside
 * coroutines and Retrofit builds each request from the annotations. Every call returns a
 * BaseResponse wrapping its payload. List endpoints wrap a Page of items and take a pageNo query
 * parameter, and the music lists also filter by name, type, cid or zid. GET endpoints carry their
 * inputs as query parameters. Every POST endpoint except userCancel sends an ArrayMap as the
 * request body, serialized by the converter configured on the Retrofit instance.
 */
package com.prilanor.musicspectrum.service

import android.util.ArrayMap

import com.example.commonlib.entity.BaseResponse
import com.example.commonlib.entity.Page
import com.prilanor.musicspectrum.entity.AppVersion
import com.prilanor.musicspectrum.entity.Banner
import com.prilanor.musicspectrum.entity.Music
import com.prilanor.musicspectrum.entity.MusicCollege
import com.prilanor.musicspectrum.entity.MusicSeekSpectrum
import com.prilanor.musicspectrum.entity.Pay
import com.prilanor.musicspectrum.entity.User
import com.prilanor.musicspectrum.entity.UserInfo
import com.prilanor.musicspectrum.entity.Vip

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each path starts with a slash, so Retrofit resolves it against the host root of the base URL and
 * drops any path segment the base URL carries. Because these suspend methods return the decoded
 * body directly, a non-2xx HTTP status or a network failure is thrown as an exception instead of
 * being returned as a BaseResponse, so callers must catch it around each call.
 */
interface APPService {

    //启动页广告
    @GET("/api/v1/system/qryBanner")
    suspend fun banner(): BaseResponse<ArrayList<Banner>>
     //版本更新
    @GET("/api/v1/user/appVersion")
    suspend fun appVersion(): BaseResponse<AppVersion>
    //学院列表
    @GET("/api/v1/music/getCollegeList")
    suspend fun musicCollegeList(@Query("pageNo") pageNo:Int,@Query("name") name:String): BaseResponse<Page<MusicCollege>>
    //学院首页
    @GET("/api/v1/music/getCollegeDataList")
    suspend fun getCollegeDataList(@Query("pageNo") pageNo:Int,@Query("zid") zid:String): BaseResponse<Page<Music>>
   //学院详情
    @GET("/api/v1/music/getCollegeDetail")
    suspend fun collegeDetail(@Query("pageNo") pageNo:Int,@Query("type") type:Int,@Query("cid")  cid:String): BaseResponse<Page<Music>>
    //精选热门分页
    @GET("/api/v1/music/qryMusicHot")
    suspend fun qryMusicHot(@Query("name") name:String,  @Query("pageNo") pageNo:Int): BaseResponse<Page<Music>>
    //精选曲谱分页
    @GET("/api/v1/music/qryMusicList")
    suspend fun qryMusicList(@Query("pageNo") pageNo:Int,@Query("cid") cid:String): BaseResponse<Page<Music>>
    //中心-电子乐谱分页
    @GET("/api/v1/music/qryMusicCompose")
    suspend fun qryMusicCompose(@Query("type") type:Int,@Query("pageNo") pageNo:Int,@Query("name") name:String): BaseResponse<Page<Music>>


    //登录
    @POST("/api/v1/user/login")
    suspend fun login(@Body map: ArrayMap<String,String> ): BaseResponse<User>
    //发送验证码
    @POST("/api/v1/system/sendCode")
    suspend fun sendCode(@Body map: ArrayMap<String,Any> ): BaseResponse<Any>
    //获取用户信息
    @GET("/api/v1/user/getUserInfo")
    suspend fun getUserInfo(): BaseResponse<UserInfo>
    //更新用户信息
    @POST("/api/v1/user/updateUserInfo")
    suspend fun updateUserInfo(@Body map: ArrayMap<String,Any> ): BaseResponse<Any>
    //注销用户
    @POST("/api/v1/user/userCancel")
    suspend fun userCancel(): BaseResponse<Any>

    //音符求谱列表
    @GET("/api/v1/music/musicSeekSpectrumList")
    suspend fun musicSeekSpectrumList(@Query("pageNo") pageNo:Int): BaseResponse<Page<MusicSeekSpectrum>>
     //上传音符
    @POST("/api/v1/music/musicSeekSpectrum")
    suspend fun musicSeekSpectrum(@Body map: ArrayMap<String,Any> ): BaseResponse<Any>



     //vip信息
    @GET("/api/v1/system/qryVipInfo")
    suspend fun qryVipInfo( ): BaseResponse<ArrayList<Vip>>
    //下单
    @POST("/api/v1/order/getOrder")
    suspend fun pay(@Body map: ArrayMap<String,Any> ): BaseResponse<Pay>

}
