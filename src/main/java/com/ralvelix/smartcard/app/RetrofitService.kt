package com.ralvelix.smartcard.app

import com.draratro.jmd.bean.AfterSaleEntity
import com.draratro.jmd.bean.JMDLogisticsEntity
import com.draratro.jmd.bean.JMDUserAddressEntity
import com.draratro.jmd.bean.LayuiPageE
import com.ralvelix.smartcard.data.AdminUser
import com.ralvelix.smartcard.data.BydSearchEntity
import com.ralvelix.smartcard.data.ContentData
import com.ralvelix.smartcard.data.NameAuthenticationEntity
import com.ralvelix.smartcard.data.ReturnData
import com.ralvelix.smartcard.data.VinReturnData
import com.ralvelix.smartcard.data.WelcomeData
import com.ralvelix.smartcard.ui.course.entity.CourseNew
import com.ralvelix.smartcard.ui.main.entity.ShopTypeEntity
import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.ralvelix.smartcard.ui.remote.entity.RemoteFileEntity
import com.ralvelix.smartcard.ui.remote.entity.ResultEntity
import com.ralvelix.smartcard.ui.remote.entity.TestEntity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import rx.Observable

typealias Params = Map<String, Any?>
typealias Reply<T> = Observable<ReturnData<T>>

/**
 * The module's calls to the maker's server (MyApplication.service). The paths of the jobs the two
 * apps share are those of JMDHttpClient; the module's own ones are under magic/.
 */
@JvmSuppressWildcards
interface RetrofitService {

    // account, after-sale contacts, real-name authentication, start-up picture, courses

    @FormUrlEncoded @POST("user/userLogin")
    fun login(@FieldMap map: Params): Reply<Any>

    @FormUrlEncoded @POST("user/getRegisterCode")
    fun RegisterTest(@FieldMap map: Params): Reply<Any>

    @FormUrlEncoded @POST("magic/Register")
    fun Register(@FieldMap map: Params): Reply<Any>

    @FormUrlEncoded @POST("user/resetPwd")
    fun Resetpwd(@FieldMap map: Params): Reply<Any>

    @FormUrlEncoded @POST("magic/DelUser")
    fun DelUser(@FieldMap map: Params): Reply<String>

    @GET("user/getMySaler")
    fun getMySaler(): Reply<AdminUser>

    @GET("user/getAllSaler")
    fun getAllSaler(): Reply<ArrayList<AdminUser>>

    @FormUrlEncoded @POST("magic/bindSaler")
    fun bindSaler(@FieldMap map: Params): Reply<String>

    @FormUrlEncoded @POST("magic/changeBindSaler")
    fun changeBindSaler(@FieldMap map: Params): Reply<String>

    @GET("magic/getAfterTip")
    fun getAfterTip(): Reply<Any>

    @FormUrlEncoded @POST("app/getCustomerList")
    fun CustomerList(@FieldMap map: Params): Reply<List<AfterSaleEntity>>

    @FormUrlEncoded @POST("magic/saleList")
    fun saleList(@FieldMap map: Params): Reply<List<AfterSaleEntity>>

    @FormUrlEncoded @POST("user/getRegistrationStatus")
    fun getRegistrationStatus(@FieldMap map: Params): Reply<Any>

    @Multipart @POST("user/upRegistrationJpg")
    fun APPupRegistrationJpg(@Part file: MultipartBody.Part): Reply<Any>

    @POST("user/confirmRegisterInfo")
    fun confirmRegisterInfo(@Body entity: NameAuthenticationEntity): Reply<Any>

    @FormUrlEncoded @POST("app/getLaunchImage")
    fun StartupLogo(@Field("appType") appType: Int, @FieldMap map: Params): Reply<WelcomeData>

    @FormUrlEncoded @POST("magic/Specifications")
    fun Specifications(@Field("type") type: Int, @Field("lang") lang: String): Reply<List<CourseNew>>

    @Multipart @POST("magic/bleUserFeedAdvise")
    fun bleUserFeedAdvise(@PartMap map: Map<String, RequestBody>, @Part files: List<MultipartBody.Part>): Reply<Any>

    // the magic mall: points, goods, orders and their logistics, delivery addresses

    @FormUrlEncoded @POST("magic/mgIntegral")
    fun mgIntegral(@FieldMap map: Params): Reply<String>

    @FormUrlEncoded @POST("magic/getMgIntegralList")
    fun getMgIntegralList(@FieldMap map: Params): Reply<LayuiPageE>

    @FormUrlEncoded @POST("magic/scanGetIntegral")
    fun scanGetIntegral(@FieldMap map: Params): Reply<Any>

    @FormUrlEncoded @POST("magic/IntegralMallGoods")
    fun IntegralMallGoods(@FieldMap map: Params): Reply<List<ShopTypeEntity>>

