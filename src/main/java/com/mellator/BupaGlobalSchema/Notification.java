/*
 * Describes one notification by id, name, element id, type and associated field, all set by the
 * constructor, and exposes the element id and name through the ISdkElement accessors.
 * MultiFireOrdinal starts null and IsActive starts true.
 */
package com.mellator.BupaGlobalSchema;

public class Notification implements ISdkElement {
    public String Name;
    public int Id;
    public String Type;
    public String AssociatedField;
    public String ElementId;

    public Long MultiFireOrdinal = null;
    public boolean IsActive =true;

    public String GetElementId() { return this.ElementId; }
    public String GetName() { return this.Name; }
    public String GetElementType() { return "Notification"; }

    public Notification(int id, String name, String elementId, String type, String associatedField) {
        this.Id = id;
        this.Name = name;
        this.ElementId = elementId;
        this.Type = type;
        this.AssociatedField = associatedField;
    }
}
