/*
 * Lists HTTP verbs; both request tasks here send only GET and POST.
 */
package com.renvaren.http;

public enum Method {
    GET,
    POST,
    PUT,
    TRACE,
    Options,
    Delete,
}
