package com.github.teldenor.library;

/**
 * How fast the tick animation plays (the view's "rate" attribute: 0 slow, 1 normal, 2 fast):
 * the milliseconds of the ring sweep, the disc shrink and the stroke pulse.
 */
enum TickRateEnum {
    SLOW(800, 480, 640),
    NORMAL(500, 300, 400),
    FAST(300, 180, 240);

    private final int ringDuration;
    private final int circleDuration;
    private final int strokeDuration;

    TickRateEnum(int ringDuration, int circleDuration, int strokeDuration) {
        this.ringDuration = ringDuration;
        this.circleDuration = circleDuration;
        this.strokeDuration = strokeDuration;
    }

    /** NORMAL for any value other than 0 and 2. */
    static TickRateEnum getRateEnum(int rate) {
        return rate == 0 ? SLOW : rate == 2 ? FAST : NORMAL;
    }

    int getRingDuration() {
        return ringDuration;
    }

    int getCircleDuration() {
        return circleDuration;
    }

    int getStrokeDuration() {
        return strokeDuration;
    }
}
