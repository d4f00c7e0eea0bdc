/*
 * Declares the backend's HTTP API as a Retrofit interface. Each abstract method describes one
 * request: its verb, its relative path, and how each argument is sent. Retrofit generates the
 * implementation at runtime. Arguments travel as query parameters, form-encoded fields, path
 * segments, a caller-built RequestBody, or a whole caller-supplied URL. The response body is
 * converted to the declared model type and emitted through an RxJava Observable. The String
 * constants are host roots for the Retrofit builder, and no method names a host, so one
 * declaration serves whichever root the built instance uses. Methods share no state and need no
 * call order, though many form calls pair a numeric uid with a caller-supplied signs value.
 */
package com.mirinix.hynet.web;

import com.mirinix.hynet.model.ActivitiesModel;
import com.mirinix.hynet.model.AgencyDetailModel;
import com.mirinix.hynet.model.AgencyIndexModel;
import com.mirinix.hynet.model.AllAgencyModel;
import com.mirinix.hynet.model.AllCircleModel;
import com.mirinix.hynet.model.AnswerDetailModel;
import com.mirinix.hynet.model.AnswerMeModel;
import com.mirinix.hynet.model.ArticleDetailModel;
import com.mirinix.hynet.model.ArticleListModel;
import com.mirinix.hynet.model.ArticleListModel2;
import com.mirinix.hynet.model.ArticleListV5Model;
import com.mirinix.hynet.model.AuthorRecommendModel;
import com.mirinix.hynet.model.BlackListModel;
import com.mirinix.hynet.model.BlockChatHeadModel;
import com.mirinix.hynet.model.BlockChatModel;
import com.mirinix.hynet.model.BlockCoinModelType;
import com.mirinix.hynet.model.BlockInfoModel;
import com.mirinix.hynet.model.BookAddressListModel;
import com.mirinix.hynet.model.BookCommentModel;
import com.mirinix.hynet.model.BookDetailModel;
import com.mirinix.hynet.model.BookDetailModel2;
import com.mirinix.hynet.model.BookIndexModel;
import com.mirinix.hynet.model.BookListModel;
import com.mirinix.hynet.model.BookListMoreModel;
import com.mirinix.hynet.model.BookTownListModel;
import com.mirinix.hynet.model.BrandModel;
import com.mirinix.hynet.model.CRMModel;
import com.mirinix.hynet.model.ChooseForexVariesModel;
import com.mirinix.hynet.model.CircleFriendListModel;
import com.mirinix.hynet.model.CommentItemModel;
import com.mirinix.hynet.model.CommunityDetailModel;
import com.mirinix.hynet.model.CompanySearchModel;
import com.mirinix.hynet.model.CreatCircleModel;
import com.mirinix.hynet.model.EditTelegraphyModel;
import com.mirinix.hynet.model.ElectronOrderModel;
import com.mirinix.hynet.model.EnvironmentModel;
import com.mirinix.hynet.model.EvaluateModel;
import com.mirinix.hynet.model.FlashModel;
import com.mirinix.hynet.model.FollowModel;
import com.mirinix.hynet.model.ForeignExchangeModel;
import com.mirinix.hynet.model.ForeignExchangeModel2;
import com.mirinix.hynet.model.ForeignMapModel;
import com.mirinix.hynet.model.HotKeyWordModel;
import com.mirinix.hynet.model.IndexModel;
import com.mirinix.hynet.model.JinShiContentModel;
import com.mirinix.hynet.model.KChatViewModel;
import com.mirinix.hynet.model.LeavelModel;
import com.mirinix.hynet.model.MicroAuthUserModel;
import com.mirinix.hynet.model.MicroCircleModel;
import com.mirinix.hynet.model.MicroContentModel;
import com.mirinix.hynet.model.MicroUserModel;
import com.mirinix.hynet.model.MicroUserModel2;
import com.mirinix.hynet.model.MinuteLineModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.ModelCirResCirDet;
import com.mirinix.hynet.model.ModelCirResCircle;
import com.mirinix.hynet.model.ModelCirResTopic;
import com.mirinix.hynet.model.MoreCommentModel;
import com.mirinix.hynet.model.MoreCompanyModel;
import com.mirinix.hynet.model.MyAnswersModel;
import com.mirinix.hynet.model.MyQuestionsModel;
import com.mirinix.hynet.model.MyWalletModel;
import com.mirinix.hynet.model.NavigationModel;
import com.mirinix.hynet.model.NewsFlashMode;
import com.mirinix.hynet.model.NotifyModel;
import com.mirinix.hynet.model.OperateAddressModel;
import com.mirinix.hynet.model.OrderDetailModel;
import com.mirinix.hynet.model.OrderListModel;
import com.mirinix.hynet.model.PayModel;
import com.mirinix.hynet.model.PlatformAllModel;
import com.mirinix.hynet.model.PlatformDelModel;
import com.mirinix.hynet.model.PlatformMt4TradeModel;
import com.mirinix.hynet.model.PlatformNewsModel;
import com.mirinix.hynet.model.PlatformScoreModel;
import com.mirinix.hynet.model.PlatformServiceStyleModel;
import com.mirinix.hynet.model.QuestionsModel;
import com.mirinix.hynet.model.RecommendModel;
import com.mirinix.hynet.model.RecordListModel;
import com.mirinix.hynet.model.SayInfoModel;
import com.mirinix.hynet.model.ScoreAndCommentModel;
import com.mirinix.hynet.model.ScreenAdModel;
import com.mirinix.hynet.model.SearchModel;
import com.mirinix.hynet.model.SearchResultModel;
import com.mirinix.hynet.model.SelectMode;
import com.mirinix.hynet.model.SoftwareModel;
import com.mirinix.hynet.model.SpecialListModel;
import com.mirinix.hynet.model.SubmitLabelModel;
import com.mirinix.hynet.model.ThumbUpModel;
import com.mirinix.hynet.model.TopicDetailModel;
import com.mirinix.hynet.model.TradeInforModel;
import com.mirinix.hynet.model.TradeModel;
import com.mirinix.hynet.model.UserBeanModel;
import com.mirinix.hynet.model.UserDetailModel;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.model.UserDetailModel2V5;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.model.UserNumberInfoModel;
import com.mirinix.hynet.model.UserRegisterModel;
import com.mirinix.hynet.model.VersionBean;
import com.mirinix.hynet.model.VideoDetailModel;
import com.mirinix.hynet.model.WithdrawModel;
import com.mirinix.hynet.model.joinCommunityModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit.create turns this interface into a proxy, so each method is only a description until it
 * is called. With the RxJava 2 call adapter, calling a method sends nothing yet. The returned
 * Observable is cold and issues a fresh HTTP request on every subscription. It emits one converted
 * body and completes, or signals onError on a non-2xx status, a network failure or a conversion
 * failure. Methods returning a concrete model need a converter on the Retrofit builder that can
 * read that type.
 */
public interface InformationService {

    /**
     * Constants in an interface are implicitly public, static and final. Relative paths below
     * resolve against this root. Because it ends in a slash and has no path segment,
     * api/zx/login_v1 and /api/zx/login_v1 both resolve to BASE_URL plus api/zx/login_v1. If a
     * path segment were ever added to this root, only the paths without a leading slash would keep
     * it; the slash-prefixed ones would jump back to the host root.
     */
    String BASE_URL = "https://www.portal.example/";
    String BASE_URL_TEST = "https://test.portal.example/";//测试地址

