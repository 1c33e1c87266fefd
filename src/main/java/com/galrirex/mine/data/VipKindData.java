/*
 * Holder for VIP plan options, delivered as a plain list. Each plan has a read-only id, duration
 * and cny price, plus a select flag that the client sets to mark its choice.
 */
package com.galrirex.mine.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class VipKindData extends BaseResponse<List<VipKindData.ResultDataBean>> {

    public static class ResultDataBean {
        private int vipKindId;
        private int duration;
        private int cny;
        /**
         * The only field with a setter, so a list can change it as the user picks a plan; it is
         * false until set.
         */
        private boolean select;

        public int getVipKindId() {
            return vipKindId;
        }

        public int getDuration() {
            return duration;
        }

        public int getCny() {
            return cny;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
