/*
 * Models a full profile as one tree: the outer object holds data, whose nested container groups
 * the basic, attestation, company, contact, card and tag sections plus lists of ads, agencies,
 * environments and regulatory rows. Everything is plain getters and setters with no checks, and no
 * field has an initializer, so any section or list is null until assigned. Every class here
 * implements Serializable. UrlModel, Agency and Regulatory are non-static, so each of their
 * instances is tied to an enclosing UserDetailModel2. No serialVersionUID is declared, so Java
 * derives one from each class's shape, and adding or removing a field stops older serialized
 * copies from being read.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The editable profile of the logged-in user or company. UrlModel, Agency and Regulatory are inner
 * classes, as the screens build them through an instance (model.new Agency()).
 */
public class UserDetailModel2 extends Model implements Serializable {

    /**
     * The single payload: getData returns null until setData runs or a mapper fills it.
     */
    private UserDetailModel data;

    public UserDetailModel getData() {
        return data;
    }

    public void setData(UserDetailModel data) {
        this.data = data;
    }

    /**
     * Inside this file the simple name UserDetailModel means this nested class, which shadows the
     * top-level com.mirinix.hynet.model.UserDetailModel. Code elsewhere must write
     * UserDetailModel2.UserDetailModel to reach this one, and the two classes share no fields.
     */
    public static class UserDetailModel implements Serializable {

        /**
         * Each section is a separate object, so a caller can replace one part, such as contact
         * through setContact, without touching the others. A section that was never set stays null
         * and must be checked before its getters are used.
         */
        private Basic basic;
        private Attestation attestation;
        private CompanyInfo company_info;
        private Contact contact;
        private AttestationCard attestation_card;
        private AttestationTag attestation_tag;
        /**
         * The list setters keep the caller's list and the getters hand back that same list.
         * Changes made through either side therefore show up in both.
         */
        private List<AdModel> ad;
        /**
         * allAgency and regulatory hold inner-class objects, so each element also keeps a
         * reference to the UserDetailModel2 it was created from. That object need not be the one
         * whose data holds the list.
         */
        private List<Agency> allAgency;
        private List<Environment> environment;
        private List<Regulatory> regulatory;

        public Basic getBasic() {
            return basic;
        }

        public void setBasic(Basic basic) {
            this.basic = basic;
        }

        public Attestation getAttestation() {
            return attestation;
        }

        public void setAttestation(Attestation attestation) {
            this.attestation = attestation;
        }

        public CompanyInfo getCompany_info() {
            return company_info;
        }

        public void setCompany_info(CompanyInfo company_info) {
            this.company_info = company_info;
        }

        public Contact getContact() {
            return contact;
        }

        public void setContact(Contact contact) {
            this.contact = contact;
        }

        public AttestationCard getAttestation_card() {
            return attestation_card;
        }

        public void setAttestation_card(AttestationCard attestation_card) {
            this.attestation_card = attestation_card;
        }

        public AttestationTag getAttestation_tag() {
            return attestation_tag;
        }

        public void setAttestation_tag(AttestationTag attestation_tag) {
            this.attestation_tag = attestation_tag;
        }

        public List<AdModel> getAd() {
            return ad;
        }

        public void setAd(List<AdModel> ad) {
            this.ad = ad;
        }

        public List<Agency> getAllAgency() {
            return allAgency;
        }

        public void setAllAgency(List<Agency> allAgency) {
            this.allAgency = allAgency;
        }

        public List<Environment> getEnvironment() {
            return environment;
        }

        public void setEnvironment(List<Environment> environment) {
            this.environment = environment;
        }

        public List<Regulatory> getRegulatory() {
            return regulatory;
        }

        public void setRegulatory(List<Regulatory> regulatory) {
            this.regulatory = regulatory;
        }
    }

    /**
     * A one-field wrapper whose string has the same name as Attestation.attestation_card. The two
     * are separate fields, so setting one leaves the other unchanged, and callers must choose
     * which one to read.
     */
    public static class AttestationCard implements Serializable {

        private String attestation_card;

        public String getAttestation_card() {
            return attestation_card;
        }

        public void setAttestation_card(String attestation_card) {
            this.attestation_card = attestation_card;
        }
    }

    public static class AttestationTag implements Serializable {

        /**
         * To get the labels back, split with an escaped pipe such as split("\\|"). String.split
         * takes a regular expression, and a bare "|" would split between every character. A null
         * tag must be checked first.
         */
        private String attestation_tag; // labels joined by "|"

        public String getAttestation_tag() {
            return attestation_tag;
        }

        public void setAttestation_tag(String attestation_tag) {
            this.attestation_tag = attestation_tag;
        }
    }

    public static class Basic implements Serializable {

        private String nickname;
        private String image;
        private String desc;
        private String industry_name;
        private String qr_code;
        /**
         * Both ints read 0 when never set, so a 0 cannot tell an unset value from a real one.
         */
        private int sex;
        private int attestation_type;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAttestation_type() {
            return attestation_type;
        }

        public void setAttestation_type(int attestation_type) {
            this.attestation_type = attestation_type;
        }
    }

    public static class Attestation implements Serializable {

        private String attestation_name;
        private String attestation_job;
        private String attestation_company;
        private String attestation_card;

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

        public String getAttestation_card() {
            return attestation_card;
        }

        public void setAttestation_card(String attestation_card) {
            this.attestation_card = attestation_card;
        }
    }

