package com.brareno.Models;

/**
 * One row of the profile details list: a heading ("Date of Birth", "Gender", ...) and its value.
 */
public class UserDetail {
    private String heading;
    private String detail;

    public String getHeading() {
        return this.heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
