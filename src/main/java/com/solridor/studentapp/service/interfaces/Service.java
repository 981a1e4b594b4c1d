/*
 * Declares the app's remote calls as a Retrofit interface, so Retrofit builds the HTTP requests
 * from the annotations here. All but one method send a form-encoded POST to the same relative
 * path, built from a field map the caller supplies. Two such calls therefore differ on the wire
 * only in their form fields, and they differ in code only in the type the reply is read into. The
 * single GET takes a full URL at call time. Every method returns a ServiceCall, so the Retrofit
 * instance that creates this interface needs a call adapter for that type and a converter for the
 * named reply classes.
 */
package com.solridor.studentapp.service.interfaces;

import com.solridor.android.service.ServiceCall;
import com.solridor.studentapp.entity.ClassCheckInRoster;
import com.solridor.studentapp.entity.RosterLimitEntity;
import com.solridor.studentapp.service.response.AnnouncementDetailResponse;
import com.solridor.studentapp.service.response.AnnouncementsResponse;
import com.solridor.studentapp.service.response.AttendanceReponse;
import com.solridor.studentapp.service.response.ChangePasswordResponse;
import com.solridor.studentapp.service.response.CheckEmailResponse;
import com.solridor.studentapp.service.response.CheckInResponse;
import com.solridor.studentapp.service.response.ClassScheduleListResponse;
import com.solridor.studentapp.service.response.ClassScheduleLocationResponse;
import com.solridor.studentapp.service.response.ContactResponse;
import com.solridor.studentapp.service.response.CountryListResponse;
import com.solridor.studentapp.service.response.CouponCodeResponse;
import com.solridor.studentapp.service.response.CurriculumLessonResponse;
import com.solridor.studentapp.service.response.CurriculumModuleResponse;
import com.solridor.studentapp.service.response.CurriculumResponse;
import com.solridor.studentapp.service.response.EventsResponse;
import com.solridor.studentapp.service.response.ForgotPasswordResponse;
import com.solridor.studentapp.service.response.GetMenuSettingsResponse;
import com.solridor.studentapp.service.response.GetRateUsResponse;
import com.solridor.studentapp.service.response.GetReferAFriendResponse;
import com.solridor.studentapp.service.response.GetRostersResponse;
import com.solridor.studentapp.service.response.LessonDetailResponse;
import com.solridor.studentapp.service.response.LocationListResponse;
import com.solridor.studentapp.service.response.LoginResponse;
import com.solridor.studentapp.service.response.MessagesResponse;
import com.solridor.studentapp.service.response.MyClassesResponse;
import com.solridor.studentapp.service.response.PageItemResponse;
import com.solridor.studentapp.service.response.PaymentDetailResponse;
import com.solridor.studentapp.service.response.PaymentHistoryResponse;
import com.solridor.studentapp.service.response.PaymentMethodResponse;
import com.solridor.studentapp.service.response.PaymentResponse;
import com.solridor.studentapp.service.response.PostRateUsResponse;
import com.solridor.studentapp.service.response.PostReferAFriendResponse;
import com.solridor.studentapp.service.response.RankResponse;
import com.solridor.studentapp.service.response.RegistrationResponse;
import com.solridor.studentapp.service.response.SendDataOnFirebaseResponse;
import com.solridor.studentapp.service.response.SendMessageResponse;
import com.solridor.studentapp.service.response.SignUpClassResponse;
import com.solridor.studentapp.service.response.StateListResponse;
import com.solridor.studentapp.service.response.UpdateProfileImageResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit checks these annotations when it parses a method at run time, not at compile time, so a
 * mismatched annotation only shows up once that method is used.
 */
