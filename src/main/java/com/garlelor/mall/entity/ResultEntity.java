/*
 * Holds an order outcome: back and real amounts as text, an is_pay int, an order id, a pay way,
 * optional groupon details and share text. The outer class and all three nested types implement
 * Serializable, so the whole tree can travel as one serialized object. Any field type added to any
 * of them must also be Serializable, or serialization fails at runtime.
 */
package com.garlelor.mall.entity;

import java.io.Serializable;
import java.util.List;

public class ResultEntity implements Serializable {
    private String back_money;
    private GrouponInfoBean groupon_info;
    /**
     * is_pay is an int, not a boolean, so checks against it must compare numbers; it reads 0 when
     * unset.
     */
    private int is_pay;
    private int order_id;
    private String pay_way;
    private String real_money;
    private ShareInfoBean share_info;

    public String getBack_money() {
        return back_money;
    }

    public GrouponInfoBean getGroupon_info() {
        return groupon_info;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getPay_way() {
        return pay_way;
    }

    public String getReal_money() {
        return real_money;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public static class GrouponInfoBean implements Serializable {
        /**
         * left_count is an int that reads 0 when unset, and participate_user may be null rather
         * than empty.
         */
        private int left_count;
        private List<ParticipateUserBean> participate_user;

        public int getLeft_count() {
            return left_count;
        }

        public List<ParticipateUserBean> getParticipate_user() {
            return participate_user;
        }

        public static class ParticipateUserBean implements Serializable {
            private String avatar;
            private int is_master;
            private int user_id;
            private String username;
            private String create_time;

            /**
             * The no-argument constructor leaves every field null or 0; keep it alongside the
             * five-argument one, because declaring any constructor removes Java's implicit
             * default.
             */
            public ParticipateUserBean() {
            }

            /**
             * The arguments come in the order user_id, username, avatar, is_master, create_time,
             * which differs from the field declaration order above, so check positions when
             * calling it.
             */
            public ParticipateUserBean(int user_id, String username, String avatar, int is_master, String create_time) {
                this.user_id = user_id;
                this.username = username;
                this.avatar = avatar;
                this.is_master = is_master;
                this.create_time = create_time;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getIs_master() {
                return is_master;
            }
        }
    }

    /**
     * Share text, picture and link, all strings that may be null.
     */
    public static class ShareInfoBean implements Serializable {
        private String share_desc;
        private String share_pic;
        private String share_title;
        private String share_url;

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_pic() {
            return share_pic;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
