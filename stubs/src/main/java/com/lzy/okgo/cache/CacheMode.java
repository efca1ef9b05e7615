/*
 * Stand-in for OkGo's cache modes (com.lzy.okgo.cache.CacheMode); the app uses no cache.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
