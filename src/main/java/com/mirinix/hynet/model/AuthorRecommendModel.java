/*
 * Carries a list of DataBean records, each a flat set of 61 fields with one getter and one setter
 * per field. Every accessor reads or writes its field directly, with no conversion, validation,
 * trimming or copying, so a value comes back exactly as it was set. Only id and follow are int and
 * default to 0; every other field is a String that stays null until its setter runs, and no field
 * depends on another.
 */
package com.mirinix.hynet.model;

import java.util.List;

public class AuthorRecommendModel extends Model {

    /**
     * Null until setData is called; the list reference is stored as passed, so later additions or
     * removals by the caller show through getData.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so new AuthorRecommendModel.DataBean() works without an outer instance
     * and the bean carries no hidden reference to an AuthorRecommendModel.
     */
    public static class DataBean {

        /**
         * Defaults to 0 when never set, so an unset id reads the same as an explicit id of 0.
         */
        private int id;
        /**
         * Like every String field here, this accepts null and the empty string alike; nothing
         * trims or normalizes the value.
         */
        private String nickname;
        /**
         * payPwd and password are separate fields with separate setters; assigning one leaves the
         * other unchanged.
         */
        private String payPwd;
        private String password;
        private String image;
        private String email;
        private String telephone;
        /**
         * Any String is accepted; no format is checked when it is set or read.
         */
        private String registerIp;
        /**
         * valid, isRecommend, push, prohibitComment and hot are Strings rather than booleans, so
         * checks on them must use equals, since == compares references, and must allow for the
         * null default.
         */
        private String valid;
        private String lang;
        private String sex;
        private String isRecommend;
        private String sign;
        /**
         * A String while id is an int; converting it with Integer.parseInt turns "42" into 42 but
         * throws NumberFormatException for null or text such as "42a".
         */
        private String authorId;
        private String push;
        /**
         * appToken, token, weiboToken and wchartToken are four unrelated fields; setting one never
         * updates the others.
         */
        private String appToken;
        /**
         * Kept as raw text; nothing here parses it as a date, so callers get exactly the string
         * that was set.
         */
        private String birthday;
        /**
         * balance, grade, newsNum, fensNum, showScore and score are Strings, so arithmetic needs
         * parsing first: Integer.parseInt("15") yields 15, while the null default makes it throw
         * NumberFormatException.
         */
        private String balance;
        private String grade;
        /**
         * creatTime and updateTime are Strings, so sorting them uses text order, where
         * "9".compareTo("10") is positive and "9" lands after "10" unless both strings have the
         * same width.
         */
        private String creatTime;
        private String updateTime;
        private String weiboToken;
        private String wchartToken;
        /**
         * The attestation fields from here through attestationCardNum are independent Strings;
         * nothing ties attestationTag to attestationTagId or keeps the group consistent when only
         * some of them are set.
         */
        private String attestationName;
        private String attestationJob;
        private String attestationCompany;
        private String attestationCard;
        private String attestationType;
        private String attestationAudit;
        private String attestationClass;
        private String attestationTag;
        private String attestationTagId;
        private String attestationCardNum;
        /**
         * companyAddress through companyCountry are likewise unchecked Strings; nothing compares
         * companyEstablishTime with companyEndTime, so any pair of values is accepted.
         */
        private String companyAddress;
        private String companyLegalPerson;
        private String companyAssets;
        private String companyEstablishTime;
        private String companyEndTime;
        private String companyCountry;
        private String businessScope;
        private String department;
        private String detailedAddress;
        private String companyForPerson;
        /**
         * industry and industryName are stored separately, so changing one through its setter
         * leaves the other as it was.
         */
        private String industry;
        private String companyUrl;
        private String industryName;
        /**
         * Any status text, null included, is accepted; no fixed set of values is enforced here.
         */
        private String biddingStatus;
        private String newsNum;
        private String fensNum;
        private String showScore;
        private String prohibitComment;
        private String hot;
        private String brand;
        private String score;
        private String diancha;
        /**
         * server, realaccount and realpwd are plain Strings with no link between them in this
         * class.
         */
        private String server;
        private String realaccount;
        private String realpwd;
        private String token;
        /**
         * uid is a String while id is an int; the two are separate fields, and neither is derived
         * from the other.
         */
        private String uid;
        /**
         * The other int field; it defaults to 0, and setFollow accepts any int, negatives
         * included, since no range is checked.
         */
        private int follow;

        /**
         * Returns 0, not null, when no id was set, because the field is a primitive int.
         */
        public int getId() {
            return id;
        }

        /**
         * Overwrites the previous id with no check, so duplicate or negative ids across beans are
         * allowed.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPayPwd() {
            return payPwd;
        }

        public void setPayPwd(String payPwd) {
            this.payPwd = payPwd;
        }

        /**
         * Returns the stored String reference unchanged, or null if setPassword was never called.
         */
        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getRegisterIp() {
            return registerIp;
        }

        public void setRegisterIp(String registerIp) {
            this.registerIp = registerIp;
        }

