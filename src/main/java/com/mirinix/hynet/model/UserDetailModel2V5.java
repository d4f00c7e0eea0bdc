/*
 * Models one platform page as a single Data object: beans for the reviews, the company header and
 * the licences, a set of score and rating strings, and two lists that reuse UserDetailModel2's
 * Regulatory and Environment row types. Most of Data and its beans have getters without setters.
 * Outside code can set only the review bean on Data, the review list, and the fields of single
 * review, website and licence rows. Gson's @SerializedName ties statusX to the JSON key status.
 * Every class here implements Serializable.
 */
package com.mirinix.hynet.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A platform's detail page (MicroUserDetailActivityV5): its name, level, label, follow state,
 * websites and contacts, scores, reviews, licences and trading environments.
 */
public class UserDetailModel2V5 extends Model implements Serializable {

    /**
     * getData returns null until setData runs or a mapper fills it.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Only comment has a setter, so code in other classes cannot assign any other field here.
     * Those fields get values only by direct field access, as Gson does when it writes fields by
     * reflection, and otherwise stay null.
     */
    public static class Data implements Serializable {

        private CommentBean comment;
        private CompanyBean company;
        private SuperviseinBean supervisein;
        /**
         * hyOverall, score and the five named scores are strings, so they can be shown as sent.
         * Using one as a number needs Float.parseFloat or similar, which throws on null or
         * non-numeric text.
         */
        private String hyOverall;
        private String licenseScore;
        private String businessScore;
        private String controllScore;
        private String softwareScore;
        private String regulatoryScore;
        private String score;
        private String foreignxchange;
        private String foreignxchangeEyes;
        private String FX168;
        private String FX678;
        private String brand;
        /** The name of the licence section. */
        private String type_name;
        /**
         * Both lists reuse UserDetailModel2's row classes, so changing those classes changes this
         * model too. Because Regulatory is a non-static inner class, each element here is also
         * bound to an enclosing UserDetailModel2 object.
         */
        private List<UserDetailModel2.Regulatory> regulationArr;
        private List<UserDetailModel2.Environment> environmentArr;

        public CommentBean getComment() {
            return comment;
        }

        /**
         * The one setter on Data, so a caller can swap in a new review bean while the other fields
         * keep their values.
         */
        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public SuperviseinBean getSupervisein() {
            return supervisein;
        }

        public String getHyOverall() {
            return hyOverall;
        }

        public String getLicenseScore() {
            return licenseScore;
        }

        public String getBusinessScore() {
            return businessScore;
        }

        public String getControllScore() {
            return controllScore;
        }

        public String getSoftwareScore() {
            return softwareScore;
        }

        public String getRegulatoryScore() {
            return regulatoryScore;
        }

        public String getScore() {
            return score;
        }

        public String getForeignxchange() {
            return foreignxchange;
        }

        public String getForeignxchangeEyes() {
            return foreignxchangeEyes;
        }

        public String getFX168() {
            return FX168;
        }

        public String getFX678() {
            return FX678;
        }

        public String getBrand() {
            return brand;
        }

        public String getType_name() {
            return type_name;
        }

        public List<UserDetailModel2.Regulatory> getRegulationArr() {
            return regulationArr;
        }

        public List<UserDetailModel2.Environment> getEnvironmentArr() {
            return environmentArr;
        }

        /**
         * Review summary: an overall value, three tallies and the list of single reviews.
         */
        public static class CommentBean implements Serializable {

            private String overall;
            /**
             * The three tallies are strings, so adding them up, for example "12" + "3" + "1",
             * concatenates to "1231" unless each one is parsed first.
             */
            private String goodComment;
            private String midComment;
            private String badComment;
            /**
             * The only list in this tree with a setter, so a caller can replace the reviews
             * without rebuilding the bean. The list is kept by reference, not copied.
             */
            private List<CommentsBean> comments;

            public String getOverall() {
                return overall;
            }

            public String getGoodComment() {
                return goodComment;
            }

            public String getMidComment() {
                return midComment;
            }

            public String getBadComment() {
                return badComment;
            }

            public List<CommentsBean> getComments() {
                return comments;
            }

