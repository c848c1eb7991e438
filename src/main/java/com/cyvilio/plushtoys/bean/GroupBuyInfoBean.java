/*
 * Holds one free-goods group: the goods shown, member counts, a countdown, the member list, and a
 * StateMapBean with the current user's role and draw outcome. All fields are read-only here. The
 * StateMapBean codes differ by field. isLottery and CanOpenGroup use 1 and 2 for yes and no, while
 * WonLottery only names 1, so each field must be compared against its own values.
 */
package com.cyvilio.plushtoys.bean;

import java.util.List;

/**
 * A free-goods group: the goods, the members and the state of the current user.
 */
public class GroupBuyInfoBean {
    private int Id;
    private int ProId;
    /** 0 = no order. */
    private int OrderId;
    private String ProImage;
    private String ProName;
    private String Keyword;
    private double FakePrice;
    /**
     * The four member counts arrive as separate fields. Nothing here keeps them consistent; for
     * example, GroupMemberDiffNum is not computed from the others.
     */
    private int SuccessGroupPersonNum;
    private int GroupMemberNum;
    private int GroupingMemberNum;
    private int GroupMemberDiffNum;
    /** Seconds left. */
    private long Countdown;
    private String CountdownStartTimeStr;
    /**
     * Nothing links this list to the count fields, so its size need not equal GroupingMemberNum.
     * It is null until filled.
     */
    private List<GroupBuyMemberBean> GroupMembers;
    private StateMapBean StateMap;

    public int getId() {
        return Id;
    }

    public int getProId() {
        return ProId;
    }

    public int getOrderId() {
        return OrderId;
    }

    public String getProImage() {
        return ProImage;
    }

    public String getProName() {
        return ProName;
    }

    public String getKeyword() {
        return Keyword;
    }

    public double getFakePrice() {
        return FakePrice;
    }

    public int getSuccessGroupPersonNum() {
        return SuccessGroupPersonNum;
    }

    public int getGroupMemberNum() {
        return GroupMemberNum;
    }

    public int getGroupingMemberNum() {
        return GroupingMemberNum;
    }

    public int getGroupMemberDiffNum() {
        return GroupMemberDiffNum;
    }

    public long getCountdown() {
        return Countdown;
    }

    public String getCountdownStartTimeStr() {
        return CountdownStartTimeStr;
    }

    public List<GroupBuyMemberBean> getGroupMembers() {
        return GroupMembers;
    }

    public StateMapBean getStateMap() {
        return StateMap;
    }

    /**
     * State of the group for the current user.
     */
    public static class StateMapBean {
        /** 1 drawn, 2 not drawn. */
        private int isLottery;
        /** 1 = won. */
        private int WonLottery;
        /** 1 waiting for the draw, 2 in progress, 3 complete, 4 dissolved. */
        private int GroupState;
        /** 1 yes, 2 no. */
        private int CanOpenGroup;
        /** 1 leader, 2 member. */
        private int isLeader;
        /** 3 not won, 4 closed. */
        private int LotteryState;

        public int getIsLottery() {
            return isLottery;
        }

        public int getWonLottery() {
            return WonLottery;
        }

        /**
         * GroupState and LotteryState use separate code sets. A 3 means complete for GroupState
         * but not won for LotteryState.
         */
        public int getGroupState() {
            return GroupState;
        }

        public int getCanOpenGroup() {
            return CanOpenGroup;
        }

        /**
         * isLeader uses 1 and 2 rather than 1 and 0. A test for a member must therefore compare
         * with 2 or use != 1.
         */
        public int getIsLeader() {
            return isLeader;
        }

        public int getLotteryState() {
            return LotteryState;
        }
    }
}