public interface Service {
    @FormUrlEncoded
    @POST("./")
    public ServiceCall<LoginResponse> LoginUser(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<RegistrationResponse> Registration(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<CountryListResponse> GetCountryList(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<StateListResponse> GetStateList(@FieldMap Map<String, String> fields);


    @FormUrlEncoded
    @POST("./")
    public ServiceCall<CheckEmailResponse> CheckEmailAddress(@FieldMap Map<String, String> fields);


    @FormUrlEncoded
    @POST("./")
    public ServiceCall<ForgotPasswordResponse> ForgotPassword(@FieldMap Map<String, String> fields);





    @FormUrlEncoded
    @POST("./")
    public ServiceCall<CurriculumResponse> GetCurriculums(@FieldMap Map<String, String> fields);


    @FormUrlEncoded
    @POST("./")
    public ServiceCall<CurriculumModuleResponse> GetCurriculumModule(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<CurriculumLessonResponse> GetCurriculumLesson(@FieldMap Map<String, String> fields);


    @FormUrlEncoded
    @POST("./")
    public ServiceCall<LessonDetailResponse> GetLessonDetail(@FieldMap Map<String, String> fields);


    /**
     * Returns the raw OkHttp ResponseBody with no conversion, so the caller parses the text itself
     * and must close the body to release the connection.
     */
    @FormUrlEncoded
    @POST("./")
    public ServiceCall<ResponseBody> GetContactID(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<ContactResponse> GetContactDetail(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<MessagesResponse> GetMessages(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<SendMessageResponse> SendMessages(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<AnnouncementsResponse> GetAnnouncements(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<AnnouncementDetailResponse> GetAnnouncementsDetail(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<RankResponse> GetRanks(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<EventsResponse> GetEvents(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<AttendanceReponse> GetAttendance(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<CheckInResponse> CheckInForAttendance(@FieldMap Map<String, String> fields);


    @FormUrlEncoded
    @POST("./")
    public ServiceCall<MyClassesResponse> getMyClasses(@FieldMap Map<String, String> fields);

    /**
     * The body type here is an entity class rather than one of the response classes, so the
     * converter that builds the other replies must also be able to build RosterLimitEntity.
     */
    @FormUrlEncoded
    @POST("./")
    public ServiceCall<RosterLimitEntity> getRosterLimits(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<ClassScheduleListResponse> GetClassScheduleList(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<SignUpClassResponse> SignUpForClass(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<GetRostersResponse> GetRosters(@FieldMap Map<String, String> fields);

    /**
     * Like getRosterLimits, this reads the reply straight into an entity class,
     * ClassCheckInRoster.
     */
    @FormUrlEncoded
    @POST("./")
    public ServiceCall<ClassCheckInRoster> RosterCheckIn(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<PageItemResponse> GetPageItem(@FieldMap Map<String, String> fields);




    @FormUrlEncoded
    @POST("./")
    public ServiceCall<ChangePasswordResponse> ChangePassword(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<UpdateProfileImageResponse> UpdateProfileImage(@FieldMap Map<String, String> fields);



    @FormUrlEncoded
    @POST("./")
    public ServiceCall<PaymentHistoryResponse> GetPaymentHistory(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<PaymentDetailResponse> GetInVoice(@FieldMap Map<String, String> fields);




    @FormUrlEncoded
    @POST("./")
    public ServiceCall<CouponCodeResponse> CheckCouponCode(@FieldMap Map<String, String> fields);


    /**
     * This is the only map whose values are typed Object. Retrofit turns each value into a form
     * string through its string converter, whose default is toString(). A nested object or a list
     * is therefore sent as a single toString() text, not expanded into separate fields.
     */
    @FormUrlEncoded
    @POST("./")
    public ServiceCall<PaymentResponse> Payment(@FieldMap Map<String, Object> fields);


    @FormUrlEncoded
    @POST("./")
    public ServiceCall<PaymentMethodResponse> GetPaymentMethods(@FieldMap Map<String, String> fields);



    @FormUrlEncoded
    @POST("./")
    public ServiceCall<PostRateUsResponse> PostRate(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("./")
    public ServiceCall<GetRateUsResponse> GetRateUs(@FieldMap Map<String, String> fields);





    @FormUrlEncoded
    @POST("./")
    public ServiceCall<GetReferAFriendResponse> GetReferAFriend(@FieldMap Map<String, String> fields);


    @FormUrlEncoded
    @POST("./")
    public ServiceCall<PostReferAFriendResponse> PostReferAFriend(@FieldMap Map<String, String> fields);


    @FormUrlEncoded
    @POST("./")
    public ServiceCall<LocationListResponse> GetLocationList(@FieldMap Map<String, String> fields);


    @FormUrlEncoded
    @POST("./")
    public ServiceCall<ClassScheduleLocationResponse> GetClassScheduleLocations(@FieldMap Map<String, String> fields);



    /**
     * Raw body, as with GetContactID; the caller reads and closes it.
     */
    @FormUrlEncoded
    @POST("./")
    public ServiceCall<ResponseBody> sendPassword(@FieldMap Map<String, String> fields);



    @FormUrlEncoded
    @POST("./")
    public ServiceCall<GetMenuSettingsResponse> GetMenuSettings(@FieldMap Map<String, String> fields);




    /**
     * Also returns the raw body, which the caller must close.
     */
    @FormUrlEncoded
    @POST("./")
    public ServiceCall<ResponseBody> deleteMyClass(@FieldMap Map<String, String> fields);






    @FormUrlEncoded
    @POST("./")
    public ServiceCall<SendDataOnFirebaseResponse> SendDataOnFireBase(@FieldMap Map<String, String> fields);




    @GET
    public ServiceCall<ResponseBody> getVimeoConfigs(
            @Url String url);





}
