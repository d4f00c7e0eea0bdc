/*
 * Holds a decoded response whose data is one MicroUser, which bundles a telephone string, a list
 * of NewsModel articles and a list of AuthorDetail profiles. ArticleListDetail separately groups
 * NewsModel items under a type name and number. All three nested types are non-static inner
 * classes, so each instance is tied to an enclosing MicroUserModel2 and is created through one,
 * e.g. outer.new MicroUser(). Every member is a plain field with a getter and setter, and setters
 * store what they are given. Unset references stay null and unset ints stay 0.
 */
package com.mirinix.hynet.model;

import java.util.List;

public class MicroUserModel2 extends Model {

    /**
     * Null until setData runs; readers must check it before calling getTelephone or the list
     * getters on it, or they get a NullPointerException.
     */
    private MicroUser data;

    public MicroUser getData() {
        return data;
    }

    public void setData(MicroUser data) {
        this.data = data;
    }

    /**
     * Non-static inner class: it keeps a hidden reference to the MicroUserModel2 that created it.
     * Its constructor takes that outer instance as an implicit parameter, so any reflective
     * creation has to supply one.
     */
    public class MicroUser {

        private String telephone;
        /**
         * Both lists are kept by reference. The getters hand back the same object passed to the
         * setter, so adding to or clearing a returned list changes what every other holder of this
         * MicroUser sees.
         */
        private List<NewsModel> articleList;
        /**
         * A list of profiles, not one profile. Code that shows a single author has to pick an
         * element and handle both a null list and an empty one, where get(0) throws
         * IndexOutOfBoundsException.
         */
        private List<AuthorDetail> personCenter;

        public List<AuthorDetail> getPersonCenter() {
            return personCenter;
        }

        public void setPersonCenter(List<AuthorDetail> personCenter) {
            this.personCenter = personCenter;
        }

        public List<NewsModel> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<NewsModel> articleList) {
            this.articleList = articleList;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

    }

    /**
     * Flat profile record with identity fields, attestation text, many rating values kept as
     * strings, and seven lists of related records. Like MicroUser, it is an inner class and needs
     * an enclosing MicroUserModel2 instance.
     */
    public class AuthorDetail {
        private String company_country;
        /**
         * A numeric id here, 0 when never set. NewsDetailUserModel keeps its auth_id as a String,
         * so matching the two needs a conversion, e.g. String.valueOf(42).equals("42") is true.
         */
        private int auth_id;
        /**
         * Like the other int fields, sex and attestation_type read 0 when never set, so a stored 0
         * and a missing value look the same.
         */
        private int sex;//性别
        private int attestation_type;
        private String nickname;//昵称
        private String desc;
        private String image;
        private String attestation_tag;//认证类型
        private String attestation_job;//职业
        private String attestation_name;//真实姓名
        private String attestation_company;
        private String company_establish_time;//公司成立时间
        private String type_name;
        private int news_type;
        /**
         * The rating and count values from here on are text, not numbers. Arithmetic or sorting
         * needs parsing first: Double.parseDouble("4.5") gives 4.5, Integer.parseInt("4.5") throws
         * NumberFormatException, and a null value makes either call throw.
         */
        private String overall;
        private String hyOverall;
        /**
         * allComment, goodComment, midComment and badComment are four independent strings. Any
         * ratio is computed by the reader after parsing, e.g. 30 good of 40 total gives 30 / 40.0
         * = 0.75, while int division 30 / 40 gives 0.
         */
        private String allComment;
        private String goodComment;
        private String midComment;
        private String badComment;
        private String FX168;
        private String FX678;
        private String foreignxchange;
        private String foreignxchangeEyes;
        private String softwareScore;//交易软件评分
        private String regulatoryScore;//监管信息评分
        private String licenseScore;//牌照信息评分
        private String businessScore;//业务信息评分
        private String controllScore;//风控信息评分
        private String industry_name;
        /**
         * The regulation, environment and advert lists reuse element types nested in
         * UserDetailModel2, so a change to those nested classes changes what these lists hold.
         */
        private List<UserDetailModel2.Regulatory> regulationArr;//监管信息
        private List<UserDetailModel2.Environment> environmentArr;//经营环境
        private List<UserDetailModel2.AdModel> advertArr;//广告信息
        private List<CommentModel> commentArr;//消费者评论
        /**
         * gradeArr, relationArr and urlArr share the DetailInfo element type; only the field a
         * list sits in tells them apart.
         */
        private List<DetailInfo> gradeArr;//评级机构
        private List<DetailInfo> relationArr;//关联主体
        private List<DetailInfo> urlArr;//备案网址
        private int level;//星级
        /**
         * An int defaulting to 0. NewsDetailUserModel and SpecialListModel.Special keep
         * is_collection as a String, so flag checks differ by model: == on the int here, equals on
         * the string there.
         */
        private int is_collection;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public int getNews_type() {
            return news_type;
        }

