/*
 * Empty BaseModel implementation with no methods or fields of its own.
 */
package com.zd.wisetrade.model.invites;

import com.torvelio.base.mvp.BaseModel;

public class InvitesBonusModel implements BaseModel {
}
