package com.galrirex.mine.data;

import com.galrirex.common.net.BaseResponse;

/**
 * resultData: total study duration in ms.
 */
public class StudyDurationData extends BaseResponse<Long> {
}
