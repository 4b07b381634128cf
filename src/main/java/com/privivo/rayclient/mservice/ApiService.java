/*
 * Wraps one Retrofit interface that declares every endpoint, and supplies each call's full URL.
 * Member URLs are built here from the current base, while sport URLs are passed through as given
 * by the caller. Replies are decoded by Gson, or kept as raw text where the declared type is
 * String. Member calls returning ApiResponse are wrapped so that a failed request arrives as an
 * ordinary reply with code "99". The single instance is built on the first getInstance call and
 * reused, and callers switch to the main thread themselves before touching views.
 */
package com.privivo.rayclient.mservice;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.privivo.rayclient.AppConfig;
import com.privivo.rayclient.model.sport.SportInfoVo;
import com.privivo.rayclient.model.sport.game.GamePageVo;
import com.privivo.rayclient.model.sport.game.GameVo;
import com.privivo.rayclient.model.sport.games.GamesVo;
import com.privivo.rayclient.model.sport.notice.NoticeVo;
import com.privivo.rayclient.model.sport.order.OrderMsgVo;
import com.privivo.rayclient.model.user.PromoteVo;
import com.privivo.rayclient.model.user.ProxyVo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.model.user.move.UserPromoVo;
import com.privivo.rayclient.model.user.move.UserTaskVo;
import com.privivo.rayclient.model.user.notice.UserSystemVo;
import com.privivo.rayclient.model.user.search.UserSearchVo;
import com.privivo.rayclient.model.user.wallet.UserBankCardVo;
import com.privivo.rayclient.model.user.wallet.UserBankVo;
import com.privivo.rayclient.model.user.wallet.UserCreatePayVo;
import com.privivo.rayclient.model.user.wallet.UserOcrVo;
import com.privivo.rayclient.model.user.wallet.UserPayTypeVo;
import com.privivo.rayclient.model.user.wallet.record.WalletRecordDetailVo;
import com.privivo.rayclient.model.user.wallet.record.WalletRecordVo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Client of the betting server. Sport calls take their URL (baseSport + "match", "user", ...) and
 * send the jwt as the Authorization header; member calls go to BaseSportHolder.getBaseMember()
 * plus a path and send the member token as the field "token". Requests run on the io scheduler.
 */
public class ApiService {

    /**
     * Shared public Gson; the response converter uses it and orderGson is derived from it, so
     * settings given to it carry over to both.
     */
    public static Gson gson = new Gson();

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static ApiService instance;

