/*
 * Holds helpers that login screens inherit. setAnimation plays one background animation when a
 * text field gains focus and another when it loses focus. setContent copies every field of a login
 * response into static Constants fields. Later screens read these fields, for example the token
 * and user_id sent by their requests. MyCount counts down on a verification code view and restores
 * its label at the end.
 */
package com.selvirix.yangtuoke.my.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.my.response.LoginResponse;

/**
 * 登录父类
 */

public abstract class BaseLoginActivity extends BaseActivity {

    /**
     * 文本聚焦，背景动画
     */
    protected void setAnimation(EditText mEditText, final ImageView mIvLoginBg) {
        // Replaces any focus listener already set on the field.
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus plays the forward animation and losing it plays the reverse
                    // one; both resources must inflate to an AnimationDrawable or the cast below
                    // throws.
                    mIvLoginBg.setImageResource(R.drawable.animation_login_top);
                    // getDrawable is read after setImageResource so the new animation is the one
                    // started; an AnimationDrawable does not run until start is called.
                    AnimationDrawable animationDrawable = (AnimationDrawable) mIvLoginBg.getDrawable();
                    animationDrawable.start();
                } else {
                    mIvLoginBg.setImageResource(R.drawable.animation_login_top_back);
                    AnimationDrawable animationDrawable = (AnimationDrawable) mIvLoginBg.getDrawable();
                    animationDrawable.start();
                }
            }
        });

    }

    /**
     * 分发对象
     */
    protected void setContent(LoginResponse loginResponse) {
        // Precondition: a response with non-null content. A null content throws a
        // NullPointerException on the first field.
        LoginResponse.ContentBean contentBean = loginResponse.getContent();
        // Overwrites the global session state one field at a time, so the values from an earlier
        // login are replaced, not merged.
        Constants.user_id = contentBean.getUser_id();
        Constants.email = contentBean.getEmail();
        Constants.password = contentBean.getPassword();
        Constants.paypwd = contentBean.getPaypwd();
        Constants.sex = contentBean.getSex();
        Constants.birthday = contentBean.getBirthday();
        Constants.user_money = contentBean.getUser_money();
        Constants.frozen_money = contentBean.getFrozen_money();
        Constants.distribut_money = contentBean.getDistribut_money();
        Constants.underling_number = contentBean.getUnderling_number();
        Constants.pay_points = contentBean.getPay_points();
        Constants.address_id = contentBean.getAddress_id();
        Constants.reg_time = contentBean.getReg_time();
        Constants.last_login = contentBean.getLast_login();
        Constants.last_ip = contentBean.getLast_ip();
        Constants.qq = contentBean.getQq();
        Constants.mobile = contentBean.getMobile();
        Constants.mobile_validated = contentBean.getMobile_validated();
        Constants.oauth = contentBean.getOauth();
        Constants.openid = contentBean.getOpenid();
        Constants.unionid = contentBean.getUnionid();
        Constants.head_pic = contentBean.getHead_pic();
        Constants.province = contentBean.getProvince();
        Constants.city = contentBean.getCity();
        Constants.district = contentBean.getDistrict();
        Constants.email_validated = contentBean.getEmail_validated();
        Constants.nickname = contentBean.getNickname();
        Constants.level = contentBean.getLevel();
        Constants.discount = contentBean.getDiscount();
        Constants.total_amount = contentBean.getTotal_amount();
        Constants.is_lock = contentBean.getIs_lock();
        Constants.is_distribut = contentBean.getIs_distribut();
        Constants.first_leader = contentBean.getFirst_leader();
        Constants.second_leader = contentBean.getSecond_leader();
        Constants.third_leader = contentBean.getThird_leader();
        // The token stored here is the value that later requests send under "token".
        Constants.token = contentBean.getToken();
        Constants.message_mask = contentBean.getMessage_mask();
        Constants.push_id = contentBean.getPush_id();
        Constants.distribut_level = contentBean.getDistribut_level();
        Constants.is_sale = contentBean.getIs_sale();
        Constants.level_name = contentBean.getLevel_name();
        Constants.resident = contentBean.getResident();
        Constants.signature = contentBean.getSignature();
        Constants.growth = contentBean.getGrowth();
        Constants.is_real = contentBean.getIs_real();
        Constants.is_deposit = contentBean.getIs_deposit();
        Constants.deposit = contentBean.getDeposit();
        Constants.reward_num = contentBean.getReward_num();
        Constants.credit_point = contentBean.getCredit_point();
        Constants.type = contentBean.getType();
        Constants.identity = contentBean.getIdentity();
        Constants.is_black = contentBean.getIs_black();
        // The response's cart count is stored under the name cart_num.
        Constants.cart_num = contentBean.getCart_count();

    }

    /**
     * 计时器
     */
    public class MyCount extends CountDownTimer {
        /**
         * Updated on every tick and re-enabled in onFinish; nothing in this class disables it.
         */
        private TextView mTvCheckCode;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         * @param mTvCheckCode      The view showing the remaining seconds.
         */

        public MyCount(long millisInFuture, long countDownInterval, TextView mTvCheckCode) {
            // As an inner class it holds the enclosing activity, which lets it call getString and
            // keeps the activity referenced while the timer runs.
            super(millisInFuture, countDownInterval);
            this.mTvCheckCode = mTvCheckCode;
        }

        @Override
        public void onFinish() {
            // At the end the view becomes clickable again and shows the get-code label from
            // resources.
            mTvCheckCode.setEnabled(true);
            mTvCheckCode.setText(getString(R.string.get_check_code));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 59,500 ms left shows "59s".
            mTvCheckCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

}
