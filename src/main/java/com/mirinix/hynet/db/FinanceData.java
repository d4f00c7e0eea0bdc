package com.mirinix.hynet.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * One cached text (usually a server answer as JSON) stored under its key in FINANCE_DATA.
 */
@Entity
public class FinanceData {

    @Id
    @NotNull
    private String key;

    private String content;

    public FinanceData(String key, String content) {
        this.key = key;
        this.content = content;
    }

    public FinanceData() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
