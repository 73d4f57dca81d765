/*
 * Holds one page of Notification beans with the next page number and a removal flag.
 */
package com.brareno.Models;

import com.brareno.bean.ResponseBeanModel.Notification;

import java.util.ArrayList;

public class NotificationChildResponse {
    /**
     * An int and a boolean, so they default to 0 and false when unset.
     */
    public int next_page;
    public ArrayList<Notification> notifications;
    public boolean remove_ct_notification;
}
