package com.sensetime.sensear;

import java.util.ArrayList;

/**
 * A user of the SDK: a broadcaster or an audience member. The service accepts a client only for
 * a type that the client supports and that authorization allowed.
 */
public class SenseArClient {

    public enum Type {
        Broadcaster, Audience;

        /**
         * Whether clients of this type report their use; set from the authorization reply.
         */
        private boolean isReport;

        public boolean getIsReport() {
            return isReport;
        }

        /**
         * Types named by a client type field of the authorization reply: one name, several names
         * separated by commas, or "all". Each type found takes the given report flag.
         *
         * @return the types named, or null when none is
         */
        static ArrayList<Type> getClientType(String clientType, boolean flag) {
            if (clientType == null) {
                return null;
            }
            ArrayList<Type> types = new ArrayList<>();
            for (String name : clientType.split(",")) {
                name = name.trim();
                for (Type type : values()) {
                    if (name.equalsIgnoreCase("all") || name.equalsIgnoreCase(type.name())) {
                        if (!types.contains(type)) {
                            type.isReport = flag;
                            types.add(type);
                        }
                    }
                }
            }
            return types.isEmpty() ? null : types;
        }
    }

    /**
     * Copied from the type when the service accepts this client.
     */
    boolean isReport;

    StatusChecker statusChecker = new PlainClientPolicy(this);

    /**
     * A plain client supports no type; broadcaster and audience clients support their own.
     */
    public boolean isTypeSupported(Type type) {
        return false;
    }

    /**
     * Whether the client is active now, as its status policy says.
     */
    boolean checkStatus() {
        return statusChecker.isActive();
    }
}
