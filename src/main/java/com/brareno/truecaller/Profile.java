package com.brareno.truecaller;

/**
 * The caller-id profile a login request may carry (LoginRequestBean.profile), written from its one
 * caller: nothing in the app reads a member of it or fills it, so it has none; a login without it
 * sends no "profile" key.
 */
public class Profile {
}
