/*
 * Defines a type with no fields or behaviour of its own.
 */
package com.brareno.bean.ResponseBeanModel;

public class TutorialsBeans {
}
