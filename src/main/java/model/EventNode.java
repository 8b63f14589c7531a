package model;

/**
 * One recorded behaviour event (or a batch of them) of {@code app.event}; each kind writes itself
 * out as JSON.
 */
public abstract class EventNode {

    public abstract Object toJson();
}