    /**
     * Writes only the fields that have a wire name (@SerializedName); the slip's local fields stay home.
     */
    private static final Gson orderGson = gson.newBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            // Example: a field annotated @SerializedName("id") is written as id, while an
            // unannotated field of the same object is left out of the JSON.
            return field.getAnnotation(SerializedName.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            // No class is skipped as a whole; the filtering is per field.
            return false;
        }
    }).create();

    /**
     * Retrofit-generated implementation of Api; each method call builds a fresh request.
     */
    private final Api api;

    /**
     * Member replies: code "0" is success, "99" a network error (set here when the call fails),
     * anything else a refusal whose text is in message. authenticate puts the JWT (or its refusal) in data.
     */
    public static class ApiResponse {
        public String code;
        public String message;
        public String data;
    }

    private ApiService() {
        // Converters are tried in the order added: the scalars converter takes String results such
        // as fetchRegisterInfo and register as the raw body, and Gson decodes everything else. The
        // call adapter subscribes each request on the io scheduler, so results arrive off the main
        // thread unless the subscriber adds observeOn.
        api = new Retrofit.Builder()
                // Every call passes its full URL; this base is never requested.
                .baseUrl("http://localhost/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(Api.class);
    }

    public static synchronized ApiService getInstance() {
        // synchronized keeps two threads from each building an instance on first use.
        if (instance == null) instance = new ApiService();
        return instance;
    }

    private static String member(String path) {
        // The base is read on every call, so a changed member base applies to the next request;
        // for a base B, member("/login") gives B + "/login".
        return BaseSportHolder.getBaseMember() + path;
    }

    private static Observable<ApiResponse> orNetworkError(Observable<ApiResponse> call) {
        // onErrorReturn replaces the error with a reply, so subscribers of the wrapped calls never
        // get onError for a failed request and must check code instead.
        return call.onErrorReturn(throwable -> {
            ApiResponse response = new ApiResponse();
            response.code = "99";
            // String.valueOf turns a null message into "null"; message and data both carry the
            // same text.
            response.message = response.data = String.valueOf(throwable.getMessage());
            return response;
        });
    }

    //*******************会员*****************

    /**
     * The reply is saved whole by the login page, so it also carries the hosts it was made with.
     */
    public Observable<UserInfoVo> login(String username, String password, String deviceId) {
        // Not wrapped by orNetworkError, so a failed login arrives as onError.
        return api.login(member("/login"), username, password, deviceId)
                .map(vo -> {
                    vo.setBaseMember(BaseSportHolder.getBaseMember());
                    vo.setBaseSport(BaseSportHolder.getBaseSport());
                    // Math.random() lies in [0,1), so the index is 0, 1 or 2; e.g. 0.7 gives 2.1,
                    // cast to 2. socketBases therefore needs at least three entries.
                    vo.setBaseSocket(AppConfig.socketBases[(int) (Math.random() * 3)]);
                    return vo;
                });
    }

    public Observable<ApiResponse> authenticate(String token) {
        // Wrapped, so an unreachable server reads as code "99" with data holding the error text
        // instead of a JWT.
        return orNetworkError(api.authenticate(member("/token"), token));
    }

    /**
     * The caller gives the URL and gets the body back as raw text; failures surface as onError.
     */
    public Observable<String> fetchRegisterInfo(String url) {
        return api.fetchRegisterInfo(url);
    }

    public Observable<String> register(String url, Map<String, String> form) {
        return api.register(url, form);
    }

    public Observable<ApiResponse> sendVerificationCode(Map<String, String> form) {
        // Every entry of form becomes a form field exactly as given.
        return orNetworkError(api.sendVerificationCode(member("/register/code"), form));
    }

    public Observable<ApiResponse> resetPassword(String mobile, String code, String password, String deviceId) {
        // No token is sent; the account is identified by mobile and code.
        return orNetworkError(api.resetPassword(member("/password/reset"), mobile, code, password, deviceId));
    }

    public Observable<ApiResponse> changePassword(String token, String oldPassword, String newPassword, String device) {
        return orNetworkError(api.changePassword(member("/user/password"), token, oldPassword, newPassword, device));
    }

    public Observable<ApiResponse> updateBirthday(String token, String birthday, String device) {
        return orNetworkError(api.updateBirthday(member("/user/birthday"), token, birthday, device));
    }

    /**
     * Binds a mobile number to the account.
     */
    public Observable<ApiResponse> registerUser(String token, String password, String mobile, String code, String device) {
        return orNetworkError(api.registerUser(member("/user/mobile"), token, password, mobile, code, device));
    }

    public Observable<UserSystemVo> getUserSystemNotices(String jwt) {
        // Unlike the other member calls, this one sends its credential as the Authorization
        // header.
        return api.getUserSystemNotices(member("/notice/system"), jwt);
    }

    public Observable<UserTaskVo> getUserTasks(String token) {
        // GET member endpoints send the token as a query parameter rather than a form field.
        return api.getUserTasks(member("/task"), token);
    }

    public Observable<ApiResponse> finishTask(String token, String taskId, String device) {
        return orNetworkError(api.finishTask(member("/task/finish"), token, taskId, device));
    }

    public Observable<UserPromoVo> getPromo(String type) {
        // No token: promotions are fetched by type alone.
        return api.getPromo(member("/promo"), type);
    }

    /**
     * Joins the promotion whose task is given ("1" the friend referral).
     */
    public Observable<ApiResponse> joinPromo(String token, String task) {
        return orNetworkError(api.joinPromo(member("/promo/join"), token, task));
    }

    public Observable<PromoteVo> getPromote(String token) {
        return api.getPromote(member("/promote"), token);
    }

    public Observable<ProxyVo> applyProxy(String token, String qq, String website, String introduce, String deviceId) {
        // Not wrapped, so a failed request arrives as onError rather than as a "99" reply.
        return api.applyProxy(member("/proxy"), token, qq, website, introduce, deviceId);
    }

    public Observable<UserBankCardVo> getBankCards(String token) {
        return api.getBankCards(member("/bank/cards"), token);
    }

    /**
     * The banks a card can be bound at.
     */
    public Observable<UserBankVo> getBanks(String token) {
        return api.getBanks(member("/bank/list"), token);
    }

    public Observable<ApiResponse> bindBankCard(String token, String bankId, String bankCardNumber, String device) {
        return orNetworkError(api.bindBankCard(member("/bank/bind"), token, bankId, bankCardNumber, device));
    }

    /**
     * Reads the card number from a photo; image is the Base64 of a JPEG.
     */
    public Observable<UserOcrVo> readBankCard(String token, String image) {
        return api.readBankCard(member("/bank/ocr"), token, image);
    }

    public Observable<UserPayTypeVo> getPayTypes(String token) {
        return api.getPayTypes(member("/pay/types"), token);
    }

    /**
     * params is the Base64 of the pay form's JSON.
     */
    public Observable<UserCreatePayVo> createPay(String token, String params, String device) {
        return api.createPay(member("/pay"), token, params, device);
    }

    public Observable<ApiResponse> withdraw(String token, String amount, String bankId, String bankCardNumber, String device) {
        // Wrapped, so a failed withdrawal request reads as code "99" instead of an error.
        return orNetworkError(api.withdraw(member("/withdraw"), token, amount, bankId, bankCardNumber, device));
    }

    public Observable<WalletRecordVo> getWalletRecords(String token, String page, String type) {
        return api.getWalletRecords(member("/wallet/records"), token, page, type);
    }

    public Observable<WalletRecordDetailVo> getWalletRecordDetail(String token, String id, String tradeType, String paymentMethod) {
        return api.getWalletRecordDetail(member("/wallet/record"), token, id, tradeType, paymentMethod);
    }

    //*******************体育*****************

    /**
     * type "0" starting soon, "1" live, "2" today, "3" early, "4" results; page counts from 1,
     * 30 matches a page.
     */
    public Observable<GameVo> getMatchList(String url, String jwt, String type, String page) {
        // Passing null for tournamentId makes Retrofit leave that query parameter out, so both
        // list methods share one endpoint.
        return api.getMatchList(url, jwt, type, page, null);
    }

    /**
     * The same list limited to one tournament.
     */
    public Observable<GameVo> getMatches(String url, String jwt, String type, String page, String tournamentId) {
        return api.getMatchList(url, jwt, type, page, tournamentId);
    }

    /**
     * One match with all its markets; url is baseSport + "detail".
     */
    public Observable<GamePageVo> getMatchDetail(String url, String jwt, String matchId) {
        // matchId goes out as the query parameter id.
        return api.getMatchDetail(url, jwt, matchId);
    }

    /**
     * The game types for GamesStore; url is baseSport + "game".
     */
    public Observable<GamesVo> getGameList(String url, String jwt) {
        return api.getGameList(url, jwt);
    }

    public Observable<SportInfoVo> getSportInfo(String url, String jwt) {
        return api.getSportInfo(url, jwt);
    }

    /**
     * type "1" game notices, "2" winnings and refunds.
     */
    public Observable<NoticeVo> getNotices(String url, String jwt, String type) {
        return api.getNotices(url, jwt, type);
    }

    /**
     * status "0" open, "1" settled; lastId is the last order of the previous page ("" first).
     */
    public Observable<UserSearchVo> searchOrders(String url, String jwt, String status, String lastId) {
        // An empty lastId is still sent as an empty lastId parameter; only null would drop it.
        return api.searchOrders(url, jwt, status, lastId);
    }

    /**
     * Places the slip (url is baseSport + "order"); the field "orders" is the JSON list of the
     * orders' wire fields only. The reply lists the placed orders.
     */
    public Observable<UserSearchVo> placeOrders(String url, String jwt, List<OrderMsgVo> orders) {
        // The list becomes one JSON string through orderGson and is sent as the single form field
        // orders.
        return api.placeOrders(url, jwt, orderGson.toJson(orders));
    }

    private interface Api {
        @FormUrlEncoded
        @POST
        Observable<UserInfoVo> login(@Url String url, @Field("username") String username,
                                     @Field("password") String password, @Field("deviceId") String deviceId);

        @FormUrlEncoded
        @POST
        Observable<ApiResponse> authenticate(@Url String url, @Field("token") String token);

        @GET
        Observable<String> fetchRegisterInfo(@Url String url);

        @FormUrlEncoded
        @POST
        Observable<String> register(@Url String url, @FieldMap Map<String, String> form);

        @FormUrlEncoded
        @POST
        Observable<ApiResponse> sendVerificationCode(@Url String url, @FieldMap Map<String, String> form);

        @FormUrlEncoded
        @POST
        Observable<ApiResponse> resetPassword(@Url String url, @Field("mobile") String mobile, @Field("code") String code,
                                              @Field("password") String password, @Field("deviceId") String deviceId);

        @FormUrlEncoded
        @POST
        Observable<ApiResponse> changePassword(@Url String url, @Field("token") String token, @Field("oldPassword") String oldPassword,
                                               @Field("newPassword") String newPassword, @Field("device") String device);

        @FormUrlEncoded
        @POST
        Observable<ApiResponse> updateBirthday(@Url String url, @Field("token") String token,
                                               @Field("birthday") String birthday, @Field("device") String device);

        @FormUrlEncoded
        @POST
        Observable<ApiResponse> registerUser(@Url String url, @Field("token") String token, @Field("password") String password,
                                             @Field("mobile") String mobile, @Field("code") String code, @Field("device") String device);

        @GET
        Observable<UserSystemVo> getUserSystemNotices(@Url String url, @Header("Authorization") String jwt);

        @GET
        Observable<UserTaskVo> getUserTasks(@Url String url, @Query("token") String token);

        @FormUrlEncoded
        @POST
        Observable<ApiResponse> finishTask(@Url String url, @Field("token") String token,
                                           @Field("taskId") String taskId, @Field("device") String device);

        @GET
        Observable<UserPromoVo> getPromo(@Url String url, @Query("type") String type);

        @FormUrlEncoded
        @POST
        Observable<ApiResponse> joinPromo(@Url String url, @Field("token") String token, @Field("task") String task);

        @GET
        Observable<PromoteVo> getPromote(@Url String url, @Query("token") String token);

        @FormUrlEncoded
        @POST
        Observable<ProxyVo> applyProxy(@Url String url, @Field("token") String token, @Field("qq") String qq, @Field("website") String website,
                                       @Field("introduce") String introduce, @Field("deviceId") String deviceId);

        @GET
        Observable<UserBankCardVo> getBankCards(@Url String url, @Query("token") String token);

        @GET
        Observable<UserBankVo> getBanks(@Url String url, @Query("token") String token);

        @FormUrlEncoded
        @POST
        Observable<ApiResponse> bindBankCard(@Url String url, @Field("token") String token, @Field("bankId") String bankId,
                                             @Field("bankCardNumber") String bankCardNumber, @Field("device") String device);

        @FormUrlEncoded
        @POST
        Observable<UserOcrVo> readBankCard(@Url String url, @Field("token") String token, @Field("image") String image);

        @GET
        Observable<UserPayTypeVo> getPayTypes(@Url String url, @Query("token") String token);

        @FormUrlEncoded
        @POST
        Observable<UserCreatePayVo> createPay(@Url String url, @Field("token") String token,
                                              @Field("params") String params, @Field("device") String device);

        @FormUrlEncoded
        @POST
        Observable<ApiResponse> withdraw(@Url String url, @Field("token") String token, @Field("amount") String amount,
                                         @Field("bankId") String bankId, @Field("bankCardNumber") String bankCardNumber,
                                         @Field("device") String device);

        @GET
        Observable<WalletRecordVo> getWalletRecords(@Url String url, @Query("token") String token,
                                                    @Query("page") String page, @Query("type") String type);

        @GET
        Observable<WalletRecordDetailVo> getWalletRecordDetail(@Url String url, @Query("token") String token, @Query("id") String id,
                                                               @Query("tradeType") String tradeType, @Query("paymentMethod") String paymentMethod);

        @GET
        Observable<GameVo> getMatchList(@Url String url, @Header("Authorization") String jwt, @Query("type") String type,
                                      @Query("page") String page, @Query("tournamentId") String tournamentId);

        @GET
        Observable<GamePageVo> getMatchDetail(@Url String url, @Header("Authorization") String jwt, @Query("id") String matchId);

        @GET
        Observable<GamesVo> getGameList(@Url String url, @Header("Authorization") String jwt);

        @GET
        Observable<SportInfoVo> getSportInfo(@Url String url, @Header("Authorization") String jwt);

        @GET
        Observable<NoticeVo> getNotices(@Url String url, @Header("Authorization") String jwt, @Query("type") String type);

        @GET
        Observable<UserSearchVo> searchOrders(@Url String url, @Header("Authorization") String jwt,
                                              @Query("status") String status, @Query("lastId") String lastId);

        @FormUrlEncoded
        @POST
        Observable<UserSearchVo> placeOrders(@Url String url, @Header("Authorization") String jwt, @Field("orders") String orders);
    }
}
