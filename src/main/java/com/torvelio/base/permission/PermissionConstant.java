/*
 * Holds Android permission names as string constants, grouped under the permission group each
 * belongs to, so callers such as addPermission in PermissionPresenter can pass them without
 * retyping literals.
 */
package com.torvelio.base.permission;

/**
 * Interface fields are implicitly public static final, so each value is a compile-time constant
 * that any class can reference directly.
 */
public interface PermissionConstant {

    /**
     * Values with the permission-group prefix name a group rather than a grantable permission,
     * while checkSelfPermission and requestPermissions take the single-permission names listed
     * under each group.
     */
    String CALENDAR = "android.permission-group.CALENDAR";
    String READ_CALENDAR = "android.permission.READ_CALENDAR";
    String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";

    String CAMERA = "android.permission.CAMERA";
    String GROUP_CAMERA = "android.permission-group.CAMERA";
    String MICROPHONE= "android.permission-group.MICROPHONE";
    String RECORD_AUDIO="android.permission.RECORD_AUDIO";

    String CONTACTS = "android.permission-group.CONTACTS";
    String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    String READ_CONTACTS = "android.permission.READ_CONTACTS";
    String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";

    String LOCATION = "android.permission-group.LOCATION";
    String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    String PHONE = "android.permission-group.PHONE";
    String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    String CALL_PHONE = "android.permission.CALL_PHONE";
    String READ_CALL_LOG = "android.permission.READ_CALL_LOG";
    String WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";
    /**
     * Unlike its neighbours this name carries the com.android.voicemail prefix, so it has to be
     * used exactly as written rather than built from the android.permission prefix.
     */
    String ADD_VOICEMAIL ="com.android.voicemail.permission.ADD_VOICEMAIL";
    String USE_SIP="android.permission.USE_SIP";
    String PROCESS_OUTGOING_CALLS="android.permission.PROCESS_OUTGOING_CALLS";

    String SENSORS = "android.permission-group.SENSORS";
    String BODY_SENSORS = "android.permission.BODY_SENSORS";

    String SMS = "android.permission-group.SMS";
    String SEND_SMS = "android.permission.SEND_SMS";
    String RECEIVE_SMS = "android.permission.RECEIVE_SMS";
    String READ_SMS = "android.permission.READ_SMS";
    String RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";
    String RECEIVE_MMS = "android.permission.RECEIVE_MMS";

    String STORAGE = "android.permission-group.STORAGE";
    String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";



}
