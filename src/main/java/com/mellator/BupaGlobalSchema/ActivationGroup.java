package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

/**
 * Items of one order key within a level, kept sorted by ascending priority.
 */
class ActivationGroup
{
    //region Fields

    private SchedulerLevel owner;

    int key;

    private ArrayList<Schedulable> items = new ArrayList<Schedulable>();

    //endregion


    //region Constructors/Initializers

    /**
     * Initializes a new instance of the {@link ActivationGroup} class.
     * @param owner The owning scheduler level.
     * @param key The unique key for the grouping level.
     */
    public ActivationGroup(SchedulerLevel owner, int key)
    {
        this.owner = owner;
        this.key = key;
    }

    //endregion


    //region Methods

    /**
     * Adds the specified schedulable item to the group in priority order.
     * @param p The item to add.
     */
    public void add(Schedulable p)
    {
        // The group is set first, so Scheduler.add will not queue this item again.
        p.setGroup(this);
        for( int i=items.size() - 1; i>=0; i-- )
        {
            // Items with equal priority go after existing ones, keeping first-in order among ties.
            if (items.get(i).getPriority() <= p.getPriority()) {
                items.add(i + 1, p);
                return;
            }
        }

        items.add(0, p);
    }

    /**
     * Removes the first item from the group.
     * @return The item that was removed.
     */
    public Schedulable poll()
    {
        // Throws if the group is empty; the level removes empty groups, so polled groups always
        // hold items.
        Schedulable p = items.get(0);
        items.remove(0);

        p.setGroup(null);

        // The last item leaving drops the group from its level and may move the scheduler's first
        // level.
        if( items.size() == 0 )
        {
            owner.removeGroup(this);
        }

        return p;
    }

    /**
     * Removes the specified item from the group.
     * @param p The item to remove.
     */
    public void remove(Schedulable p)
    {
        for( int i=0; i<items.size(); i++ )
        {
            if( p == items.get(i) )
            {
                items.remove(i);
                break;
            }
        }

        // The group is cleared even when the item was not found in this group.
        p.setGroup(null);

        if( items.size() == 0 )
        {
            owner.removeGroup(this);
        }
    }

    //endregion
}
