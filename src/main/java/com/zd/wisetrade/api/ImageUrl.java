/*
 * Declares an interface with no members, so it serves only as a type name.
 */
package com.zd.wisetrade.api;

public interface ImageUrl {
}
