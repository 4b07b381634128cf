/*
 * The event types are plain nested classes, and subscribers of the bus pick out the ones they want
 * by type.
 */
package com.privivo.rayclient.mservice;

/**
 * Events sent on the BaseApplication bus.
 */
public final class SportEvent {

    /**
     * The sport API base changed (BaseSportHolder.nextServer); listeners reload it.
     */
    public static class BaseSportChanged {
    }

    /**
     * Whether some task of the move page is still in progress.
     */
    public static class PendingTasksEvent {
        /**
         * The field is final, so a posted event cannot change while other subscribers are reading
         * it.
         */
        public final boolean pending;

        public PendingTasksEvent(boolean pending) {
            this.pending = pending;
        }
    }

    private SportEvent() {
    }
}
