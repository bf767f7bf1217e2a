/*
 * Checked exception whose message RxObserverHelper shows as interface error text.
 */
package com.torvelio.base.rx;

public class ApiErrorException extends Exception {

    public ApiErrorException(String message) {
        super(message);
    }
}
