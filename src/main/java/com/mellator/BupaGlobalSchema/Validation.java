package com.mellator.BupaGlobalSchema;

/**
 * A validation raised by the model; it has the same shape as a notification.
 */
public class Validation extends Notification {

    public Validation(int id, String name, String elementId, String type, String associatedField) {
        super(id, name, elementId, type, associatedField);
    }

    /**
     * The element type is the only member this class changes.
     */
    @Override
    public String GetElementType() { return "Validation"; }
}
