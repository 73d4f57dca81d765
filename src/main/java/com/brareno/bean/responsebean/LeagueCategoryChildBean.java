/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package com.brareno.bean.responsebean;

public class LeagueCategoryChildBean {
}