    /**
     * Uses the http scheme and an explicit port rather than https. Like the other roots it ends in
     * a slash, which Retrofit requires when a base URL carries path segments. That slash also
     * makes the relative paths below append directly after the host and port.
     */
    String BASE_URL_V7 = "http://192.168.5.192:8088/";

    @POST("api/scan/activities")
    Observable<ActivitiesModel> activities();

    //活动报名
    @FormUrlEncoded
    @POST("api/scan/apply")
    Observable<Model> apply(@Field("uid") int uid, @Field("activity_id") int activity_id,
                            @Field("signs") String signs);

    /**
     * Everything between the quotes, the comment-like markers included, is part of the string
     * value. Java does not treat such markers as a comment inside a string literal.
     */
    String BASE_URL_6 = "/*http://203.0.113.10:8080/*/";

    String BASE_URL2 = "https://app.mobile.example/";


    /**
     * 专栏  微专栏首页
     */
    @FormUrlEncoded
    @POST("/api/zx/weo_index")
    Observable<MicroContentModel> weo_index(@Field("company_tag") int companyTag,
                                            @Field("person_tag") int personTag,
                                            @Field("industry") int industry,
                                            @Field("format") String format,
                                            @Field("uid") int uid, @Field("signs") String
                                                    signs);

    /**
     * 专栏文章列表
     */
    @GET("api/zx/article_list")
    Observable<ArticleListModel2> article_list(@Query("count") int count,
                                               @Query("industry") int industry,
                                               @Query("type") int type,
                                               @Query("uid") int uid,
                                               @Query("format") String format,
                                               @Query("signs") String signs);

    /**
     * 专栏  关注/取消关注
     */
    @GET("api/zixun/attention")
    Observable<Model> attention(@Query("uid") int uid,
                                @Query("auth_id") String auth_id,
                                @Query("status") int status);

    /**
     * //  微专栏的三级分类
     */
    @FormUrlEncoded
    @POST("/api/zx/weo_column")
    Observable<MicroCircleModel> weo_column(@Field("uid") int uid, @Field("signs") String
            signs);

    /**
     * 文章内容列表 更多专栏
     */
    @GET("api/zixun/more_special")
    Observable<ArticleListModel2> more_special(@Query("format") String format,
                                               @Query("count") int count);

    /**
     * 专题列表
     */
    @GET("api/zixun/special")
    Observable<SpecialListModel> special(@Query("format") String format,
                                         @Query("id") int id,
                                         @Query("count") int count);

    /**
     * 文章内容列表 更多专栏
     */
    @GET("api/zixun/special")
    Observable<ArticleListModel2> special2(@Query("format") String format,
                                           @Query("id") int id,
                                           @Query("count") int count);

    /**
     * 品种资讯列表（参数固定在地址中）
     */
    @GET("api/zixun/column_search?version=v3&format=json&type_id=801&count=0&sign=&num=10&uid=2809")
    Observable<ArticleListModel2> pinZhongZiXunList();

    /**
     * 查看全部文章列表+个性化推荐
     */
    @GET("api/zixun/mine_collect")
    Observable<ArticleListModel2> mine_collect(@Query("format") String format,
                                               @Query("uid") int uid,
                                               @Query("count") int count);

    /**
     * 专栏搜索接口
     */
    @GET("/api/zixun/home_search")
    Observable<ArticleListModel2> home_search(@Query("keyword") String keyword,
                                              @Query("format") String format,
                                              @Query("count") int count);

    /**
     * 热词搜索  srarch
     */

    @GET("/api/zixun/hot_search")
    Observable<HotKeyWordModel> hot_search(@Query("format") String format);

    /**
     * 私信
     */
    @GET("api/zixun/feekback_msg")
    Observable<NotifyModel> feekback_msg(@Query("format") String format,
                                         @Query("uid") int uid,
                                         @Query("count") int count);

    /**
     * 喜欢
     */
    @GET("api/zixun/like_num")
    Observable<UserDetailModel> like_num(@Query("uid") int uid,
                                         @Query("format") String format,
                                         @Query("signs") String signs);

    /**
     * 文章内容列表 根据类型
     */
    @GET("api/zixun/columnist")
    Observable<ArticleListModel2> columnist(@Query("format") String format,
                                            @Query("count") int count);

    /**
     * 文章内容列表 更多课程
     */
    @GET("/api/zixun/course_home")
    Observable<SelectMode> course_home(@Query("format") String format,
                                       @Query("count") int count);

    /**
     * 文章内容列表 相关视频
     */
    @GET("api/zixun/correlation_video")
    Observable<ArticleListModel2> correlation_video(@Query("format") String format,
                                                    @Query("id") int id,
                                                    @Query("count") int count,
                                                    @Query("uid") int uid,
                                                    @Query("version") String version);

    /**
     * 视频详情
     */
    @GET
    Observable<VideoDetailModel> video_detail(@Url String url);

    /**
     * 文章内容列表 点赞
     */
    @GET("/api/zixun/praise")
    Observable<Model> praise(@Query("data_type") String data_type,
                             @Query("id") int id,
                             @Query("uid") int uid,
                             @Query("status") int status);

    /**
     * 文章内容列表 类别
     */
    @GET("/api/zixun/type_leavel")
    Observable<LeavelModel> typeLeavel(@Query("format") String format);


    /**
     * 提交问题 标签
     */
    @GET("/api/zixun/type_leavel")
    Observable<SubmitLabelModel> questionLeavel(@Query("format") String format,
                                                @Query("deth") String deth);

    /**
     * 文章内容列表 取消收藏
     */
    @FormUrlEncoded
    @POST("api/zixun/remove_collect")
    Observable<Model> remove_collect(@Field("id") int id);

    /**
     * 文章 专栏/点赞/课程 列表
     */
    @GET("/api/zixun/course_list")
    Observable<ArticleListModel2> course_list(@Query("format") String format,
                                              @Query("count") int count,
                                              @Query("oral_id") int oral_id);

    /**
     * 文章 专栏/点赞/课程 文章内容
     */
    @FormUrlEncoded
    @POST("api/zixun/artile_details")
    Observable<ArticleDetailModel> articleDetail(@Field("format") String format,
                                                 @Field("uid") int uid);


    /**
     * 文章 专栏/点赞/ 收藏
     */
    @GET("api/zixun/click_collect")
    Observable<Model> click_collect(@Query("uid") int uid, @Query("data_type") int data_type,
                                    @Query("id") int id,
                                    @Query("status") int status);

    /**
     * 新 专栏/点赞/ 的文章内容
     */
    @GET("api/zixun/auth_more_assay")
    Observable<ArticleListModel2> focus_news(@Query("format") String format,
                                             @Query("uid") int uid,
                                             @Query("count") int count);

    /**
     * 新   //金十图表的信息接口
     */
    @GET
    Observable<ForeignExchangeModel2> foreign_exchange_top_new(@Url String url, @Query
            ("key") String key);

    @GET
    Observable<ForeignExchangeModel> foreign_exchange_title_new(@Url String url);

    /**
     * The same full-URL GET as foreign_exchange_title_new, but the body is converted to
     * KChatViewModel. The caller must pass an address whose response matches that model. The
     * method itself cannot check this, and any conversion failure reaches the subscriber through
     * onError.
     */
    @GET
    Observable<KChatViewModel> foreign_exchange_k_chat_new(@Url String url);

    /**
     * Retrofit appends code to the given url as a URL-encoded query parameter, joining with & when
     * url already has a query. For example, a url ending in ?a=1 with code XAUUSD becomes a
     * request ending in ?a=1&code=XAUUSD. A null code leaves the parameter out. The reply is read
     * as MinuteLineModel.
     */
    @GET
    Observable<MinuteLineModel> foreign_exchange_minHour_new(@Url String url, @Query
            ("code") String oponcode);  // 品种代码

