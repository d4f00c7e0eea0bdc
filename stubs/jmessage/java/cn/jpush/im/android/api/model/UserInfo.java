// Stand-in for the JMessage chat SDK (cn.jpush.im), which no registry serves; written from this
// project's callers.
package cn.jpush.im.android.api.model;

import java.io.File;

/** A chat user. JMessageClient.getMyInfo hands out a copy: edits count once updateMyInfo saves them. */
public class UserInfo {

    /** The profile fields updateMyInfo can save. */
    public enum Field {
        nickname
    }

    private final String userName;
    private String nickname;
    private File avatarFile;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    UserInfo copy() {
        UserInfo c = new UserInfo(userName);
        c.nickname = nickname;
        c.avatarFile = avatarFile;
        return c;
    }

    public String getUserName() {
        return userName;
    }

    /** The nickname, or the user name when none is set. */
    public String getNickname() {
        return nickname != null ? nickname : userName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The avatar saved with JMessageClient.updateUserAvatar, or null. */
    public File getAvatarFile() {
        return avatarFile;
    }

    void setAvatarFile(File avatarFile) {
        this.avatarFile = avatarFile;
    }
}
