/*
 * Wraps a response whose data is one CircleEntity; it is null until setData runs.
 */
package com.mirinix.hynet.model;

//说说点击进入明细(圈子里出来用的新模型)
public class SayInfoModel extends Model {

    private CircleEntity data;

    public CircleEntity getData() {
        return data;
    }

    public void setData(CircleEntity data) {
        this.data = data;
    }
}
