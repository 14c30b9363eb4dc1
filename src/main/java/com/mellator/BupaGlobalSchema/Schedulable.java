/*
 * Scheduler items: depth picks the level, order the group, priority the place within it.
 */
package com.mellator.BupaGlobalSchema;

interface Schedulable
{
    ActivationGroup getGroup();

    void setGroup(ActivationGroup value);

    int getPriority();

    int getOrder();

    Attribute getNode();

    int getDepth();

    void run(ExecutionContext ctx, int flags);
}