    /**
     * 外汇图表
     */

    @FormUrlEncoded
    @POST
    Observable<ForeignExchangeModel2> foreign_exchange_top(@Url String url,
                                                           @Field("urls") String urls);

    @FormUrlEncoded
    @POST
    Observable<ForeignExchangeModel> foreign_exchange_title(@Url String url,
                                                            @Field("urls") String urls);

    /**
     * The same form POST as foreign_exchange_title, with the single urls field. The only
     * difference is that the response is converted to KChatViewModel, so the urls target must
     * yield chart data of that shape.
     */
    @FormUrlEncoded
    @POST
    Observable<KChatViewModel> foreign_exchange_k_chat(@Url String url,
                                                       @Field("urls") String urls);

    /**
     * The form POST counterpart of foreign_exchange_minHour_new. That method sends a code query
     * parameter straight to the data address. This one sends the target address in the urls field
     * to url and reads the reply as MinuteLineModel.
     */
    @FormUrlEncoded
    @POST
    Observable<MinuteLineModel> foreign_exchange_minHour(@Url String url,
                                                         @Field("urls") String urls);

    /**
     * 根据资讯查询对应品种
     */
    @GET("mjump/zx2pinzh")
    Observable<ForeignExchangeModel.Foreign> getMarketByNews(@Query("title") String title,
                                                             @Query("description") String description);

    /**
     * 品种对应的分析列表
     */
    @GET("mjump/pinzh2fxNew")
    Observable<ArticleListModel2> newFenxiList(@Query("name") String name);

    /**
     * An overload of newFenxiList on the same endpoint that also sends key. Retrofit parses each
     * Method object separately, so overloads with different annotated parameters coexist. The
     * one-argument form sends only name. A null key here is dropped, so that call produces the
     * same request as the one-argument form.
     */
    @GET("mjump/pinzh2fxNew")
    Observable<ArticleListModel2> newFenxiList(@Query("name") String name, @Query("key") String key);

    /**
     * 品种对应的资讯列表
     */
    @GET("mjump/pinzh2zx")
    Observable<ArticleListModel2> pinZhongZiXunList(@Query("name") String name, @Query("key") String key);

    /**
     * Targets pinzh2zxNew, a different path from pinZhongZiXunList's pinzh2zx, though both take
     * the market name in name and return ArticleListModel2. This form sends name alone, and a null
     * name yields a request with no query string.
     */
    @GET("mjump/pinzh2zxNew")
    Observable<ArticleListModel2> queryZXListByMarketName(@Query("name") String name);

    /**
     * A two-argument overload of queryZXListByMarketName that adds key. As with newFenxiList, a
     * null key is omitted, and the request then matches the one-argument form exactly.
     */
    @GET("mjump/pinzh2zxNew")
    Observable<ArticleListModel2> queryZXListByMarketName(@Query("name") String name,
                                                          @Query("key") String key);

    /**
     * 品种名称对照表
     */
    @GET("mjump/goldmap")
    Observable<Map<String, ForeignMapModel>> queryForeignConvertMap();


    //高管后台城市入驻增加接口
    @FormUrlEncoded
    @POST("api/zx/person_register")
    Observable<Model> person_register(@Field("uid") int uid, @Field("attestation_name") String
            attestation_name,
                                      @Field("company_for_person") String company_for_person,
                                      @Field("attestation_job") String attestation_job,
                                      @Field("attestation_card") String attestation_card, @Field
                                              ("industry_name") String industry_name,
                                      @Field("industry") int industry, @Field("signs") String
                                              signs);

    //高管后台授权码入驻新增接口
    @FormUrlEncoded
    @POST("api/zx/company_register")
    Observable<Model> company_register(@Field("uid") int uid, @Field("attestation_name") String
            attestation_name,
                                       @Field("industry_name") String industry_name,
                                       @Field("industry") int industry,
                                       @Field("attestation_card") String attestation_card,
                                       @Field("signs") String signs);

    //个人【公司人】管理模块-切换身份
    @FormUrlEncoded
    @POST("/api/zx/company_person_arr")
    Observable<MicroAuthUserModel> company_person_arr(@Field("company_tag") int company_tag,
                                                      @Field("person_tag") int person_tag,
                                                      @Field("industry") int industry,
                                                      @Field("type") int type,
                                                      @Field("page") int page,
                                                      @Field("format") String format,
                                                      @Field("uid") int uid,
                                                      @Field("signs") String
                                                              signs);

    //请求高管后台版入驻协议
    @FormUrlEncoded
    @POST("/api/zx/get_register")
    Observable<UserRegisterModel> get_register(@Field("uid") int uid, @Field("signs") String signs);


    /**
     * 热词搜索  srarch
     */

    @GET("api/huiyou/search")
    Observable<SearchModel> getHotSearch();


    /**
     * Both values go into the query string, URL-encoded by Retrofit, so keywords with spaces or
     * non-ASCII text need no manual escaping. For example, a keyword of gold price with page 2
     * becomes name=gold%20price&page=2. page is a primitive int and is always sent, while a null
     * keyword drops the name parameter.
     */
    @GET("api/huiyou/searching")
    Observable<SearchResultModel> getArticleSearch(@Query("name") String searchKeyWord,
                                                   @Query("page") int page);

    /**
     * 获取文章列表
     */
    @GET("api/huiyou/index")
    Observable<ArticleListV5Model> getBannerArticle(@Query("page") int page);

    /**
     * 首页数据
     */
    @GET("api/huiyou/index")
    Observable<IndexModel> index(@Query("format") String format, @Query("count") int count,
                                 @Query("num") int num);

    /**
     * 获取品种汇率
     */
    @FormUrlEncoded
    @POST("/api/zx/industry_label")
    Observable<TradeModel> getLabel(@Field("kind_id") int kind_id);

    /**
     * 人人社区圈子列表
     */
    @GET("mjump/quanzi")
    Observable<ModelCirResCircle.ResultBean.RecordsBean> queryInfo(@Query("q") String
                                                                           queryStr);

    /**
     * 请求圈子列表
     */
    @GET("community/queryByUserId?")
    Observable<AllCircleModel> getCommunityList(@Query("type") String type, @Query
            ("userId") String userId,
                                                @Query("pageSize") int pageSize, @Query
                                                        ("pageNo") int pageNo);

