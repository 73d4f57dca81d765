/*
 * Plain data holder for one notification, in which every field, including the ids, date and new
 * flag, is a public String.
 */
package com.brareno.Models;

public class Notification {
    public String notification_id;
    public String sender_id;
    public String title;
    public String message;
    public String sender_name;
    public String sender_image;
    public String receiver_id;
    public String date_added;
    public String is_new;
    public String notification_type;
}
