/* Stand-in for OkGo's CacheMode: the one mode this app uses. */
package com.lzy.okgo.cache;

/**
 * OkGo defines several more modes; only NO_CACHE here.
 */
public enum CacheMode {
    NO_CACHE
}
