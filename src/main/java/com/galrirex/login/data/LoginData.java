/*
 * Login reply whose result data parses into a UserData.
 */
package com.galrirex.login.data;

import com.galrirex.common.net.BaseResponse;

public class LoginData extends BaseResponse<UserData> {
}
