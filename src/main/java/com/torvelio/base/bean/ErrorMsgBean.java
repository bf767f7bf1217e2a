/*
 * Turns an error response carrying up to nine named error fields into a single message string.
 * getErrorMessage walks the fields in their declared order, keeps the last one that
 * StringUtil.isNotEmpty accepts, and then replaces a few known codes with Chinese user-facing
 * text. Any other value is returned as it is.
 */
package com.torvelio.base.bean;

import com.torvelio.base.utils.StringUtil;

public class ErrorMsgBean {

    private String ERROR_Param_Format;
    private String ERROR_Param_Empty;
    private String ERROR_Password_Not_Consistent;
    private String ERROR_UserId_Exists;
    private String ERROR_Mobile_Exists;
    private String ERROR_hx_reg_failed;
    private String ERROR_Data_Not_Exists;
    private String ERROR_Data_Error;
    private String ERROR_SIGN;

    public String getErrorMessage(){
        // Starts empty, so a bean with no usable error field returns "" rather than null.
        String errorMsg="";
        // Each later check overwrites the earlier ones. For example, if both ERROR_Param_Format
        // and ERROR_SIGN are set, ERROR_SIGN wins.
        if (StringUtil.isNotEmpty(ERROR_Param_Format))
        errorMsg = ERROR_Param_Format;
        if (StringUtil.isNotEmpty(ERROR_Param_Empty))
        errorMsg = ERROR_Param_Empty;
        if (StringUtil.isNotEmpty(ERROR_Password_Not_Consistent))
        errorMsg = ERROR_Password_Not_Consistent;
        if (StringUtil.isNotEmpty(ERROR_UserId_Exists))
        errorMsg = ERROR_UserId_Exists;
        if (StringUtil.isNotEmpty(ERROR_Mobile_Exists))
        errorMsg = ERROR_Mobile_Exists;
        if (StringUtil.isNotEmpty(ERROR_hx_reg_failed))
        errorMsg = ERROR_hx_reg_failed;
        if (StringUtil.isNotEmpty(ERROR_Data_Not_Exists))
        errorMsg = ERROR_Data_Not_Exists;
        if (StringUtil.isNotEmpty(ERROR_Data_Error))
        errorMsg = ERROR_Data_Error;
        if (StringUtil.isNotEmpty(ERROR_SIGN))
        errorMsg = ERROR_SIGN;


        // The comparisons are exact and case-sensitive. For example, "mobile_empty" becomes
        // 手机号不能为空, but "Mobile_Empty" passes through unchanged.
        if ("mobile_empty".equals(errorMsg)){
            errorMsg = "手机号不能为空";
        }else if ("password_empty".equals(errorMsg)){
            errorMsg = "密码不能为空";
        }else if ("mobile_error".equals(errorMsg)){
            errorMsg = "手机号错误";
        }else if ("password_error".equals(errorMsg)){
            errorMsg = "密码错误";
        }else if ("account_error".equals(errorMsg)){
            errorMsg = "账号被封";
        }else if ("aaa".equals(errorMsg)){
            errorMsg = "bbb";
        }

        return errorMsg;
    }
}
