/*
 * Describes one notification: sender, receiver, message, type, title, image, play type and dates,
 * all as strings. is_new is a string flag, while isCtNotification is a boolean that starts false.
 */
package com.brareno.bean.ResponseBeanModel;

public class Notification {

    public String notification_id;
    public String sender_id;
    public String receiver_id;
    public String message;
    public String notification_type;
    public String is_new;
    public String date_added;
    public String modified_date;
    public String title;
    public String image;
    public String play_type;

    public boolean isCtNotification;

}
