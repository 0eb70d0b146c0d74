/*
 * Callbacks reporting a task's start, integer progress, success and failure.
 */
package com.selvirix.yangtuoke.my.service;

public interface UpdateProgressListener {
    void start();

    void update(int progress);

    void success();

    void error();
}
