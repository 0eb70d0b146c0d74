package com.sensetime.sensear;

/**
 * Default status policy: the client is always reported as active.
 */
public class ClientStatusPolicy implements StatusChecker{

    protected SenseArClient client;

    public ClientStatusPolicy(SenseArClient client) {
        this.client = client;
    }

    @Override
    public boolean isActive() {
        // Subclasses narrow this to the client's active flag.
        return true;
    }
}
