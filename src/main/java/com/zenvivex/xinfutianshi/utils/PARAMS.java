/*
 * Builds the request maps for the account calls by nesting: findPw adds vcode to login's map, and
 * regist adds invitation_code to findPw's map.
 */
package com.zenvivex.xinfutianshi.utils;

import java.util.HashMap;

/**
 * Request bodies of the account API.
 */
public class PARAMS {

    public static HashMap<String, Object> login(String mobile, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        return map;
    }

    public static HashMap<String, Object> regist(String mobile, String vcode, String password, String invitationCode) {
        // The resulting keys are mobile, password, vcode and invitation_code; login creates a new
        // map on each call, so the key added here stays out of other requests.
        HashMap<String, Object> map = findPw(mobile, vcode, password);
        map.put("invitation_code", invitationCode);
        return map;
    }

    public static HashMap<String, Object> findPw(String mobile, String vcode, String password) {
        HashMap<String, Object> map = login(mobile, password);
        map.put("vcode", vcode);
        return map;
    }

    /**
     * No mobile is sent here, and nothing checks that the confirmation matches the new password.
     */
    public static HashMap<String, Object> resetPw(String oldPassword, String newPassword, String newPasswordConfirm) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("old_password", oldPassword);
        map.put("new_password", newPassword);
        map.put("new_password_confirm", newPasswordConfirm);
        return map;
    }
}
