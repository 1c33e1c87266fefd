/*
 * Holder for recharge options, delivered as a plain list with no paging flag. Each option has an
 * id, a gold amount and a cny price, all read-only, plus a select flag that the app sets itself.
 */
package com.galrirex.mine.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class RechargeKindData extends BaseResponse<List<RechargeKindData.ResultDataBean>> {

    public static class ResultDataBean {
        private int rechargeKindId;
        private int gold;
        private int cny;
        /**
         * The only mutable field, with a setter, so a screen can mark one option as chosen; it
         * starts false unless the response sets it.
         */
        private boolean select;

        public int getRechargeKindId() {
            return rechargeKindId;
        }

        public int getGold() {
            return gold;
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
