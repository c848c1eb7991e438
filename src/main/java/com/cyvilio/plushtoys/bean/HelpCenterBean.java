/*
 * Groups the article types of the help centre and training camp: a channel with its article list,
 * the channel itself, and one article. All three implement Serializable, so they can be written
 * through Java serialization. Each fixes serialVersionUID at 1, so the stream id does not change
 * when their fields change.
 */
package com.cyvilio.plushtoys.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Help centre and training camp articles; only its nested types are used.
 */
public class HelpCenterBean {
    /**
     * A channel with its articles.
     */
    public static class ProblemGroupListBean implements Serializable {
        /**
         * Keep this value for compatible field changes. Changing it makes previously serialized
         * forms fail to read back.
         */
        private static final long serialVersionUID = 1L;

        private NewsChannelInfoBean NewsChannelInfo;
        /**
         * The list is serialized with the group, so its elements must stay Serializable, as
         * NewsListBean is, and so must the list implementation used.
         */
        private List<NewsListBean> NewsList;

        public NewsChannelInfoBean getNewsChannelInfo() {
            return NewsChannelInfo;
        }

        public List<NewsListBean> getNewsList() {
            return NewsList;
        }
    }

    /**
     * A channel.
     */
    public static class NewsChannelInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }

    /**
     * An article.
     */
    public static class NewsListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * NewsId identifies the article. The channel's id is held separately in
         * NewsChannelInfoBean.
         */
        private int NewsId;
        private String Title;
        private String SubTitle;
        private String RecommendImage;
        /** View count. */
        private int Hits;
        /** 1 = hot. */
        private int isHot;

        public int getNewsId() {
            return NewsId;
        }

        public String getTitle() {
            return Title;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public String getRecommendImage() {
            return RecommendImage;
        }

        public int getHits() {
            return Hits;
        }

        public int getIsHot() {
            return isHot;
        }
    }
}
