/*
 * Shape of one page of live comments inside a BaseResponse: a hasNextPage flag plus items with
 * user name, comment time, content and avatar, all read-only through getters.
 */
package com.galrirex.live.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class LiveCommentListData extends BaseResponse<LiveCommentListData.ResultDataBean> {

    public static class ResultDataBean {
        private boolean hasNextPage;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String userName;
            /**
             * commentTime is kept as the String the response carried, not parsed into a time
             * value, so any formatting is whatever the response sent.
             */
            private String commentTime;
            private String content;
            private String userAvatar;

            public String getUserName() {
                return userName;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public String getContent() {
                return content;
            }

            public String getUserAvatar() {
                return userAvatar;
            }
        }
    }
}
