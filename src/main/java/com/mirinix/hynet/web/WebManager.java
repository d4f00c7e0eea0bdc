/*
 * Builds the app's signed HTTP calls. Each static method puts its request values, then the current
 * account's uid and app_token, into a list of SignsModel name/value pairs. It passes that list to
 * SignsUtil.getSignedParam, then hands the raw values and the resulting signature to the matching
 * method on the WebFactory singleton, returning that Observable as is. The account is read from
 * AccountManager once per call, when the method runs, so uid and token come from the same snapshot
 * and a later login or logout does not change a request already built. app_token is only ever
 * placed in the signed list and is never passed to WebFactory as its own argument, while the
 * calendar methods at the end involve no signing at all.
 */
package com.mirinix.hynet.web;

import android.util.Log;

import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.AnswerDetailModel;
import com.mirinix.hynet.model.AnswerMeModel;
import com.mirinix.hynet.model.ArticleListModel2;
import com.mirinix.hynet.model.BookAddressListModel;
import com.mirinix.hynet.model.BookTownListModel;
import com.mirinix.hynet.model.ElectronOrderModel;
import com.mirinix.hynet.model.JinShiContentModel;
import com.mirinix.hynet.model.MicroAuthUserModel;
import com.mirinix.hynet.model.MicroCircleModel;
import com.mirinix.hynet.model.MicroContentModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.MyAnswersModel;
import com.mirinix.hynet.model.MyQuestionsModel;
import com.mirinix.hynet.model.MyWalletModel;
import com.mirinix.hynet.model.OperateAddressModel;
import com.mirinix.hynet.model.OrderDetailModel;
import com.mirinix.hynet.model.OrderListModel;
import com.mirinix.hynet.model.PayModel;
import com.mirinix.hynet.model.QuestionsModel;
import com.mirinix.hynet.model.RecordListModel;
import com.mirinix.hynet.model.SignsModel;
import com.mirinix.hynet.model.UserDetailModel;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.model.UserRegisterModel;
import com.mirinix.hynet.utils.SignsUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Keeps no fields of its own and every method is static, so calls may be made in any order; the
 * only state they share is the account AccountManager holds and the WebFactory instance.
 */
public class WebManager {

