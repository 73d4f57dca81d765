/*
 * Describes one app release: its version code, name, number and URL, release date, the
 * whats_new_en and whats_new_hi notes, device type, and creation and update audit fields.
 */
package com.brareno.bean.ResponseBeanModel;

public class UpdateChildResponseBean {
    public String update_id;
    public String version_code;
    public String version_name;
    public String version_url;
    public String release_date;
    public String whats_new_en;
    public String version_number;
    public String whats_new_hi;
    public String device_type;
    public String created_at;
    public String created_by;
    public String updated_at;
}
