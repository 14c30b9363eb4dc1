/*
 * Exposes an attribute node and the entity sessions collected under it.
 */
package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

interface NodeContainer
{
    Attribute getNode();
    EntitySession getFirst();
    ArrayList<EntitySession> getAll();
    void add(EntitySession value);
}