        public void setNews_type(int news_type) {
            this.news_type = news_type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCompany_establish_time() {
            return company_establish_time;
        }

        public void setCompany_establish_time(String company_establish_time) {
            this.company_establish_time = company_establish_time;
        }

        public String getCompany_country() {
            return company_country;
        }

        public void setCompany_country(String company_country) {
            this.company_country = company_country;
        }


        public int getAttestation_type() {
            return attestation_type;
        }

        public void setAttestation_type(int attestation_type) {
            this.attestation_type = attestation_type;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public String getOverall() {
            return overall;
        }

        public void setOverall(String overall) {
            this.overall = overall;
        }

        public List<DetailInfo> getGradeArr() {
            return gradeArr;
        }

        public void setGradeArr(List<DetailInfo> gradeArr) {
            this.gradeArr = gradeArr;
        }

        public List<DetailInfo> getRelationArr() {
            return relationArr;
        }

        public void setRelationArr(List<DetailInfo> relationArr) {
            this.relationArr = relationArr;
        }

        public List<DetailInfo> getUrlArr() {
            return urlArr;
        }

        public void setUrlArr(List<DetailInfo> urlArr) {
            this.urlArr = urlArr;
        }

        public List<UserDetailModel2.Regulatory> getRegulationArr() {
            return regulationArr;
        }

        public void setRegulationArr(List<UserDetailModel2.Regulatory> regulationArr) {
            this.regulationArr = regulationArr;
        }

        public List<UserDetailModel2.Environment> getEnvironmentArr() {
            return environmentArr;
        }

        public void setEnvironmentArr(List<UserDetailModel2.Environment> environmentArr) {
            this.environmentArr = environmentArr;
        }

        public List<UserDetailModel2.AdModel> getAdvertArr() {
            return advertArr;
        }

        public void setAdvertArr(List<UserDetailModel2.AdModel> advertArr) {
            this.advertArr = advertArr;
        }

        public List<CommentModel> getCommentArr() {
            return commentArr;
        }

        public void setCommentArr(List<CommentModel> commentArr) {
            this.commentArr = commentArr;
        }

        public int getAuth_id() {
            return auth_id;
        }

        public void setAuth_id(int auth_id) {
            this.auth_id = auth_id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getAttestation_tag() {
            return attestation_tag;
        }

        public void setAttestation_tag(String attestation_tag) {
            this.attestation_tag = attestation_tag;
        }

        public String getAttestation_name() {
            return attestation_name;
        }

        public void setAttestation_name(String attestation_name) {
            this.attestation_name = attestation_name;
        }

        public String getAttestation_job() {
            return attestation_job;
        }

        public void setAttestation_job(String attestation_job) {
            this.attestation_job = attestation_job;
        }

        public String getAttestation_company() {
            return attestation_company;
        }

        public void setAttestation_company(String attestation_company) {
            this.attestation_company = attestation_company;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }


        public String getLicenseScore() {
            return licenseScore;
        }

        public void setLicenseScore(String licenseScore) {
            this.licenseScore = licenseScore;
        }

        public String getBusinessScore() {
            return businessScore;
        }

        public void setBusinessScore(String businessScore) {
            this.businessScore = businessScore;
        }

        public String getControllScore() {
            return controllScore;
        }

        public void setControllScore(String controllScore) {
            this.controllScore = controllScore;
        }

        public String getSoftwareScore() {
            return softwareScore;
        }

        public void setSoftwareScore(String softwareScore) {
            this.softwareScore = softwareScore;
        }

        public String getRegulatoryScore() {
            return regulatoryScore;
        }

        public void setRegulatoryScore(String regulatoryScore) {
            this.regulatoryScore = regulatoryScore;
        }

        public String getForeignxchange() {
            return foreignxchange;
        }

        public void setForeignxchange(String foreignxchange) {
            this.foreignxchange = foreignxchange;
        }

        public String getForeignxchangeEyes() {
            return foreignxchangeEyes;
        }

        public void setForeignxchangeEyes(String foreignxchangeEyes) {
            this.foreignxchangeEyes = foreignxchangeEyes;
        }

        /**
         * FX168 and FX678 keep upper-case field names, so their accessors are getFX168/setFX168
         * and getFX678/setFX678 rather than a lower-camel form.
         */
        public String getFX168() {
            return FX168;
        }

        public void setFX168(String FX168) {
            this.FX168 = FX168;
        }

        public String getFX678() {
            return FX678;
        }

        public void setFX678(String FX678) {
            this.FX678 = FX678;
        }

        public String getHyOverall() {
            return hyOverall;
        }

        public void setHyOverall(String hyOverall) {
            this.hyOverall = hyOverall;
        }

        public String getAllComment() {
            return allComment;
        }

        public void setAllComment(String allComment) {
            this.allComment = allComment;
        }

        public String getGoodComment() {
            return goodComment;
        }

        public void setGoodComment(String goodComment) {
            this.goodComment = goodComment;
        }

        public String getMidComment() {
            return midComment;
        }

        public void setMidComment(String midComment) {
            this.midComment = midComment;
        }

        public String getBadComment() {
            return badComment;
        }

        public void setBadComment(String badComment) {
            this.badComment = badComment;
        }
    }


    /**
     * Carries the same type_name and news_type pair as AuthorDetail, plus a detailInfo list of
     * NewsModel. Like the other nested types, it needs an enclosing MicroUserModel2 instance to be
     * created.
     */
    public class ArticleListDetail {
        private String type_name;
        private int news_type;
        private List<NewsModel> detailInfo;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public int getNews_type() {
            return news_type;
        }

        public void setNews_type(int news_type) {
            this.news_type = news_type;
        }

        public List<NewsModel> getDetailInfo() {
            return detailInfo;
        }

        public void setDetailInfo(List<NewsModel> detailInfo) {
            this.detailInfo = detailInfo;
        }
    }
}
