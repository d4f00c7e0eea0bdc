/*
 * Holds a circle's member list: Model's fields plus a message string and one ResultBean. The
 * ResultBean has the creator's name, id, avatar and follow flag, followed by a list of
 * UserVoListBean members. Reaching a member goes through getResult().getUserVoList(), and either
 * step may be null when unset.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Members of a circle, with its creator.
 */
public class CircleFriendListModel extends Model {

    /**
     * message is text kept alongside whatever Model already carries. This class does not read or
     * derive it.
     */
    private String message;
    private ResultBean result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A static nested class, so it can be created without an outer instance. The creator fields
     * sit beside userVoList rather than inside it.
     */
    public static class ResultBean {

        private String creator;
        private String creatorId;
        private String creatorImgUrl;
        /**
         * This isFollow is the flag for the creator, separate from the isFollow that each member
         * carries.
         */
        private String isFollow;
        private List<UserVoListBean> userVoList;

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getCreatorImgUrl() {
            return creatorImgUrl;
        }

        public void setCreatorImgUrl(String creatorImgUrl) {
            this.creatorImgUrl = creatorImgUrl;
        }

        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        public List<UserVoListBean> getUserVoList() {
            return userVoList;
        }

        public void setUserVoList(List<UserVoListBean> userVoList) {
            this.userVoList = userVoList;
        }

        /**
         * One member entry. All its fields are Strings, so userId is held as text, not as a
         * number.
         */
        public static class UserVoListBean {

            private String userId;
            private String name;
            private String imgUrl;
            private String isFollow;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(String isFollow) {
                this.isFollow = isFollow;
            }
        }
    }
}
