package com.selvirix.yangtuoke.topic.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

import java.util.List;

/**
 * Reply of /theme/get_reward_info: the red packet of a note, who has grabbed from it, and what the
 * user got.
 */
public class RedPacketResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    /**
     * used_count is how many parts have been grabbed; my_red_packet is null when the user got
     * none.
     */
    public static class ContentBean {
        private RewardInfoBean reward_info;
        private int used_count;
        private List<RedPacketListBean> red_packet_list;
        private MyRedPacketBean my_red_packet;

        public RewardInfoBean getReward_info() {
            return reward_info;
        }

        public int getUsed_count() {
            return used_count;
        }

        public List<RedPacketListBean> getRed_packet_list() {
            return red_packet_list;
        }

        public MyRedPacketBean getMy_red_packet() {
            return my_red_packet;
        }

        /**
         * The whole packet: its total money and the number of parts.
         */
        public static class RewardInfoBean {
            private String reward_money;
            private int num;

            public String getReward_money() {
                return reward_money;
            }

            public int getNum() {
                return num;
            }
        }

        /**
         * One grab by another user. status 0 shows the grab mark instead of the money.
         */
        public static class RedPacketListBean {
            private String head_pic;
            private String nickname;
            private long addtime;
            private String money;
            private int status;

            public String getHead_pic() {
                return head_pic;
            }

            public String getNickname() {
                return nickname;
            }

            public long getAddtime() {
                return addtime;
            }

            public String getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }
        }

        /**
         * The user's own grab.
         */
        public static class MyRedPacketBean {
            private String head_pic;
            private String nickname;
            private String addtime;
            private String money;
            private int status;

            public String getHead_pic() {
                return head_pic;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
