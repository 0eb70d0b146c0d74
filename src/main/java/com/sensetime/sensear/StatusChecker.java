package com.sensetime.sensear;

/**
 * Reports whether a client is currently active.
 */
interface StatusChecker {
     /**
      * True when the client currently counts as active.
      */
     boolean isActive();
}
