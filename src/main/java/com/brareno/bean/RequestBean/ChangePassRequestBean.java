/*
 * Carries the old, new and confirm passwords with the user id; nothing here checks that new and
 * confirm match.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class ChangePassRequestBean extends JsonRequestBody {
    public String option;
    public String old_password;
    public String new_password;
    public String confirm_password;
    public String user_id;
    public String signup;
    public String is_add_money;
}
