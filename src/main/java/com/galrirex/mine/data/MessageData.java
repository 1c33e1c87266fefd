/*
 * Read-only holder for a paged list of messages: the base response wraps a ResultDataBean with a
 * next-page flag and the rows as ListBean items. The class never assigns the fields, so their
 * values come only from deserializing the response.
 */
package com.galrirex.mine.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class MessageData extends BaseResponse<MessageData.ResultDataBean> {

    public static class ResultDataBean {
        /**
         * Paired with list: the rows are the current page, and this flag says whether another page
         * exists.
         */
        private boolean hasNextPage;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String messageTitle;
            private String createTime;
            /**
             * Kept as the raw int sent by the server; nothing in this class interprets its values.
             */
            private int messageCotentType;
            private String messageCotent;

            public String getMessageTitle() {
                return messageTitle;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getMessageCotentType() {
                return messageCotentType;
            }

            public String getMessageCotent() {
                return messageCotent;
            }
        }
    }
}