            public void setComments(List<CommentsBean> comments) {
                this.comments = comments;
            }

            /**
             * One review row with a full set of setters, unlike CompanyBean and SuperviseinBean,
             * so rows can be built or edited in code as well as filled from data.
             */
            public static class CommentsBean implements Serializable {

                private int id;
                /**
                 * id and uid read 0 when never set, so a 0 here also means unset.
                 */
                private int uid;
                private String name;
                private String image;
                private String comment;
                /**
                 * score is a string. Compared as text, "10" sorts before "9", so parse it before
                 * ordering numerically.
                 */
                private String score;
                /**
                 * created_at is kept as raw text, and no format is enforced here.
                 */
                private String created_at;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getUid() {
                    return uid;
                }

                public void setUid(int uid) {
                    this.uid = uid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getComment() {
                    return comment;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }
            }
        }

        /**
         * The platform's name, logo, level, label and follow state (is_collection 1: followed), and
         * its website and contact rows.
         */
        public static class CompanyBean implements Serializable {

            private String attestation_name;
            private String image;
            /**
             * level reads 0 when the data leaves it out, and CompanyBean has no setter to change
             * it afterwards.
             */
            private int level;
            private String industry_name;
            private String attestation_tag;
            /**
             * With no setter, a follow or unfollow cannot be recorded on this object, so it keeps
             * the state it was filled with.
             */
            private int is_collection;
            /**
             * Getter only, but the list comes back by reference, so adding or removing rows
             * through it changes what this bean holds.
             */
            private List<ChineseWebsiteBean> chineseWebsite;

            public String getAttestation_name() {
                return attestation_name;
            }

            public String getImage() {
                return image;
            }

            public int getLevel() {
                return level;
            }

            public String getIndustry_name() {
                return industry_name;
            }

            public String getAttestation_tag() {
                return attestation_tag;
            }

            public int getIs_collection() {
                return is_collection;
            }

            public List<ChineseWebsiteBean> getChineseWebsite() {
                return chineseWebsite;
            }

            /**
             * A static row with full setters, so it can be created without any outer instance. It
             * is a separate class from UserDetailModel2.UrlModel even though both have type,
             * company_url and link_url.
             */
            public static class ChineseWebsiteBean implements Serializable {

                private String key;
                private int type;
                private String content;
                private String company_url;
                private String link_url;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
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
        }

        /**
         * The platform's licence rows.
         */
        public static class SuperviseinBean implements Serializable {

            /**
             * The only field and it has no setter. A list absent from the data stays null, so
             * check for null before looping over it.
             */
            private List<SuperviseinForBean> superviseinFor;

            public List<SuperviseinForBean> getSuperviseinFor() {
                return superviseinFor;
            }

            /**
             * Holds much the same licence fields as UserDetailModel2.Regulatory. It has name where
             * Regulatory has id, agency_name and certificate, so converting between the two means
             * copying field by field.
             */
            public static class SuperviseinForBean implements Serializable {

                private String name;
                private String agency;
                private String logo_url;
                private String license_type;
                private String supervision_number;
                /**
                 * Gson fills statusX from the JSON key "status", so the Java field can be renamed
                 * freely while the annotation stays. Without the annotation Gson would look for a
                 * "statusX" key and leave the field at 0.
                 */
                @SerializedName("status")
                private int statusX;
                private String institution;
                private String institution_address;
                private String institution_email;
                private String institution_phone;
                private String institution_url;
                /**
                 * start_time and end_time are raw strings, as in Regulatory, so compare them only
                 * after parsing.
                 */
                private String start_time;
                private String end_time;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAgency() {
                    return agency;
                }

                public void setAgency(String agency) {
                    this.agency = agency;
                }

                public String getLogo_url() {
                    return logo_url;
                }

                public void setLogo_url(String logo_url) {
                    this.logo_url = logo_url;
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

                /**
                 * Returns the value read from the status key. If the key was absent the field
                 * stays 0, which cannot be told apart from a status sent as 0.
                 */
                public int getStatusX() {
                    return statusX;
                }

                public void setStatusX(int statusX) {
                    this.statusX = statusX;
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
            }
        }
    }
}
