/*
 * Read-only token holder with no setter; the token is null unless filled from outside the class.
 */
package com.zenvivex.xinfutianshi.bean;

public class UserBean {
    private String token;

    public String getToken() {
        return token;
    }
}
