/*
 * Wraps the sign-in answer, whose userinfo object holds the account's id, names, mobile, avatar
 * and token. Gson maps the JSON keys onto these field names.
 */
package com.qualanex.chetuotuo.driver.bean;

/**
 * The sign-in answer.
 */
public class LoginBean {
    /**
     * Null when the answer carries no userinfo object, because Gson leaves absent keys unset.
     */
    private UserinfoBean userinfo;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public static class UserinfoBean {
        private int id;
        private String username;
        private String nickname;
        private String mobile;
        private String avatar;
        private String token;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getToken() {
            return token;
        }
    }
}