    public static class CompanyInfo implements Serializable {

        /**
         * Shares its name with Attestation.attestation_name but is a separate field on a separate
         * object, so updating one does not change the other.
         */
        private String attestation_name;
        private String company_country;
        /**
         * start_date is kept as text with no parsing or format check. Sorting or comparing dates
         * means parsing it first, and a null value has to be handled.
         */
        private String start_date;
        /**
         * The list can mix entries of every type value. Code that wants one kind, for example the
         * English site, has to scan it and test type == 1.
         */
        private List<UrlModel> urls;

        public String getAttestation_name() {
            return attestation_name;
        }

        public void setAttestation_name(String attestation_name) {
            this.attestation_name = attestation_name;
        }

        public String getCompany_country() {
            return company_country;
        }

        public void setCompany_country(String company_country) {
            this.company_country = company_country;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public List<UrlModel> getUrls() {
            return urls;
        }

        public void setUrls(List<UrlModel> urls) {
            this.urls = urls;
        }
    }

    /**
     * As a non-static inner class, each instance keeps a hidden reference to an enclosing
     * UserDetailModel2. Java serialization of a UrlModel therefore also writes that enclosing
     * object and everything it reaches.
     */
    public class UrlModel implements Serializable {

        private String id;
        /**
         * The field starts at 0, so an entry whose type was never set counts as a Chinese site.
         * Values of 2 and 5 both fall into the last group.
         */
        private int type; // 0 Chinese site, 1 English site, otherwise an account-opening link
        private String company_url;
        private String link_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCompany_url() {
            return company_url;
        }

        public void setCompany_url(String company_url) {
            this.company_url = company_url;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }
    }

    /**
     * Phone, wechat and email are plain strings with no format checks here. Each may be null or
     * empty, so callers must test before use.
     */
    public static class Contact implements Serializable {

        private String phone;
        private String wechat;
        private String email;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    /**
     * AdModel keeps id as an int, which reads 0 when unset, while UrlModel, Agency, Environment
     * and Regulatory keep id as a String. Code comparing ids across these classes must convert
     * between the two forms.
     */
    public static class AdModel implements Serializable {

        private int id;
        private String ad_name;
        private String ad_url;
        private String ad_link;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public String getAd_link() {
            return ad_link;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }
    }

    /**
     * Non-static like UrlModel, so each Agency is bound to an enclosing UserDetailModel2 and
     * carries that object with it through Java serialization.
     */
    public class Agency implements Serializable {

        private String id;
        private String agency_name;
        private String logo_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAgency_name() {
            return agency_name;
        }

        public void setAgency_name(String agency_name) {
            this.agency_name = agency_name;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }
    }

    /**
     * One environment row: an id, an account string and a list of ContentModel name/content pairs.
     * The list keeps its order and may be null.
     */
    public static class Environment implements Serializable {

        private String id;
        private String account;
        private List<ContentModel> content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public List<ContentModel> getContent() {
            return content;
        }

        public void setContent(List<ContentModel> content) {
            this.content = content;
        }
    }

    /**
     * A static nested pair of name and content strings. Unlike UrlModel, Agency and Regulatory, it
     * can be built without any UserDetailModel2 instance.
     */
    public static class ContentModel implements Serializable {

        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Non-static, and also the element type of regulationArr in UserDetailModel2V5. Adding,
     * renaming or removing a field here changes what both models hold for a regulatory row.
     */
    public class Regulatory implements Serializable {

        private String id;
        /**
         * agency and agency_name are two separate strings. Nothing here keeps them in step, so a
         * caller must set each one on its own.
         */
        private String agency;
        private String agency_name;
        private String logo_url;
        private String certificate;
        private String institution;
        private String institution_address;
        private String institution_email;
        private String institution_phone;
        private String institution_url;
        private String license_type;
        private String supervision_number;
        /**
         * start_time and end_time are stored as text, and either may be null. Checking whether a
         * date falls in the range means parsing both first.
         */
        private String start_time;
        private String end_time;
        /**
         * An int that reads 0 when never set, so an absent status and a real 0 look the same.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAgency() {
            return agency;
        }

        public void setAgency(String agency) {
            this.agency = agency;
        }

        public String getAgency_name() {
            return agency_name;
        }

        public void setAgency_name(String agency_name) {
            this.agency_name = agency_name;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getInstitution() {
            return institution;
        }

        public void setInstitution(String institution) {
            this.institution = institution;
        }

        public String getInstitution_address() {
            return institution_address;
        }

        public void setInstitution_address(String institution_address) {
            this.institution_address = institution_address;
        }

        public String getInstitution_email() {
            return institution_email;
        }

        public void setInstitution_email(String institution_email) {
            this.institution_email = institution_email;
        }

        public String getInstitution_phone() {
            return institution_phone;
        }

        public void setInstitution_phone(String institution_phone) {
            this.institution_phone = institution_phone;
        }

        public String getInstitution_url() {
            return institution_url;
        }

        public void setInstitution_url(String institution_url) {
            this.institution_url = institution_url;
        }

        public String getLicense_type() {
            return license_type;
        }

        public void setLicense_type(String license_type) {
            this.license_type = license_type;
        }

        public String getSupervision_number() {
            return supervision_number;
        }

        public void setSupervision_number(String supervision_number) {
            this.supervision_number = supervision_number;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
