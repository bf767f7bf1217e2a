package com.torvelio.base.luban;

import java.util.Map;

/**
 * Callbacks for one compression run; onSuccess gets a String-to-String result map, onError the
 * failure.
 */
public interface OnCompressListener {
    /**
     * Fired when the compression is started, override to handle in your own code
     */
    void onStart();

    /**
     * Fired when a compression returns successfully, override to handle in your own code
     */
    void onSuccess(Map<String, String> compressResult);

    /**
     * Fired when a compression fails to complete, override to handle in your own code
     */
    void onError(Throwable e);
}
