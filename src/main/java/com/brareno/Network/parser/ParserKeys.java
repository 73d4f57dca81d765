/*
 * Names used as string keys through the default enum toString(). For example, Authorization
 * supplies the header name for the token request.
 */
package com.brareno.Network.parser;

public enum ParserKeys {

  Authorization, version, accessToken, pending, password, allocated, id, option, orderid,
  pickup_address_id, name, address, city, state, zip, phone, image, status, delivery_address_id,
  vehicleid, insinfo, ins_type, odometer, notes, total_point, dent_count, inspected_id, userid,
  loginId, user_id, pan_name, pan_number, dob, pan, account_number, ifsc_code, bank_name,
  bank_branch, aadhaar_name, aadhaar_number, image1, address1, address2, zipcode,
  platform, osVersion, versionCode, versionName, locales, account_holder_name, isEditing


}