    @FormUrlEncoded @POST("magic/mgMallOrder")
    fun mgMallOrder(@FieldMap map: Params): Reply<Any>

    @FormUrlEncoded @POST("magic/GetMagicLogistics")
    fun GetMagicLogistics(@FieldMap map: Params): Reply<List<JMDLogisticsEntity>>

    @FormUrlEncoded @POST("integral/GetUserAddr")
    fun GetUserAddr(@FieldMap map: Params): Reply<ArrayList<JMDUserAddressEntity>>

    @POST("integral/AddNewAddr")
    fun AddNewAddr(@Body address: JMDUserAddressEntity): Reply<Any>

    @POST("integral/UserUpdateAddr")
    fun UserUpdateAddr(@Body address: JMDUserAddressEntity): Reply<Any>

    // the three remote libraries (blue, normal BLE, other BLE): brands, models, remotes, files,
    // feedback and download statistics

    @FormUrlEncoded @POST("magic/RcBlueCarBrandList")
    fun RcBlueCarBrandList(@FieldMap map: Params): Reply<ContentData<List<CarBrandEntity>>>

    @FormUrlEncoded @POST("magic/RcNormalCarBrandList")
    fun RcNormalCarBrandList(@FieldMap map: Params): Reply<ContentData<List<CarBrandEntity>>>

    @FormUrlEncoded @POST("magic/RcOtherCarBrandList")
    fun RcOtherCarBrandList(@FieldMap map: Params): Reply<ContentData<List<CarBrandEntity>>>

    @FormUrlEncoded @POST("magic/RcBlueCarModelList")
    fun RcBlueCarModelList(@FieldMap map: Params): Reply<ContentData<List<CarBrandEntity>>>

    @FormUrlEncoded @POST("magic/RcNormalCarModelList")
    fun RcNormalCarModelList(@FieldMap map: Params): Reply<ContentData<List<CarBrandEntity>>>

    @FormUrlEncoded @POST("magic/RcOtherCarModelList")
    fun RcOtherCarModelList(@FieldMap map: Params): Reply<ContentData<List<CarBrandEntity>>>

    @FormUrlEncoded @POST("magic/getRcCarByBrandId")
    fun getRcCarByBrandId(@FieldMap map: Params): Reply<CarBrandEntity>

    @FormUrlEncoded @POST("magic/getRcBlueDataListByCarId")
    fun getRcBlueDataListByCarId(@FieldMap map: Params): Reply<ContentData<List<RemoteControlEntity>>>

    @FormUrlEncoded @POST("magic/getRcNorBlueDataListByCarId")
    fun getRcNorBlueDataListByCarId(@FieldMap map: Params): Reply<ContentData<List<RemoteControlEntity>>>

    @FormUrlEncoded @POST("magic/getRcOtherBleBlueDataListByCarId")
    fun getRcOtherBleBlueDataListByCarId(@FieldMap map: Params): Reply<ContentData<List<RemoteControlEntity>>>

    @FormUrlEncoded @POST("magic/RcBlueUpdate")
    fun RcBlueUpdate(@Field("time") time: Long, @Field("lang") lang: String, @Field("type") type: Int): Reply<List<RemoteControlEntity>>

    @FormUrlEncoded @POST("magic/RcNorbleBlueUpdate")
    fun RcNorbleBlueUpdate(@Field("time") time: Long, @Field("lang") lang: String, @Field("type") type: Int): Reply<List<RemoteControlEntity>>

    @FormUrlEncoded @POST("magic/RcOtherBleBlueUpdate")
    fun RcOtherBleBlueUpdate(@Field("time") time: Long, @Field("lang") lang: String, @Field("type") type: Int): Reply<List<RemoteControlEntity>>

    @FormUrlEncoded @POST("magic/searchBleRcforKeyWord")
    fun searchBleRcforKeyWord(@FieldMap map: Params): Reply<VinReturnData>

    @FormUrlEncoded @POST("magic/searchNorBleRcforKeyWord")
    fun searchNorBleRcforKeyWord(@FieldMap map: Params): Reply<VinReturnData>

    @FormUrlEncoded @POST("magic/searchOtherBleRcforKeyWord")
    fun searchOtherBleRcforKeyWord(@FieldMap map: Params): Reply<VinReturnData>

    @FormUrlEncoded @POST("magic/searchBleRcforVIN")
    fun searchBleRcforVIN(@Field("vin") vin: String, @FieldMap map: Params): Reply<VinReturnData>

    @FormUrlEncoded @POST("magic/getBlueRemoteFileEqualsList")
    fun getBlueRemoteFileEqualsList(@Field("fileUuid") fileUuid: String): Reply<List<RemoteControlEntity>>

    @FormUrlEncoded @POST("magic/getNorBlueRemoteFileEqualsList")
    fun getNorBlueRemoteFileEqualsList(@Field("fileUuid") fileUuid: String): Reply<List<RemoteControlEntity>>

