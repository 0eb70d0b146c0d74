/*
 * Reports a broadcaster client as active by reading its active flag; any other client type yields
 * false.
 */
package com.sensetime.sensear;

class BroadcasterStatusPolicy extends ClientStatusPolicy {

    public BroadcasterStatusPolicy(SenseArClient client) {
        super(client);
    }

    @Override
    public boolean isActive() {
        if (client instanceof SenseArBroadcasterClient)
            return ((SenseArBroadcasterClient) client).active;
        return false;
    }
}
