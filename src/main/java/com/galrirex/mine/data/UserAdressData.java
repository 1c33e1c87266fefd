/*
 * Read-only holder for the user's saved addresses, delivered as a plain list with no paging flag.
 * Each entry's consignee, mobile, provice, city, area and address line up with the six fields that
 * EditAddressActivity edits and sends back.
 */
package com.galrirex.mine.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class UserAdressData extends BaseResponse<List<UserAdressData.ResultDataBean>> {

    public static class ResultDataBean {
        /**
         * The id that EditAddressActivity receives as its "userAddressId" extra when an existing
         * address is edited.
         */
        private int userAddressId;
        private String consignee;
        private String mobile;
        /**
         * Spelled provice, matching the getter and the request setter EditAddressActivity uses.
         */
        private String provice;
        private String city;
        private String area;
        private String address;

        public int getUserAddressId() {
            return userAddressId;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvice() {
            return provice;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}
