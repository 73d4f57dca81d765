/*
 * Text content for a partnership-program screen: title, body, type and language, plus three
 * how-it-works headings, each paired with a subheading.
 */
package com.brareno.bean.responsebean;

public class WhatIsPartnershipProgramBean {
    public String title;
    public String body;
    public String type;
    public String lang;
    public String how_it_work_first;
    public String how_it_work_first_sub;
    public String how_it_work_second;
    public String how_it_work_second_sub;
    public String how_it_work_third;
    public String how_it_work_third_sub;
    public String row_id;
}
