/*
 * A data record for one pitch. It is the request body and the response for add, update and detail,
 * the response for delete, and the element of the list results. Every field, including the
 * coordinates and the two status fields, is a String with a plain getter and setter and no checks.
 */
package com.bridelin.Android.HelloAndroid.mvp.model;

public class PitchModel {
    /**
     * id and pitchId are separate fields: PitchManagePresenter.pitchDelete takes a Long id, while
     * pitchDetail takes a String pitchId.
     */
    private String id;
    private String pitchId;
    private String title;
    private String content;
    private String category;
    private String position;
    /**
     * Longitude and latitude are stored as text; CoordinateUtil can check that text against the
     * decimal ranges.
     */
    private String longitude;
    private String latitude;
    private String telephone;
    private String remark;
    private String precisePositioning;
    /**
     * pitchStatus and auditStatus hold whatever text the server sends; nothing here limits their
     * values.
     */
    private String pitchStatus;
    private String auditStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPitchId() {
        return pitchId;
    }

    public void setPitchId(String pitchId) {
        this.pitchId = pitchId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPrecisePositioning() {
        return precisePositioning;
    }

    public void setPrecisePositioning(String precisePositioning) {
        this.precisePositioning = precisePositioning;
    }

    public String getPitchStatus() {
        return pitchStatus;
    }

    public void setPitchStatus(String pitchStatus) {
        this.pitchStatus = pitchStatus;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }
}