    /**
     * The leading slash makes this path resolve from the host root, while getCommunityList's
     * community/queryByUserId resolves under the base URL's path. With the roots declared here,
     * which have no path segment, the two resolve alike. Unlike getCommunityList, no type
     * parameter is sent. pageSize and pageNo are primitives and always included.
     */
    @GET("/community/getCommunityListByUserId")
    Observable<AllCircleModel> getCommunityListByUserId(@Query("userId") String userId, @Query
            ("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 圈子详情
     */
    @GET("community/detail/query?")
    Observable<CommunityDetailModel> communityDetail(@Query("communityId") String communityId,
                                                     @Query("userId") String userId);

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //主题相关接口
    @GET("topic/detail/query")
    Observable<TopicDetailModel> topicDetail(@Query("topicId") String topicId, @Query
            ("userId") String userId);

    /**
     * 回答问题列表.
     */
    @FormUrlEncoded
    @POST("api/zx/indexQuestions")
    Observable<QuestionsModel> indexQuestions(@Field("count") String count, @Field("uid") String
            uid,
                                              @Field("signs") String
                                                      signs);

    /**
     * A form POST whose four String fields are sent in parameter order as contents, uid,
     * delivery_id and signs. A null value drops its field from the body. delivery_id is the same
     * key that questionDetail sends. The reply is only the generic Model.
     */
    @FormUrlEncoded
    @POST("/api/zx/doAnswer")
    Observable<Model> doAnswer(@Field("contents") String contents,
                               @Field("uid") String uid,
                               @Field("delivery_id") String delivery_id,
                               @Field("signs") String signs);

    /**
     * 我的提问
     */

    @FormUrlEncoded
    @POST("/api/zx/myQuestions")
    Observable<MyQuestionsModel> myQuestions(@Field("count") String count,
                                             @Field("uid") String uid,
                                             @Field("signs") String signs);

    /**
     * 最新回复
     * answerMe
     */
    @FormUrlEncoded
    @POST("api/zx/answerMe")
    Observable<AnswerMeModel> answerMe(@Field("uid") String uid,
                                       @Field("count") String count,
                                       @Field("signs") String signs);

    //添加提问
    @FormUrlEncoded
    @POST("api/zx/addQuestion")
    Observable<Model> addQuestion(@Field("question") String question,

                                  @Field("place") String place,
                                  @Field("uid") String uid,
                                  @Field("price") String price,

                                  @Field("signs") String signs);

    /**
     * 我的的回答
     */
    @FormUrlEncoded
    @POST("api/zx/myAnswers")
    Observable<MyAnswersModel> myAnswers(@Field("uid") String uid, @Field("count") String
            count, @Field("signs") String signs);


    /**
     * 汇点赞
     */
    @FormUrlEncoded
    @POST("/api/zx/doPraise")
    Observable<Model> doPraise(@Field("answer_id") String answer_id,
                               @Field("uid") String uid,
                               @Field("signs") String signs);

    //问题详情
    @FormUrlEncoded
    @POST("/api/zx/questionDetail")
    Observable<AnswerDetailModel> questionDetail(@Field("delivery_id") String delivery_id,
                                                 @Field("uid") String uid,
                                                 @Field("signs") String signs);

    //短信服务
    @FormUrlEncoded
    @POST("/api/zx/note_code_v1")
    Observable<Model> getVerifyCode(@Field("tel") String tel, @Field("openid") String openid);

    // 短信服务
    @FormUrlEncoded
    @POST("/api/zx/note_code_v1")
    Observable<Model> getVerifyCode2(@Field("tel") String tel, @Field("forget") String forget);

    //登录接口
    @FormUrlEncoded
    @POST("/api/zx/login_v1")
    Observable<UserModel> login(@Field("tel") String tel, @Field("pwd") String pwd);

    //微信登录
    @GET("api/zixun/weinotify")
    Observable<UserModel> loginWeiXin(@Query("openid") String openid);

    //微博登录
    @GET("api/zixun/weibo_notify")
    Observable<UserModel> loginWeibo(@Query("id") String id);

    //绑定手机
    @GET("/api/zixun/tel_bound")
    Observable<UserModel> tel_bound(@Query("tel") String tel, @Query("type") int type,
                                    @Query("openid") String openid, @Query("code") String code);

    //校验注册
    @FormUrlEncoded
    @POST("api/zixun/check_regist_v1")
    Observable<UserModel> check_regist(@Field("tel") String tel, @Field("code") String code);

    //找回密码
    @FormUrlEncoded
    @POST("/api/zx/amend_pwssawd_v1")
    Observable<Model> forgetPassword(@Field("tel") String tel, @Field("notecode") String notecode,
                                     @Field("pwd") String pwd);

    //注册
    @FormUrlEncoded
    @POST("/api/zx/registerOrBound_v1")
    Observable<UserModel> register(@Field("tel") String tel,
                                   @Field("attestation_type") int attestation_type,
                                   @Field("notecode") String notecode,
                                   @Field("pwd") String pwd,
                                   @Field("type") int type, @Field("openid") String openid);

    //注册
    @FormUrlEncoded
    @POST("/api/zx/person_company_register")
    Observable<Model> register2(@Field("nickname") String nickname,
                                @Field("industry") int industry,

                                @Field("industry_name") String industry_name,
                                @Field("attestation_tag") String attestation_tag,
                                @Field("attestation_tag_id") String attestation_tag_id,
                                @Field("tel") String tel,
                                @Field("attestation_type") int attestation_type,
                                @Field("pwd") String pwd);


    //认证的第二部分接口
    @FormUrlEncoded
    @POST("api/zixun/editPerAttestation")
    Observable<Model> editPerAttestation(@Field("uid") int uid,
                                         @Field("attestation_name") String
                                                 attestation_name,
                                         @Field("attestation_job") String attestation_job,
                                         @Field("attestation_company") String
                                                 attestation_company,
                                         @Field("attestation_card") String attestation_card);

    //高管接口
    @FormUrlEncoded
    @POST("api/zixun/editAttestation")
    Observable<Model> editAttestation(@Field("uid") int uid,
                                      @Field("attestation_card") String attestation_card);


    //资料。
    @FormUrlEncoded
    @POST("api/zixun/editBasicInfo")
    Observable<Model> editBasicInfo(@Field("uid") int uid,
                                    @Field("nickname") String nickname,
                                    @Field("industry_name") String industry_name,
                                    @Field("desc") String desc);

    //资料。
    @FormUrlEncoded
    @POST("api/zixun/editContact")
    Observable<Model> editContact(@Field("uid") int uid,
                                  @Field("phone") String phone, @Field("wechat") String wechat,
                                  @Field("email") String email);

    //资料。
    @FormUrlEncoded
    @POST("api/zixun/editPerBasic")
    Observable<Model> editPerBasic(@Field("uid") int uid,
                                   @Field("nickname") String nickname,
                                   @Field("sex") int sex,
                                   @Field("desc") String desc);


    //编辑网站
    @POST("api/zixun/editUrls")
    Observable<Model> editUrls(@Body RequestBody requestBody);

    /**
     * 招募活动类别
     */
    @FormUrlEncoded
    @POST("api/zixun/getUrlData")
    Observable<List<BlockChatModel>> getBlockChat(@Field("getUrl") String typeURL);

    /**
     * 招募活动类别
     */
    @FormUrlEncoded
    @POST("api/zixun/getUrlData")
    Observable<BlockChatHeadModel> getBlockChatHead(@Field("getUrl") String typeURL);

    /**
     * The third declaration on api/zixun/getUrlData, with the same single getUrl field as
     * getBlockChat and getBlockChatHead. For the same argument the three send identical requests;
     * only the declared return type differs. The caller must therefore pick the method whose model
     * matches the JSON the given getUrl yields. Otherwise the converter's failure arrives as
     * onError.
     */
    @FormUrlEncoded
    @POST("api/zixun/getUrlData")
    Observable<BlockInfoModel> getBlockInfo(@Field("getUrl") String typeURL);

    /*******************************************招募*************************************************/

    @GET("huiyou/app/attention/userImageTextList")
    Observable<RecommendModel> userImageTextList(@Query("current") int current, @Query("size")
            int size, @Query("userId") String userId, @Query("myUserId") String myId);

    /**
     * Paged with current and size like userImageTextList; both are ints and always sent. userId
     * and myUserId are separate query keys, and the Java parameter myId supplies the myUserId
     * value. Either String is omitted when null. The reply uses the same RecommendModel as the
     * other user lists.
     */
    @GET("huiyou/app/attention/userVideoList")
    Observable<RecommendModel> userVideoList(@Query("current") int current, @Query("size") int
            size, @Query("userId") String userId, @Query("myUserId") String myId);

    /**
     * The same query shape as userImageTextList and userVideoList. current and size are always
     * sent, and userId and myUserId (taken from myId) are dropped when null. The reply is again
     * read into RecommendModel.
     */
    @GET("huiyou/app/attention/userQuestionsList")
    Observable<RecommendModel> userQuestionsList(@Query("current") int current, @Query("size")
            int size, @Query("userId") String userId, @Query("myUserId") String myId);

    /**
     * A single-parameter GET. A null userId produces a request with no query string at all, and
     * the reply is read as UserNumberInfoModel.
     */
    @GET("huiyou/app/attention/userNumberInfo")
    Observable<UserNumberInfoModel> userNumberInfo(@Query("userId") String userId);


    /**
     * Uses the same current and size paging as the user list calls but sends no myUserId. The
     * reply reuses RecommendModel.
     */
    @GET("huiyou/app/attention/attentionList")
    Observable<RecommendModel> attentionList(@Query("current") int current, @Query("size") int
            size, @Query("userId") String userId);


    /**
     * Takes only userId and reads the reply into AuthorRecommendModel rather than the
     * RecommendModel used by the paged lists next to it.
     */
    @GET("huiyou/app/attention/authorRecommend")
    Observable<AuthorRecommendModel> authorRecommend(@Query("userId") String userId);

    /**
     * Sits under huiyou/app/recommend rather than the attention prefix of its neighbours. It sends
     * the same current, size and userId trio as attentionList and reads RecommendModel.
     */
    @GET("huiyou/app/recommend/recommendList")
    Observable<RecommendModel> recommendList(@Query("current") int current, @Query("size")
            int size, @Query("userId") String userId);


    //删除说说
    @POST("huiyou/app/attention/deleteSay")
    Observable<Model> deleteSay(@Query("sayId") String sayId);

    //说说详情
    @GET("huiyou/app/attention/sayInfo")
    Observable<SayInfoModel> sayInfo(@Query("userId") String userId, @Query("sayId") String
            sayId);

    //创建圈子
    @FormUrlEncoded
    @POST("community/add")
    Observable<CreatCircleModel> createCircle(@Field("imgUrl") String imgUrl,
                                              @Field("name") String name,
                                              @Field("areaName") String areaName,
                                              @Field("areaCode") String areaCode,
                                              @Field("summary") String summary,
                                              @Field("userId") String userId,
                                              @Field("userName") String userName,
                                              @Field("userPhone") String userPhone);

    //评论添加
    @POST("comment/topic/add")
    Observable<Model> addComment(@Body RequestBody requestBody);

    //点赞添加
    @POST("thumbup/add")
    Observable<ThumbUpModel> addThumbup(@Body RequestBody requestBody);

    //关注
    @POST("follow/add")
    Observable<Model> addFollow(@Body RequestBody requestBody);

    //创建说说
    @POST("say/add")
    Observable<CreatCircleModel> createSay(@Body RequestBody requestBody);


    //创建话题
    @POST("topic/add")
    Observable<CreatCircleModel> createTopic(@Body RequestBody requestBody);


    //加入圈子
    @POST("community/join")
    Observable<joinCommunityModel> joinCommunity(@Body RequestBody requestBody);


    //快讯列表
    @GET("/api/huiyou/get_api")
    Observable<NewsFlashMode> articleList3(@Query("format") String format,
                                           @Query("id") int id, @Query("count") int count,
                                           @Query("uid") int uid, @Query("version")
                                                   String version);

    //专栏列表
    @GET("api/zixun/get_api")
    Observable<ArticleListModel2> articleList2(@Query("format") String format,
                                               @Query("id") int id, @Query("count") int count,
                                               @Query("uid") int uid, @Query("version")
                                                       String version);

    //快讯列表
    @GET("/api/zixun/get_api")
    Observable<ArticleListModel> articleList(@Query("format") String format,
                                             @Query("id") int id, @Query("count") int count,
                                             @Query("uid") int uid, @Query("version") String
                                                     version);


    //好友个人中心
    @GET("api/zixun/user_once_msg/{uid}/{user_id}")
    Observable<MicroUserModel> user_once_msg(@Path("uid") int uid,
                                             @Path("user_id") int user_id,
                                             @Query("format") String format);


    //好友个人中心（第二版）
    @FormUrlEncoded
    @POST("api/huiyou/personCenter")
    Observable<MicroUserModel2> user_once_msg_v2(@Field("auth_id") int auth_id,
                                                 @Field("uid") int uid);


    //个人信息列表
    @FormUrlEncoded
    @POST("api/zixun/tran_log")
    Observable<RecordListModel> tran_log(@Field("format") String format,
                                         @Field("uid") int uid,
                                         @Field("count") int count,
                                         @Field("signs") String
                                                 signs);

    /**
     * A full-URL GET like video_detail. The caller supplies the address in url, and Retrofit
     * appends id, tid and app_token as query parameters. id is an int and always present, while
     * tid and app_token are omitted when null. The reply is the generic Model.
     */
    @GET
    Observable<Model> help_login(@Url String url, @Query("id") int id,
                                 @Query("tid") String tid,
                                 @Query("app_token") String app_token);


    //删除评提问回复
    @FormUrlEncoded
    @POST("api/zixun/delComment")
    Observable<Model> delComment(@Field("uid") int uid,
                                 @Field("comment_id") int comment_id);

    //发表评论
    @FormUrlEncoded
    @POST("api/zixun/emit_essay")
    Observable<CommentItemModel> emit_essay(@Field("user_id") int user_id,
                                            @Field("comment_content") String comment_content,
                                            @Field("c_id") int c_id,
                                            @Field("news_id") int news_id);

    //撤销评论
    @FormUrlEncoded
    @POST("api/zixun/emit_cancel")
    Observable<Model> emit_cancel(@Field("c_id") int c_id, @Field("uid") int uid);

    /**
     * A parameterless GET. Each subscription fetches the list again, since nothing here caches the
     * BlockCoinModelType result.
     */
    @GET("api/zixun/moneyType")
    Observable<BlockCoinModelType> blockType();

    //修改
    @FormUrlEncoded
    @POST("api/huiyou/editTelegraph")
    Observable<EditTelegraphyModel> editTelegraph(@FieldMap Map<String, String> map);

    //修改
    @FormUrlEncoded
    @POST("api/huiyou/editSoftware")
    Observable<EditTelegraphyModel> editSoftware(@FieldMap Map<String, String> map);

    //添加新增
    @FormUrlEncoded
    @POST("api/huiyou/addTelegraph")
    Observable<EditTelegraphyModel> addTelegraph(@FieldMap Map<String, String> map);

    //添加软件新增
    @FormUrlEncoded
    @POST("api/huiyou/addSoftware")
    Observable<EditTelegraphyModel> addSoftware(@FieldMap Map<String, String> map);

    //添加提现或者入金
    @FormUrlEncoded
    @POST("api/huiyou/addGoldentry")
    Observable<EditTelegraphyModel> addWithdrawOrPay(@FieldMap HashMap<String, String> map);

    //编辑操作
    @FormUrlEncoded
    @POST("api/zixun/operateRegulatory")
    Observable<Model> operateRegulatory(@Field("uid") int uid, @Field("agency") String agency,
                                        @Field("license_type") String license_type,
                                        @Field("supervision_number") String supervision_number,
                                        @Field("start_time") String start_time,
                                        @Field("end_time") String end_time,
                                        @Field("institution") String institution,
                                        @Field("institution_phone") String institution_phone,
                                        @Field("institution_email") String institution_email,
                                        @Field("institution_url") String institution_url,
                                        @Field("institution_address") String institution_address,
                                        @Field("certificate") String certificate,
                                        @Field("id") int id);

    //删除证书
    @FormUrlEncoded
    @POST("api/zixun/deleteCertificate")
    Observable<Model> deleteCertificate(@Field("id") int id);

    //广告编辑
    @FormUrlEncoded
    @POST("api/zixun/operateAd")
    Observable<Model> operateAd(@Field("uid") int uid, @Field("ad_name") String ad_name,
                                @Field("ad_link") String ad_link,
                                @Field("ad_url") String ad_url,
                                @Field("id") String id);

    //广告删除
    @FormUrlEncoded
    @POST("api/zixun/deleteAd")
    Observable<Model> deleteAd(@Field("id") int id);

    //编辑操作
    @FormUrlEncoded
    @POST("api/zixun/amend_one")
    Observable<Model> amend_one(@Field("format") String format, @Field("uid") int uid,
                                @Field("change") String change,
                                @Field("signs") String signs);

    //删除
    @FormUrlEncoded
    @POST("api/huiyou/deleteTelegraph")
    Observable<EditTelegraphyModel> deleteTelegraph(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/huiyou/deleteSoftware")
    Observable<EditTelegraphyModel> deleteSoftware(@Field("ids") String ids, @Field("id") String id);

    /**
     * A deletion keyed by id, paytype and type, all Strings, with each null one dropped from the
     * form. Like deleteTelegraph and deleteSoftware, it reads the reply as EditTelegraphyModel,
     * the same type returned by the add and edit calls for these records.
     */
    @FormUrlEncoded
    @POST("api/huiyou/deleteGoldentry")
    Observable<EditTelegraphyModel> deleteWithdrawOrPay(@Field("id") String id,
                                                        @Field("paytype") String paytype,
                                                        @Field("type") String type);


    /*******************************************招募*************************************************/

    /*******************************************平台*************************************************/



    /**
     * 更多平台评分数据
     */
    @GET("api/huiyou/lever")
    Observable<PlatformScoreModel> getPlatformLever(@Query("type") String type, @Query
            ("page") int page);

    /**
     * 更多平台新闻数据
     */
    @GET("api/huiyou/news")
    Observable<PlatformNewsModel> getPlatformNews(@Query("uid") int uid);

    /**
     * 获取服务类型
     */
    @GET("api/huiyou/nav")
    Observable<PlatformServiceStyleModel> getPlatformServiceStyle();

    /**
     * 获取服务类型下更多排名
     */
    @GET("api/huiyou/ratesort")
    Observable<PlatformScoreModel> getRateSort(@Query("type") String type, @Query("name") String
            name, @Query("page") int page);

    /**
     * 品牌分支
     */
    @GET("api/huiyou/huiyouscore")
    Observable<BrandModel> getBranch();


    /**
     * 五大平台
     */
    @GET("api/huiyou/allPlatform")
    Observable<PlatformAllModel> getAllPlatform(@Query("type") String type, @Query("page") int
            page);


    /**
     * 五大平台评分
     */
    @GET("api/huiyou/allPlatform")
    Observable<PlatformScoreModel> getPlatformScore(@Query("type") String type, @Query("page")
            int page);

    /**
     * 获取交易数据
     */
    @GET("api/huiyou/trade")
    Observable<TradeInforModel> getTradeInfor(@Query("id") int id);

    /**
     * 监管机构首页
     */
    @GET("api/huiyou/agencyIndex")
    Observable<AgencyIndexModel> agencyIndex();

    /**
     * 全部监管机构
     */
    @GET("api/huiyou/allAgency")
    Observable<AllAgencyModel> allAgency();

    /**
     * 监管机构详情
     */
    @FormUrlEncoded
    @POST("api/huiyou/agencyDetail")
    Observable<AgencyDetailModel> agencyDetail(@Field("agency_id") int agency_id);

    /**
     * 监管机构下的公司搜索
     */
    @FormUrlEncoded
    @POST("api/huiyou/agencyCompanySearch")
    Observable<CompanySearchModel> agencyCompanySearch(@Field("searchWords") String searchWords,
                                                       @Field("agency_id") int agency_id);

    /**
     * 公司搜索
     */
    @FormUrlEncoded
    @POST("api/huiyou/companySearch")
    Observable<CompanySearchModel> companySearch(@Field("searchWords") String searchWords);

    /**
     * 点击-获取isHuiYouScore平台评分
     */
    @FormUrlEncoded
    @POST("api/huiyou/getScoreAndComments")
    Observable<ScoreAndCommentModel> getScoreAndComments(@Field("auth_id") int auth_id,
                                                         @Field("type") int type,
                                                         @Field("count") int count);

    /**
     * 添加评分和评论
     */
    @FormUrlEncoded
    @POST("api/huiyou/addScoreAndComments")
    Observable<Model> addScoreAndComments(@Field("uid") int uid, @Field("auth_id") int auth_id,
                                          @Field("score") int score,
                                          @Field("comment") String comment);

    /**
     * 更多评论
     */
    @FormUrlEncoded
    @POST("api/zixun/moreComments")
    Observable<MoreCommentModel> moreComments(@Field("uid") int uid, @Field("auth_id") int auth_id,
                                              @Field("count") int count,
                                              @Field("num") int num);

    /**
     * 删除平台评论
     */
    @GET("api/huiyou/delPlatformComment")
    Observable<PlatformDelModel> delPlatformComm(@Query("uid") int uid, @Query("auth_id") int auth_id,
                                                 @Query("comment_id") int comment_id);

    //获取广告
    @GET("api/zixun/getScreenAd")
    Observable<ScreenAdModel> getScreenAd();

    /**
     * 汇点赞,添加评论
     */
    @FormUrlEncoded
    @POST("api/zixun/addComment")
    Observable<Model> addComment(@Field("uid") int uid, @Field("auth_id") int auth_id,
                                 @Field("comment") String comment,
                                 @Field("comment_id") int comment_id);

    /**
     * 汇点赞,添加评论
     */
    @FormUrlEncoded
    @POST("api/huiyou/addScoreComments")
    Observable<Model> addScoreComments(@FieldMap HashMap<String, String> map);

    /**
     * 汇编辑频道
     */
    @GET("api/huiyou/editAnalysisColumn")
    Observable<Model> editAnalysisColumn(@Query("uid") int uid, @Query("channels") String
            channels);

    //对汇点赞评论
    @FormUrlEncoded
    @POST("api/huiyou/operateCommentHits")
    Observable<Model> operateCommentHits(@Field("uid") int uid,
                                         @Field("comment_id") int comment_id,
                                         @Field("is_praise") int is_praise);

    /**
     * 添加环境
     */
    @FormUrlEncoded
    @POST("api/huiyou/operateEnvironment")
    Observable<Model> operateEnvironment(@Field("uid") int uid, @Field("account") String
            account,
                                         @Field("varieties") String varieties,
                                         @Field("type") String type,
                                         @Field("mainType") String mainType,
                                         @Field("maximum") String maximum,
                                         @Field("explosionRatio") String explosionRatio,
                                         @Field("requestMoney") String requestMoney,
                                         @Field("lockPosition") String lockPosition,
                                         @Field("peelScalp") String peelScalp,
                                         @Field("minHead") String minHead,
                                         @Field("EAtransaction") String EAtransaction,
                                         @Field("id") String id);

    /**
     * 汇我的频道
     */
    @GET("api/huiyou/listAnalysisColumn")
    Observable<NavigationModel> listAnalysisColumn(@Query("uid") int uid, @Query("isDefault")
            int isDefault);

    /**
     * 栏目导航
     */
    @GET("api/huiyou/listColumn")
    Observable<NavigationModel> navigation(@Query("uid") int uid, @Query("isDefault") int isDefault);

    /**
     * 编辑用户栏目
     */
    @GET("api/huiyou/editUserColumn")
    Observable<Model> user_channel(@Query("uid") int uid, @Query("channels") String channels);

    /**
     * 环境获取
     */
    @FormUrlEncoded
    @POST("api/zixun/environmentInfo")
    Observable<EnvironmentModel> environmentInfo(@Field("id") String id);

    /**
     * 环境删除
     */
    @FormUrlEncoded
    @POST("api/huiyou/deleteEnvironment")
    Observable<Model> deleteEnvironment(@Field("id") String id);

    /**
     * 删除监管
     */
    @FormUrlEncoded
    @POST("api/zixun/deleteRegulatory")
    Observable<Model> deleteRegulatory(@Field("id") String id);

    //修改
    @FormUrlEncoded
    @POST("api/huiyou/editGoldentry")
    Observable<EditTelegraphyModel> editWithdrawOrPay(@FieldMap HashMap<String, String> map);

    //日历数据
    @POST("api/zixun/calendarData")
    Observable<JinShiContentModel> calendarData(@Body RequestBody body);

    //日历数据
    @GET("api/huiyou/getcalendar")
    Observable<JinShiContentModel> calendarData_new(@Query("day") String timeStemp);

    /*******************************************平台*************************************************/

    /*******************************************交易*************************************************/
    /**
     * 品种选择
     */
    @GET("api/huiyou/trades")
    Observable<ChooseForexVariesModel> getChooseForex();

    /**
     * me-me-我的钱包
     */

    @FormUrlEncoded
    @POST("api/zixun/balance")
    Observable<MyWalletModel> balance(@Field("format") String format, @Field("uid") int uid,
                                      @Field("signs") String
                                              signs);

    /**
     * 查询更多 crm详情
     */
    @GET("api/huiyou/companys")
    Observable<CRMModel> getCrmDetail(@Query("uid") int uid, @Query("type") String type);


    /**
     * 更多公司
     */
    @GET("api/huiyou/moreCompany")
    Observable<MoreCompanyModel> moreCompany();


    /**
     * 提现 get_order
     */
    @FormUrlEncoded
    @POST("api/zixun/get_order")
    Observable<PayModel> get_order(@Field("should_money") String should_money,
                                   @Field("pay_type") int pay_type,
                                   @Field("uid") int uid, @Field("signs") String
                                           signs);


    /**
     * 充值 alipay_order
     */
    @FormUrlEncoded
    @POST("api/zixun/alipay_order")
    Observable<PayModel> alipay_order(@Field("should_money") String should_money,
                                      @Field("pay_type") int pay_type,
                                      @Field("uid") int uid, @Field("signs") String
                                              signs);

    /**
     * 点赞文章
     */
    @FormUrlEncoded
    @POST("api/zixun/addHits")
    Observable<Model> addHits(@Field("comment_id") int comment_id, @Field("uid") int uid,
                              @Field("is_praise") int is_praise);

    /**
     * 点赞快讯
     */
    @FormUrlEncoded
    @POST("api/zixun/flashHits")
    Observable<Model> flashHits(@Field("uid") int uid, @Field("flash_id") int flash_id,
                                @Field("is_praise") int is_praise);

    /**
     * 增加快讯数据
     */
    @FormUrlEncoded
    @POST("api/zixun/addFlash")
    Observable<Model> addFlash(@Field("uid") int uid, @Field("title") String title,
                               @Field("flash_type") int flash_type,
                               @Field("content") String content, @Field("origin_link") String
                                       origin_link,
                               @Field("flash_images") String flash_images);

    /**
     * 显示快讯数据
     */
    @FormUrlEncoded
    @POST("api/zixun/flashList")
    Observable<FlashModel> flashList(@Field("uid") int uid, @Field("from") int from, @Field
            ("lastId") int lastId);

    /*******************************************交易*************************************************/

    /*******************************************书城*************************************************/
    @FormUrlEncoded
    @POST("api/zixun/book_list")
    Observable<BookListModel> book_list(@Field("format") String format, @Field("num") int
            num);

    /**
     * 推荐
     */
    @FormUrlEncoded
    @POST("api/zixun/book_detail")
    Observable<BookDetailModel> book_detail(@Field("format") String format, @Field("book_id")
            int book_id);

    /**
     * A form POST on api/zixun/more_book_list. moreBookList below sends the same category_id and
     * count pair as query parameters to a different path and reads BookTownListModel instead of
     * BookListMoreModel. Both ints are always sent, so a count of 0 is transmitted as 0 rather
     * than omitted.
     */
    @FormUrlEncoded
    @POST("api/zixun/more_book_list")
    Observable<BookListMoreModel> more_book_list(@Field("category_id") int category_id,
                                                 @Field("count") int count);

    //书城首页
    @GET("api/huiyou/bookIndex")
    Observable<BookIndexModel> bookIndex();

    //书城列表
    @FormUrlEncoded
    @POST("api/huiyou/bookTownList")
    Observable<BookTownListModel> bookTownList(@Field("uid") int uid, @Field("count") int count,
                                               @Field("signs") String signs);

    //分类下更多图书
    @GET("api/huiyou/moreBookList")
    Observable<BookTownListModel> moreBookList(@Query("category_id") int category_id,
                                               @Query("count") int count);

    //图书详情
    @FormUrlEncoded
    @POST("api/huiyou/getBookDetail")
    Observable<BookDetailModel2> getBookDetail(@Field("uid") int uid, @Field("book_id") int book_id,
                                               @Field("type") int type);

    //图书评论列表
    @FormUrlEncoded
    @POST("api/huiyou/commentList")
    Observable<BookCommentModel> commentList(@Field("uid") int uid, @Field("book_id") int book_id,
                                             @Field("count") int count);

    //添加图书评论
    @FormUrlEncoded
    @POST("/api/huiyou/addBookComments")
    Observable<Model> addBookComments(@Field("uid") int uid, @Field("book_id") int book_id,
                                      @Field("comment") String comment);

    /**
     * Sends form fields uid, count and signs. The two ints are always present, and signs is
     * dropped when null. The path has no leading slash, so it follows the base URL's path.
     */
    @FormUrlEncoded
    @POST("api/huiyou/order_list")
    Observable<OrderListModel> order_list(@Field("uid") int uid, @Field("count") int count,
                                          @Field("signs") String
                                                  signs);

    /**
     * Sends the same book_id, uid and signs triple as goldCoinPay, as form fields in that order.
     * The reply is OrderDetailModel.
     */
    @FormUrlEncoded
    @POST("api/huiyou/order_detail")
    Observable<OrderDetailModel> order_detail(@Field("book_id") int book_id,
                                              @Field("uid") int uid,
                                              @Field("signs") String
                                                      signs);


    /**
     * Carries the same three values as order_detail but with uid first, since form field order
     * follows parameter order. Apart from that order, the differences are the path and the reply
     * type, ElectronOrderModel.
     */
    @FormUrlEncoded
    @POST("api/huiyou/electron_order_detail")
    Observable<ElectronOrderModel> electron_order_detail(@Field("uid") int uid,
                                                         @Field("book_id") int book_id,
                                                         @Field("signs") String
                                                                 signs);


    /**
     * A form POST of book_id, uid and signs. Unlike save_order, it sends no address_id, number or
     * pay_type, and it answers with the generic Model rather than PayModel.
     */
    @FormUrlEncoded
    @POST("api/huiyou/goldCoinPay")
    Observable<Model> goldCoinPay(@Field("book_id") int book_id, @Field("uid") int uid,
                                  @Field("signs") String
                                          signs);


    //地址列表
    @FormUrlEncoded
    @POST("api/huiyou/address_list")
    Observable<BookAddressListModel> address_list(@Field("uid") int uid, @Field("signs") String
            signs);

    //地址操作
    @FormUrlEncoded
    @POST("api/huiyou/operate_address")
    Observable<OperateAddressModel> operate_address(@Field("address_id") int address_id,
                                                    @Field("name") String name,
                                                    @Field("telephone") String telephone,
                                                    @Field("city") String city,
                                                    @Field("address") String address,
                                                    @Field("uid") String uid,
                                                    @Field("signs") String signs);

    //删除地址操作
    @FormUrlEncoded
    @POST("api/huiyou/delete_address")
    Observable<Model> delete_address(@Field("address_id") int address_id,
                                     @Field("uid") int uid,
                                     @Field("signs") String
                                             signs);

    //保存订单
    @FormUrlEncoded
    @POST("api/huiyou/save_order")
    Observable<PayModel> save_order(@Field("address_id") int address_id,
                                    @Field("book_id") int book_id,
                                    @Field("number") int number,
                                    @Field("uid") int uid,
                                    @Field("pay_type") int pay_type,
                                    @Field("signs") String
                                            signs);


    @GET
    @Streaming
    Observable<ResponseBody> downLoadFile(@Url String url);

    /*******************************************书城*************************************************/

    /*******************************************圈子*************************************************/

    //圈子列表
    @GET("community/list/")
    Observable<ModelCirResCircle> homeCircleList(@Query("userId") String id);

    //说说列表
    @GET("say/list")
    Observable<ModelCirResCirDet> homeCircleDetail(@Query("pageSize") int pageSize, @Query
            ("pageNo") int pageNo, @Query("userId") int userId);

    //话题列表
    @GET("topic/list")
    Observable<ModelCirResTopic> homeTopicList(@Query("pageSize") int pageSize,
                                               @Query("pageNo") int pageNo,
                                               @Query("content") String content);


    /*******************************************圈子*************************************************/

    /*******************************************我的*************************************************/

    /**
     * 个人信息
     */
    @GET("api/zixun/user_message")
    Observable<UserBeanModel> user_message(@Query("uid") int uid, @Query("format") String
            format);

    /**
     * 关注列表
     */
    @GET("api/zixun/mine_atten")
    Observable<FollowModel> mine_atten(@Query("format") String format, @Query("uid") int uid,
                                       @Query("count") int count);

    /**
     * 粉丝列表
     */
    @GET("api/zixun/mine_fans")
    Observable<FollowModel> mine_fans(@Query("format") String format, @Query("uid") int uid,
                                      @Query("count") int count);

    /**
     * 版本更新
     */
    @GET("api/huiyou/upgrade?")
    Observable<VersionBean> upgrade(@Query("versionCode") int versionCode);

    /**
     * 获取提现 -支付数据
     */
    @GET("api/huiyou/payType")
    Observable<WithdrawModel> getPayType(@Query("type") String type, @Query("uid") int uid);


    /**
     * 获取提详细
     */
    @GET("api/huiyou/goldentryDeatil")
    Observable<WithdrawModel> getPayTypeDetail(@Query("id") int id);

    //双平台
    @GET("api/huiyou/platformDetail")
    Observable<UserDetailModel2V5> getPlatformDetail(@Query("uid") int uid, @Query("id") int id);

    /**
     * 获取电汇数据
     */
    @GET("api/huiyou/telegraph")
    Observable<WithdrawModel> getTelegraphicTransfer(@Query("uid") int uid);

    /**
     * 处理黑名单
     */
    @FormUrlEncoded
    @POST("api/huiyou/operateBlackList")
    Observable<Model> operateBlackList(@Field("uid") int uid, @Field("black_uid") int black_uid,
                                       @Field("status") int status);

    /**
     * 获取黑名单
     */
    @FormUrlEncoded
    @POST("api/huiyou/blackList")
    Observable<BlackListModel> blackList(@Field("uid") int uid, @Field("count") int count);

    /**
     * 软件
     */
    @GET("api/huiyou/soft")
    Observable<SoftwareModel> getSoftWareList(@Query("uid") int uid);

    /**
     * MT4交易
     */
    @GET("api/huiyou/details")
    Observable<PlatformMt4TradeModel> getMt4TradeInfo(@Query("uid") String uid, @Query("page")
            String page);

    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("api/huiyou/articleReport")
    Observable<Model> articleReport(@Field("uid") int uid,
                                    @Field("reportType") int reportType,
                                    @Field("articleId") String articleId,
                                    @Field("commentId") String commentId);

    /**
     * 个人中心
     */
    @FormUrlEncoded
    @POST("api/huiyou/myPersonCenter")
    Observable<UserDetailModel2> personCenter(@Field("uid") int uid);

    /**
     * Sends form fields uid, reportType and userId, all primitive ints and always present, so no
     * field can be absent. Compare articleReport, which sends articleId and commentId as Strings
     * that are omitted when null.
     */
    @FormUrlEncoded
    @POST("api/huiyou/userReport")
    Observable<Model> userReport(@Field("uid") int uid,
                                 @Field("reportType") int reportType,
                                 @Field("userId") int userId);

    /*******************************************我的*************************************************/

    /*******************************************群聊*************************************************/
    //主题列表
    @GET("topic/content/query?")
    Observable<ModelCirResTopic> topicList(@Query("pageSize") int pageSize, @Query("pageNo")
            int pageNo, @Query("content") String content);


    //说说列表 topicDetailList
    @GET("say/topic/detail/query?")
    Observable<ModelCirResCirDet> topicDetailList(@Query("topicId") String topicId,
                                                  @Query("type") String type, @Query
                                                          ("orderColumn") String orderColumn,
                                                  @Query("userId") String userId, @Query
                                                          ("pageSize") int pageSize, @Query
                                                          ("pageNo") int pageNo);

    //圈子内说说列表
    @GET("say/detail/query?")
    Observable<ModelCirResCirDet> sayDetail(@Query("communityId") String communityId,
                                            @Query("topicId") String topicId,
                                            @Query("type") String type,
                                            @Query("orderColumn") String orderColumn,
                                            @Query("userId") String userId,
                                            @Query("pageSize") int pageSize,
                                            @Query("pageNo") int pageNo);

    //圈子用户列表
    @GET("user/getUserListByCommId?")
    Observable<CircleFriendListModel> getUserListByCommId(@Query("communityId") String
                                                                  communityId, @Query("userId")
                                                                  String userId, @Query("pageSize")
                                                                  int pageSize, @Query("pageNo")
                                                                  int pageNo);


    //圈子列表点击圈子，进入圈子里面
    @GET("comment/topic/list?")
    Observable<EvaluateModel> commentTopicList(@Query("sayId") String sayId,
                                               @Query("userId") String userId,
                                               @Query("pageSize") int pageSize,
                                               @Query("pageNo") int pageNo);

    //获取公司
    @GET("company/queryByUserId?")
    Observable<AllCircleModel> getCompanyList(@Query("userId") String userId, @Query
            ("pageSize") int pageSize, @Query("pageNo") int pageNo);

    //获取品种
    @GET("currencypair/queryByUserId?")
    Observable<AllCircleModel> getCurrencypairList(@Query("userId") String userId, @Query
            ("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /*******************************************群聊*************************************************/


}
