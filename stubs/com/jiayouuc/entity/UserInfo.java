/* Stand-in for the com.jiayouuc channel SDK, which no registry serves. */
package com.jiayouuc.entity;

/** An account the stand-in's User signed in. */
public class UserInfo {
    private final String uid;
    private final String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUID() { return uid; }
    public String getToken() { return token; }
}