        public String getValid() {
            return valid;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public String getPush() {
            return push;
        }

        public void setPush(String push) {
            this.push = push;
        }

        public String getAppToken() {
            return appToken;
        }

        public void setAppToken(String appToken) {
            this.appToken = appToken;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * Returns the text as stored; callers wanting a number must parse it themselves.
         */
        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        /**
         * Returns null if setCreatTime was never called.
         */
        public String getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(String creatTime) {
            this.creatTime = creatTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getWeiboToken() {
            return weiboToken;
        }

        public void setWeiboToken(String weiboToken) {
            this.weiboToken = weiboToken;
        }

        public String getWchartToken() {
            return wchartToken;
        }

        public void setWchartToken(String wchartToken) {
            this.wchartToken = wchartToken;
        }

        public String getAttestationName() {
            return attestationName;
        }

        public void setAttestationName(String attestationName) {
            this.attestationName = attestationName;
        }

        public String getAttestationJob() {
            return attestationJob;
        }

        public void setAttestationJob(String attestationJob) {
            this.attestationJob = attestationJob;
        }

        public String getAttestationCompany() {
            return attestationCompany;
        }

        public void setAttestationCompany(String attestationCompany) {
            this.attestationCompany = attestationCompany;
        }

        public String getAttestationCard() {
            return attestationCard;
        }

        public void setAttestationCard(String attestationCard) {
            this.attestationCard = attestationCard;
        }

        public String getAttestationType() {
            return attestationType;
        }

        public void setAttestationType(String attestationType) {
            this.attestationType = attestationType;
        }

        public String getAttestationAudit() {
            return attestationAudit;
        }

        public void setAttestationAudit(String attestationAudit) {
            this.attestationAudit = attestationAudit;
        }

        public String getAttestationClass() {
            return attestationClass;
        }

        public void setAttestationClass(String attestationClass) {
            this.attestationClass = attestationClass;
        }

        public String getAttestationTag() {
            return attestationTag;
        }

        public void setAttestationTag(String attestationTag) {
            this.attestationTag = attestationTag;
        }

        /**
         * Returns a String, so comparing it with an int id needs a conversion first.
         */
        public String getAttestationTagId() {
            return attestationTagId;
        }

        public void setAttestationTagId(String attestationTagId) {
            this.attestationTagId = attestationTagId;
        }

        public String getAttestationCardNum() {
            return attestationCardNum;
        }

        public void setAttestationCardNum(String attestationCardNum) {
            this.attestationCardNum = attestationCardNum;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCompanyLegalPerson() {
            return companyLegalPerson;
        }

        public void setCompanyLegalPerson(String companyLegalPerson) {
            this.companyLegalPerson = companyLegalPerson;
        }

        public String getCompanyAssets() {
            return companyAssets;
        }

        public void setCompanyAssets(String companyAssets) {
            this.companyAssets = companyAssets;
        }

        public String getCompanyEstablishTime() {
            return companyEstablishTime;
        }

        public void setCompanyEstablishTime(String companyEstablishTime) {
            this.companyEstablishTime = companyEstablishTime;
        }

        public String getCompanyEndTime() {
            return companyEndTime;
        }

        public void setCompanyEndTime(String companyEndTime) {
            this.companyEndTime = companyEndTime;
        }

        public String getCompanyCountry() {
            return companyCountry;
        }

        public void setCompanyCountry(String companyCountry) {
            this.companyCountry = companyCountry;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(String businessScope) {
            this.businessScope = businessScope;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        public String getCompanyForPerson() {
            return companyForPerson;
        }

        public void setCompanyForPerson(String companyForPerson) {
            this.companyForPerson = companyForPerson;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getCompanyUrl() {
            return companyUrl;
        }

        public void setCompanyUrl(String companyUrl) {
            this.companyUrl = companyUrl;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getBiddingStatus() {
            return biddingStatus;
        }

        public void setBiddingStatus(String biddingStatus) {
            this.biddingStatus = biddingStatus;
        }

        /**
         * Returns text, so "10" and "010" differ under equals even though both parse to the same
         * number.
         */
        public String getNewsNum() {
            return newsNum;
        }

        public void setNewsNum(String newsNum) {
            this.newsNum = newsNum;
        }

        public String getFensNum() {
            return fensNum;
        }

        public void setFensNum(String fensNum) {
            this.fensNum = fensNum;
        }

        public String getShowScore() {
            return showScore;
        }

        public void setShowScore(String showScore) {
            this.showScore = showScore;
        }

        public String getProhibitComment() {
            return prohibitComment;
        }

        public void setProhibitComment(String prohibitComment) {
            this.prohibitComment = prohibitComment;
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * Returns the stored String, or null before setDiancha runs.
         */
        public String getDiancha() {
            return diancha;
        }

        public void setDiancha(String diancha) {
            this.diancha = diancha;
        }

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getRealaccount() {
            return realaccount;
        }

        public void setRealaccount(String realaccount) {
            this.realaccount = realaccount;
        }

        public String getRealpwd() {
            return realpwd;
        }

        public void setRealpwd(String realpwd) {
            this.realpwd = realpwd;
        }

        public String getToken() {
            return token;
        }

        /**
         * Replaces the previous token outright; no earlier value is kept.
         */
        public void setToken(String token) {
            this.token = token;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Returns 0 for a bean whose follow value was never set, since an int field cannot be
         * null.
         */
        public int getFollow() {
            return follow;
        }

        /**
         * Stores the given int as is; values such as 2 or -1 are kept, not clamped to 0 or 1.
         */
        public void setFollow(int follow) {
            this.follow = follow;
        }
    }
}
