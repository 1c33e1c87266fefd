/*
 * Empty subclass of the JPush JCommonService; it adds nothing and inherits all behavior.
 */
package com.galrirex.common.service;

import cn.jpush.android.service.JCommonService;

public class CostomJCommonService extends JCommonService {
}
