package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

/**
 * Holds sessions for one definition node.
 */
interface NodeContainer
{
    Attribute getNode();
    RuleSession2 getFirst();
    ArrayList<RuleSession2> getAll();
    void add(RuleSession2 value);
}