    /**
     * 问题列表
     */
    public static Observable<QuestionsModel> indexQuestions(String count) {
        // Works logged out: the signed list then carries uid "0" and an empty app_token. For count
        // "10" and an account with id 42, the list is count=10, uid=42, app_token set to the
        // account's token, in that order.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("count", count));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", "0"));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        // The uid passed here is the decimal string of the id, or "0" logged out, the same text
        // signed above; the signature string from SignsUtil is the last argument, as in each
        // signed method in this class.
        return WebFactory.getInstance().indexQuestions(count, account != null ? String.valueOf(account.getId()) : "0", SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 添加问题
     */
    public static Observable<Model> addQuestion(String question, String place, String price) {
        // Has no logged-out branch: account is dereferenced directly, so AccountManager must hold
        // an account before this is called, otherwise a NullPointerException is thrown while the
        // list is built. uid is signed between place and price, and WebFactory receives question,
        // place, uid, price in that order.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("question", question));
        signsModelList.add(new SignsModel("place", place));
        UserModel.Account account = AccountManager.instance().getAccount();
        signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
        signsModelList.add(new SignsModel("price", price));
        signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        // uid goes to WebFactory as a decimal string here, while methods further down such as
        // weo_column pass account.getId() itself.
        return WebFactory.getInstance().addQuestion(question, place, String.valueOf(account.getId()), price, SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 回答我的
     */
    public static Observable<AnswerMeModel> answerMe(String limit) {
        // The limit argument is signed under the name count, so the signed pair is count set to
        // limit. Needs a logged-in account, since account is read without a null check; WebFactory
        // receives uid before limit.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("count", limit));
        UserModel.Account account = AccountManager.instance().getAccount();
        signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
        signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        return WebFactory.getInstance().answerMe(String.valueOf(account.getId()), limit, SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 我的回答
     */
    public static Observable<MyAnswersModel> myAnswers(String limit) {
        // Same signing as answerMe, count from limit then uid and token, and likewise needs a
        // logged-in account; only the WebFactory endpoint and the result model differ.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("count", limit));
        UserModel.Account account = AccountManager.instance().getAccount();
        signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
        signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        return WebFactory.getInstance().myAnswers(String.valueOf(account.getId()), limit, SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 我的提问
     */
    public static Observable<MyQuestionsModel> myQuestions(String limit) {
        // Signs count, uid and app_token like myAnswers, but WebFactory gets limit first and uid
        // second, the reverse of answerMe and myAnswers, so keep the argument order in mind when
        // editing these together. Needs a logged-in account.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("count", limit));
        UserModel.Account account = AccountManager.instance().getAccount();
        signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
        signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        return WebFactory.getInstance().myQuestions(limit, String.valueOf(account.getId()), SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 问题详情
     */
    public static Observable<AnswerDetailModel> questionDetail(String delivery_id) {
        // Usable logged out: uid falls back to "0" both in the signed list and in the uid passed
        // to WebFactory, with an empty token signed.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("delivery_id", delivery_id));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", "0"));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().questionDetail(delivery_id, account != null ? String.valueOf(account.getId()) : "0", SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 点赞
     */
    public static Observable<Model> doPraise(String answer_id) {
        // Needs a logged-in account, since account is used without a null check; the signed list
        // is answer_id, uid and app_token.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("answer_id", answer_id));
        UserModel.Account account = AccountManager.instance().getAccount();
        signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
        signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        return WebFactory.getInstance().doPraise(answer_id, String.valueOf(account.getId()), SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 回答
     */
    public static Observable<Model> doAnswer(String contents, String delivery_id) {
        // Signs contents and delivery_id before the identity pair, while WebFactory takes
        // contents, uid, delivery_id; logged out, uid is "0" in both places.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("contents", contents));
        signsModelList.add(new SignsModel("delivery_id", delivery_id));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", "0"));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().doAnswer(contents, account != null ? String.valueOf(account.getId()) : "0", delivery_id, SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 朋友圈_专栏列表
     */
    public static Observable<MicroCircleModel> weo_column() {
        // Signs only the identity pair, uid and app_token, with no other request values. uid is
        // passed to WebFactory as account.getId() itself rather than its string form, or 0 when
        // logged out.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", "0"));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().weo_column(account!=null?account.getId():0, SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 朋友圈_默认
     */
    public static Observable<MicroContentModel> weo_index(int company_tag
            , int person_tag
            , int industry
            , String format) {
        // The three int filters are turned into decimal text with String.valueOf for signing, so
        // industry 3 becomes "3", and reach WebFactory as the ints received; format is signed and
        // sent as given.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        // Every value sent is signed, 0 included, as the server checks the signature over them all.
        signsModelList.add(new SignsModel("company_tag", String.valueOf(company_tag)));
        signsModelList.add(new SignsModel("person_tag", String.valueOf(person_tag)));
        signsModelList.add(new SignsModel("industry", String.valueOf(industry)));
        signsModelList.add(new SignsModel("format", format));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        // uid is passed as account.getId() or 0, after format; app_token reaches the server only
        // inside the signature.
        return WebFactory.getInstance().weo_index(company_tag
                , person_tag
                , industry
                , format
                , account != null ? account.getId() : 0, SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 列表
     */
    public static Observable<ArticleListModel2> article_list(int count
            , int industry
            , int type
            , String format){
        // Signs count, industry, type and format, then the identity pair. WebFactory's argument
        // order differs from the signing order, with uid placed between type and format there.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("count", String.valueOf(count)));
        signsModelList.add(new SignsModel("industry", String.valueOf(industry)));
        signsModelList.add(new SignsModel("type", String.valueOf(type)));
        signsModelList.add(new SignsModel("format", format));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", "0"));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().article_list(count
                , industry
                , type
                , account != null ? account.getId() : 0
                , format
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 机构/个人列表
     */
    public static Observable<MicroAuthUserModel> company_person_arr(int company_tag
            , int person_tag
            , int industry
            , int type
            , int page
            , String format){
        // Six request values are signed in declaration order, page as decimal text so page 2
        // becomes "2", and the identity pair is appended after format.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        // Both tags are signed even when they are 0.
        signsModelList.add(new SignsModel("company_tag", String.valueOf(company_tag)));
        signsModelList.add(new SignsModel("person_tag", String.valueOf(person_tag)));
        signsModelList.add(new SignsModel("industry", String.valueOf(industry)));
        signsModelList.add(new SignsModel("type", String.valueOf(type)));
        signsModelList.add(new SignsModel("page", String.valueOf(page)));
        signsModelList.add(new SignsModel("format", format));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        // The ints go to WebFactory as received, with uid after format and the signature last.
        return WebFactory.getInstance().company_person_arr(company_tag
                , person_tag
                , industry
                , type
                , page
                , format
                , account != null ? account.getId() : 0
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 赞赏
     */
    public static Observable<UserDetailModel> like_num(String format){
        // Signs format plus the identity pair; WebFactory receives uid first, then format.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("format", format));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().like_num(account!=null?account.getId():0
                , format
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 获取注册信息
     */
    public static Observable<UserRegisterModel> get_register(){
        // Only the identity pair is signed; logged out, uid is passed to WebFactory as 0.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().get_register(account!=null?account.getId():0
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 注册-个人
     */
    public static Observable<Model> person_register(String attestation_name
            , String company_for_person
            , String attestation_job
            , String attestation_card
            , String industry_name
            , int industry){
        // All six registration fields are signed, industry as decimal text, followed by uid and
        // token. WebFactory gets uid first and the same six fields after it, so a new field has to
        // be added both to this list and to the call.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("attestation_name", attestation_name));
        signsModelList.add(new SignsModel("company_for_person", company_for_person));
        signsModelList.add(new SignsModel("attestation_job", attestation_job));
        signsModelList.add(new SignsModel("attestation_card", attestation_card));
        signsModelList.add(new SignsModel("industry_name", industry_name));
        signsModelList.add(new SignsModel("industry", String.valueOf(industry)));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().person_register(account != null ? account.getId() : 0
                , attestation_name
                , company_for_person
                , attestation_job
                , attestation_card
                , industry_name
                , industry
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 注册-机构
     */
    public static Observable<Model> company_register(String attestation_name
            , String industry_name
            , int industry
            , String attestation_card){
        // The four fields are signed in the order attestation_name, industry_name, industry,
        // attestation_card, which is also the order they are passed to WebFactory after uid.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("attestation_name", attestation_name));
        signsModelList.add(new SignsModel("industry_name", industry_name));
        signsModelList.add(new SignsModel("industry", String.valueOf(industry)));
        signsModelList.add(new SignsModel("attestation_card", attestation_card));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().company_register(account != null ? account.getId() : 0
                , attestation_name
                , industry_name
                , industry
                , attestation_card
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 修改
     */
    public static Observable<Model> amend_one(String change){
        // format is fixed to "json", both signed and passed, so callers cannot choose it; change
        // is signed and forwarded as one string.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("change", change));
        signsModelList.add(new SignsModel("format", "json"));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().amend_one("json"
                , account!=null?account.getId():0
                , change
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 余额
     */
    public static Observable<MyWalletModel> balance(){
        // Like amend_one, format is fixed to "json"; only format, uid and token are signed.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("format", "json"));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().balance("json"
                , account!=null?account.getId():0
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 获取交易记录
     */
    public static Observable<RecordListModel> tran_log(int count){
        // count is signed as decimal text and sent as an int after format and uid, so count 20 is
        // signed as "20".
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("count", String.valueOf(count)));
        signsModelList.add(new SignsModel("format", "json"));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().tran_log("json"
                , account!=null?account.getId():0
                , count
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 充值订单
     */
    public static Observable<PayModel> get_order(String should_money
            , int pay_type){
        // should_money is a String, signed and sent exactly as given, so the text the caller
        // formats, such as "0.01", is what the signature covers. pay_type is signed as decimal
        // text and passed as an int.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("should_money", should_money));
        signsModelList.add(new SignsModel("pay_type", String.valueOf(pay_type)));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().get_order(should_money
                , pay_type
                , account!=null?account.getId():0
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 支付宝充值订单
     */
    public static Observable<PayModel> alipay_order(String should_money
            , int pay_type){
        // Builds the same signed list as get_order from the same inputs; only the WebFactory
        // endpoint differs, so a change to one method's parameters usually means the same change
        // to the other.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("should_money", should_money));
        signsModelList.add(new SignsModel("pay_type", String.valueOf(pay_type)));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().alipay_order(should_money
                , pay_type
                , account!=null?account.getId():0
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 报名
     */
    public static Observable<Model> apply(int activity_id){
        // account is fetched before activity_id is added, yet activity_id still comes first in the
        // list, because the identity pair is appended after it.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        UserModel.Account account = AccountManager.instance().getAccount();
        signsModelList.add(new SignsModel("activity_id", String.valueOf(activity_id)));
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().apply(account!=null?account.getId():0
                , activity_id
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 电子书详情
     */
    public static Observable<ElectronOrderModel> electron_order_detail(int book_id){
        // Signs book_id, then the identity pair; WebFactory takes uid before book_id here, while
        // order_detail takes book_id first.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("book_id", String.valueOf(book_id)));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().electron_order_detail(account!=null?account.getId():0
                , book_id
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 纸书详情
     */
    public static Observable<OrderDetailModel> order_detail(int book_id){
        // Builds the same signed list as electron_order_detail for the same book_id; the two
        // differ in WebFactory argument order and in the result model.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("book_id", String.valueOf(book_id)));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().order_detail(book_id
                , account!=null?account.getId():0
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 添加/修改地址
     */
    public static Observable<OperateAddressModel> operate_address(int address_id
            , String name
            , String telephone
            , String city
            , String address){
        // Signs address_id as decimal text along with the four address fields. Logged out, uid
        // falls back to "0" in the list and in the uid argument, which here is passed to
        // WebFactory as a String.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("address_id", String.valueOf(address_id)));
        signsModelList.add(new SignsModel("name", name));
        signsModelList.add(new SignsModel("telephone", telephone));
        signsModelList.add(new SignsModel("city", city));
        signsModelList.add(new SignsModel("address", address));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", "0"));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().operate_address(address_id
                , name
                , telephone
                , city
                , address
                , account!=null?String.valueOf(account.getId()):"0"
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 删除地址
     */
    public static Observable<Model> delete_address(int address_id){
        // Signs address_id and the identity pair; uid goes to WebFactory as account.getId() or 0.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("address_id", String.valueOf(address_id)));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().delete_address(address_id
                , account!=null?account.getId():0
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 地址列表
     */
    public static Observable<BookAddressListModel> address_list(){
        // No request value besides the identity pair is signed.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().address_list(account!=null?account.getId():0
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 创建订单
     */
    public static Observable<PayModel> save_order(int address_id
            , int book_id
            , int number
            , int pay_type){
        // Signs address_id, book_id, number and pay_type, each as decimal text, so number 2
        // becomes "2". Logged out, uid is signed as "0" and sent as 0. WebFactory takes uid
        // between number and pay_type.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("address_id", String.valueOf(address_id)));
        signsModelList.add(new SignsModel("book_id", String.valueOf(book_id)));
        signsModelList.add(new SignsModel("number", String.valueOf(number)));
        signsModelList.add(new SignsModel("pay_type", String.valueOf(pay_type)));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", "0"));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().save_order(address_id
                , book_id
                , number
                , account!=null?account.getId():0
                , pay_type
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 订单列表
     */
    public static Observable<OrderListModel> order_list(int count){
        // Signs count and the identity pair; count goes to WebFactory after uid.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("count", String.valueOf(count)));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().order_list(account!=null?account.getId():0
                , count
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 书镇列表
     */
    public static Observable<BookTownListModel> bookTownList(int count){
        // Same shape as order_list: count is signed as text, then uid and token, with uid passed
        // first.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("count", String.valueOf(count)));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().bookTownList(account!=null?account.getId():0
                , count
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 金币支付
     */
    public static Observable<Model> goldCoinPay(int book_id){
        // Signs book_id and the identity pair; WebFactory takes book_id before uid.
        List<SignsModel> signsModelList = new ArrayList<SignsModel>();
        signsModelList.add(new SignsModel("book_id", String.valueOf(book_id)));
        UserModel.Account account = AccountManager.instance().getAccount();
        if (account != null) {
            signsModelList.add(new SignsModel("uid", String.valueOf(account.getId())));
            signsModelList.add(new SignsModel("app_token", account.getApp_token()));
        } else {
            signsModelList.add(new SignsModel("uid", ""));
            signsModelList.add(new SignsModel("app_token", ""));
        }
        return WebFactory.getInstance().goldCoinPay(book_id
                , account!=null?account.getId():0
                , SignsUtil.getSignedParam(signsModelList));
    }

    /**
     * 金十日历
     */
    public static Observable<JinShiContentModel> jinshi(String start) {
        // Reads no account and makes no SignsUtil signature. The outer object carries postUrl and
        // bodyDic, bodyDic nests jsonStr, and jsonStr nests wheres.
        JSONObject json = new JSONObject();

        JSONObject bodyDic = new JSONObject();
        JSONObject jsonStr = new JSONObject();
        JSONObject wheres = new JSONObject();
        // All puts share one try block, so an exception from any of them skips the remaining puts,
        // is printed, and the partly built json is still sent. If start is null, JSONObject.put
        // removes the key instead of storing null, so wheres goes out empty.
        try {
            wheres.put("start", start);
            jsonStr.put("wheres", wheres);
            // limit is stored as the string "1000", not a number, so it is serialised in quotes.
            jsonStr.put("limit", "1000");
            // app, method and the empty sessionId are fixed here; only wheres.start depends on the
            // caller.
            bodyDic.put("app", "IOS");
            bodyDic.put("password", "JIN10_PASSWORD_PLACEHOLDER");
            bodyDic.put("method", "GetRiliListRequest");
            bodyDic.put("sessionId", "");
            bodyDic.put("jsonStr", jsonStr);
            // postUrl is just a field in the outer object beside bodyDic; the HTTP request goes
            // wherever WebFactory.calendarData sends it.
            json.put("postUrl", "https://sshibiddce.jin10.com:4433/");
            json.put("bodyDic", bodyDic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // log only the query part, the body carries the password
        Log.d("calendar", jsonStr.toString());
        // The body is the whole outer object serialised to text and encoded as UTF-8, per the
        // charset in the media type, then posted through WebFactory.calendarData.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        return WebFactory.getInstance().calendarData(requestBody);
    }

    /**
     * Forwards start unchanged to calendarData_new; nothing is signed and no account is read, so
     * it behaves the same whether or not a user is logged in.
     */
    public static Observable<JinShiContentModel> jinshi_new(String start) {
        return WebFactory.getInstance().calendarData_new(start);
    }
}
