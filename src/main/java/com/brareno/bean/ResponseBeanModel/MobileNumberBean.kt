/*
 * Pairs a heading and title with an Int image value.
 */
package com.brareno.bean.ResponseBeanModel

data class MobileNumberBean(val heading : String,val title : String,val image : Int)
