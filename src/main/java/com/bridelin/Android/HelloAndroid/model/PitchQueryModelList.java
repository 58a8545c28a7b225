/*
 * Holds a list of PitchModel results together with two totals, an error code and a message. Only
 * data has a getter, so the other values can be set but not read back from outside. Both totals
 * are kept as strings, not as numbers.
 */
package com.bridelin.Android.HelloAndroid.model;

import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;

import java.util.List;

/**
 * 按关键字查询摊位的结果
 */
public class PitchQueryModelList {

    private List<PitchModel> data;
    private String total;
    private String customerTotal;
    private int errorcode;
    private String message;

    public List<PitchModel> getData() {
        return data;
    }

    public void setData(List<PitchModel> data) {
        this.data = data;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setCustomerTotal(String customerTotal) {
        this.customerTotal = customerTotal;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
