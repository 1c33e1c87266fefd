/*
 * Version reply whose result stays an untyped Object, so callers must cast it.
 */
package com.galrirex.main.data;

import com.galrirex.common.net.BaseResponse;

public class VersionInfoData extends BaseResponse<Object> {
}