    @FormUrlEncoded @POST("magic/getOtherBleBlueRemoteFileEqualsList")
    fun getOtherBleBlueRemoteFileEqualsList(@Field("fileUuid") fileUuid: String): Reply<List<RemoteControlEntity>>

    @FormUrlEncoded @POST("magic/getRcBlueFileByIdWithLoc")
    fun getRcBlueFileByIdWithLoc(@FieldMap map: Params): Reply<List<RemoteFileEntity>>

    @FormUrlEncoded @POST("magic/getRcNorBlueFileByIdWithLoc")
    fun getRcNorBlueFileByIdWithLoc(@FieldMap map: Params): Reply<List<RemoteFileEntity>>

    @FormUrlEncoded @POST("magic/getRcOtherBleBlueFileByIdWithLoc")
    fun getRcOtherBleBlueFileByIdWithLoc(@FieldMap map: Params): Reply<List<RemoteFileEntity>>

    @FormUrlEncoded @POST("magic/getRcBlueFileByIdWithLoc3")
    fun getRcBlueFileByIdWithLoc3(@FieldMap map: Params): Reply<List<RemoteFileEntity>>

    @FormUrlEncoded @POST("magic/getRcNorBlueFileByIdWithLoc3")
    fun getRcNorBlueFileByIdWithLoc3(@FieldMap map: Params): Reply<List<RemoteFileEntity>>

    @FormUrlEncoded @POST("magic/getRcOtherBleBlueFileByIdWithLoc3")
    fun getRcOtherBleBlueFileByIdWithLoc3(@FieldMap map: Params): Reply<List<RemoteFileEntity>>

    @POST("magic/rcBlueStatistics")
    fun rcBlueStatistics(@Body result: ResultEntity): Reply<Any>

    @POST("magic/rcNormalBleBlueStatistics")
    fun rcNormalBleBlueStatistics(@Body result: ResultEntity): Reply<String>

    @POST("magic/rcOtherBleBlueStatistics")
    fun rcOtherBleBlueStatistics(@Body result: ResultEntity): Reply<String>

    @FormUrlEncoded @POST("magic/getRcLastfeedback")
    fun getRcLastfeedback(@Field("remoteId") remoteId: String): Reply<List<TestEntity>>

    @FormUrlEncoded @POST("magic/getRcNorLastfeedback")
    fun getRcNorLastfeedback(@Field("remoteId") remoteId: String): Reply<List<TestEntity>>

    @FormUrlEncoded @POST("magic/getRcOtherBleLastfeedback")
    fun getRcOtherBleLastfeedback(@Field("remoteId") remoteId: String): Reply<List<TestEntity>>

    @FormUrlEncoded @POST("magic/getRcBlueTestRemarks")
    fun getRcBlueTestRemarks(@Field("remoteId") remoteId: String, @Field("type") type: Int): Reply<List<TestEntity>>

    @FormUrlEncoded @POST("magic/getRcNorBlueTestRemarks")
    fun getRcNorBlueTestRemarks(@Field("remoteId") remoteId: String, @Field("type") type: Int): Reply<List<TestEntity>>

    @FormUrlEncoded @POST("magic/getRcOtherBleBlueTestRemarks")
    fun getRcOtherBleBlueTestRemarks(@Field("remoteId") remoteId: String, @Field("type") type: Int): Reply<List<TestEntity>>

    @Multipart @POST("magic/bleCardRemars")
    fun bleCardRemars(@PartMap map: Map<String, RequestBody>, @Part files: List<MultipartBody.Part>): Reply<String>

    @Multipart @POST("magic/norBleCardRemars")
    fun norBleCardRemars(@PartMap map: Map<String, RequestBody>, @Part files: List<MultipartBody.Part>): Reply<String>

    @Multipart @POST("magic/OtherBleCardRemars")
    fun OtherBleCardRemars(@PartMap map: Map<String, RequestBody>, @Part files: List<MultipartBody.Part>): Reply<String>

    @FormUrlEncoded @POST("magic/calcData")
    fun calcData(@FieldMap map: Params): Reply<String>

    // password search: the special remotes, BYD keys and their remotes

    @FormUrlEncoded @POST("magic/getSpecialRcBlueData")
    fun getSpecialRcBlueData(@FieldMap map: Params): Reply<List<RemoteControlEntity>>

    @FormUrlEncoded @POST("magic/getSpecialRcBlueDataByRemoteId")
    fun getSpecialRcBlueDataByRemoteId(@FieldMap map: Params): Reply<Any>

    @FormUrlEncoded @POST("magic/ChipDecode_BYD_Result")
    fun ChipDecode_BYD_Result(@FieldMap map: Params): Reply<List<BydSearchEntity>>

    @FormUrlEncoded @POST("magic/getBydRcList")
    fun getBydRcList(@Field("fData") fData: String, @FieldMap map: Params): Reply<List<RemoteControlEntity>>
}
