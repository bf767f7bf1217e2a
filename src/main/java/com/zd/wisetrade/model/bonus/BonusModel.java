/*
 * Empty model type that only marks itself as a BaseModel and declares no requests.
 */
package com.zd.wisetrade.model.bonus;

import com.torvelio.base.mvp.BaseModel;

public class BonusModel implements BaseModel {
}
