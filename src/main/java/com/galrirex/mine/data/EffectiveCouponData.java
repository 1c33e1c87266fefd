/*
 * Reply carrying a plain list of the coupon item type defined in MyCouponData.
 */
package com.galrirex.mine.data;

import com.galrirex.common.net.BaseResponse;
import java.util.List;

public class EffectiveCouponData extends BaseResponse<List<MyCouponData.ResultDataBean.ListBean>> {
}
