/*
 * Reports an audience client as active by reading its active flag; any other client type yields
 * false.
 */
package com.sensetime.sensear;

class AudienceStatusPolicy extends ClientStatusPolicy {

    public AudienceStatusPolicy(SenseArClient client) {
        super(client);
    }

    @Override
    public boolean isActive() {
        if (client instanceof SenseArAudienceClient)
            return ((SenseArAudienceClient) client).active;
        return false;
    }
}
