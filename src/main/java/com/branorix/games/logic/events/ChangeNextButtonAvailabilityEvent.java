package com.branorix.games.logic.events;

/**
 * The scratch game enables or disables the bottom bar's next button.
 */
public class ChangeNextButtonAvailabilityEvent {

    private final boolean available;

    public ChangeNextButtonAvailabilityEvent(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
