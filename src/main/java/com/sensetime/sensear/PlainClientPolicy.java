/*
 * Uses the inherited policy unchanged, so the client is always reported active.
 */
package com.sensetime.sensear;

class PlainClientPolicy extends ClientStatusPolicy {

    public PlainClientPolicy(SenseArClient client) {
        super(client);
    }

}
