/*
 * Wraps the notifications list read from the notifications key.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.Notification;

import java.util.ArrayList;

public class NotificationChildResponse {
    public ArrayList<Notification> notifications;
}
