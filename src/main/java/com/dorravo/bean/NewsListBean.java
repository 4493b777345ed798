/*
 * Holder for news list entries; only the nested DataEntity carries fields (news type, content id
 * and title), and it is Serializable so it can travel as an Intent or Bundle extra.
 */
package com.dorravo.bean;

import java.io.Serializable;

public class NewsListBean {

    public static class BodyEntity {

        public static class DataEntity implements Serializable {
            private int newType;
            private int contentId;
            private String title;

            public int getNewType() {
                return newType;
            }

            public int getContentId() {
                return contentId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
