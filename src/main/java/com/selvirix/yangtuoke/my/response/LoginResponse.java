package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

/**
 * Reply of /user/login and /user/reg; NetworkService also saves a successful reply to LOGIN.txt,
 * which WelcomeActivity parses again on the next start.
 */
public class LoginResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    /**
     * The signed-in user as the login and register replies carry it. Each getter's type matches
     * the Constants field that BaseLoginActivity.setContent copies it into; pwd is the password
     * that WelcomeActivity reads back from the saved reply to sign in again.
     */
    public static class ContentBean {
        private int user_id;
        private String email;
        private String password;
        private Object paypwd;
        private int sex;
        private int birthday;
        private String user_money;
        private String frozen_money;
        private String distribut_money;
        private int underling_number;
        private int pay_points;
        private int address_id;
        private int reg_time;
        private int last_login;
        private String last_ip;
        private String qq;
        private String mobile;
        private int mobile_validated;
        private String oauth;
        private Object openid;
        private Object unionid;
        private String head_pic;
        private int province;
        private int city;
        private int district;
        private int email_validated;
        private String nickname;
        private int level;
        private String discount;
        private String total_amount;
        private int is_lock;
        private int is_distribut;
        private int first_leader;
        private int second_leader;
        private int third_leader;
        private String token;
        private int message_mask;
        private String push_id;
        private int distribut_level;
        private int is_sale;
        private String level_name;
        private String resident;
        private String signature;
        private int growth;
        private int is_real;
        private double is_deposit;
        private double deposit;
        private int reward_num;
        private int credit_point;
        private int type;
        private int identity;
        private int is_black;
        private int cart_count;
        private String pwd;

        public int getUser_id() {
            return user_id;
        }

        public String getEmail() {
            return email;
        }

        public String getPassword() {
            return password;
        }

        public Object getPaypwd() {
            return paypwd;
        }

        public int getSex() {
            return sex;
        }

        public int getBirthday() {
            return birthday;
        }

        public String getUser_money() {
            return user_money;
        }

        public String getFrozen_money() {
            return frozen_money;
        }

        public String getDistribut_money() {
            return distribut_money;
        }

        public int getUnderling_number() {
            return underling_number;
        }

        public int getPay_points() {
            return pay_points;
        }

        public int getAddress_id() {
            return address_id;
        }

        public int getReg_time() {
            return reg_time;
        }

        public int getLast_login() {
            return last_login;
        }

        public String getLast_ip() {
            return last_ip;
        }

        public String getQq() {
            return qq;
        }

        public String getMobile() {
            return mobile;
        }

        public int getMobile_validated() {
            return mobile_validated;
        }

        public String getOauth() {
            return oauth;
        }

        public Object getOpenid() {
            return openid;
        }

        public Object getUnionid() {
            return unionid;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public int getProvince() {
            return province;
        }

        public int getCity() {
            return city;
        }

        public int getDistrict() {
            return district;
        }

        public int getEmail_validated() {
            return email_validated;
        }

        public String getNickname() {
            return nickname;
        }

        public int getLevel() {
            return level;
        }

        public String getDiscount() {
            return discount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public int getIs_distribut() {
            return is_distribut;
        }

        public int getFirst_leader() {
            return first_leader;
        }

        public int getSecond_leader() {
            return second_leader;
        }

        public int getThird_leader() {
            return third_leader;
        }

        public String getToken() {
            return token;
        }

        public int getMessage_mask() {
            return message_mask;
        }

        public String getPush_id() {
            return push_id;
        }

        public int getDistribut_level() {
            return distribut_level;
        }

        public int getIs_sale() {
            return is_sale;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getResident() {
            return resident;
        }

        public String getSignature() {
            return signature;
        }

        public int getGrowth() {
            return growth;
        }

        public int getIs_real() {
            return is_real;
        }

        public double getIs_deposit() {
            return is_deposit;
        }

        public double getDeposit() {
            return deposit;
        }

        public int getReward_num() {
            return reward_num;
        }

        public int getCredit_point() {
            return credit_point;
        }

        public int getType() {
            return type;
        }

        public int getIdentity() {
            return identity;
        }

        public int getIs_black() {
            return is_black;
        }

        public int getCart_count() {
            return cart_count;
        }

        public String getPwd() {
            return pwd;
        }
    }
}
