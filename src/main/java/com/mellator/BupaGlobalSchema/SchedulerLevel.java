package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

/**
 * One depth level: priority-ordered nodes plus groups sorted by order key.
 */
class SchedulerLevel
{
    //region Fields

    private Scheduler scheduler;

    private ArrayList<EntitySession> nodes = new ArrayList<EntitySession>();

    private ArrayList<ActivationGroup> groups = new ArrayList<ActivationGroup>();

    int level;

    //endregion


    //region Constructors/Initializers

    /**
     * Initializes a new instance of the {@link SchedulerLevel} class.
     * @param owner The owning scheduler instance.
     * @param level The level this instance is handling.
     */
    public SchedulerLevel(Scheduler owner, int level)
    {
        this.scheduler = owner;
        this.level = level;
    }

    //endregion


    //region Methods

    /**
     * Inserts the node in priority order into the nodes collection.
     * @param node The node to insert.
     */
    public void insert(EntitySession node)
    {
        for( int i=nodes.size() - 1; i>=0; i-- )
        {
            // Strict less-than puts a new node before existing ones of equal priority, unlike
            // ActivationGroup.
            if( nodes.get(i).getPriority() < node.getPriority() )
            {
                nodes.add(i + 1, node);

                node.schedulerLevel = this;
                // Inserting after another node never marks the level; the level was already
                // non-empty.
                return;
            }
        }

        nodes.add(0, node);
        node.schedulerLevel = this;

        // Only the first item in an empty level lowers the scheduler's first level.
        if( nodes.size() == 1 && groups.size() == 0)
        {
            scheduler.markLevel(level);
        }
    }

    /**
     * Adds the specified schedulable item to the appropriate grouping within this level.
     * @param p The item to add.
     */
    public void add(Schedulable p)
    {
        ActivationGroup group = null;
        for( int i=0; i<groups.size(); i++ )
        {
            if( groups.get(i).key == p.getOrder() )
            {
                group = groups.get(i);
                break;
            }
        }

        if( group == null )
        {
            group = new ActivationGroup(this, p.getOrder());

            int count = groups.size();
            for( int i=0; i<count; i++ )
            {
                // Groups stay sorted by ascending key; a key above all others is appended below.
                if( p.getOrder() < groups.get(i).key)
                {
                    groups.add(i, group);
                    break;
                }
            }

            if( groups.size() == count )
            {
                groups.add(group);
            }

            // A new group in a level with no nodes may be the level's first item, so mark it.
            if( nodes.size() == 0 )
            {
                scheduler.markLevel(level);
            }
        }

        group.add(p);
    }

    /**
     * Returns the next item from the level; grouped items are removed, nodes are left in place.
     * @param onlyNodes If <c>true</c>, queued nodes are returned before grouped items.
     * @return The item.
     */
    public Schedulable poll(boolean onlyNodes)
    {
        if( nodes.size() > 0 && onlyNodes)
        {
            // Nodes are returned without removal; the caller must remove them.
            return nodes.get(0);
        }

        if( groups.size() == 0 )
        {
            return null;
        }
        return groups.get(0).poll();
    }

    /**
     * Returns a value indicating whether this level has no active nodes or parameter groupings.
     * @return <c>true</c> if empty; otherwise, <c>false</c>.
     */
    public boolean isEmpty()
    {
        return (nodes.size() == 0 && groups.size() == 0);
    }

    /**
     * Removes the specified group from this level.
     * @param group The group to remove.
     */
    public void removeGroup(ActivationGroup group)
    {
        for( int i=0; i<groups.size(); i++ )
        {
            // Groups are matched by key, which is unique within a level.
            if( groups.get(i).key == group.key )
            {
                groups.remove(i);
                break;
            }
        }

        // Emptying the level lets the scheduler move on to the next populated one.
        if( isEmpty() )
        {
            scheduler.updateFirstLevel(level);
        }
    }

    /**
     * Removes the specified node from this level.
     * @param node The node to remove.
     */
    public void removeNode(EntitySession node)
    {
        for( int i = 0; i < nodes.size(); i++ )
        {
            // Matched by identity; a node not in this level is left unchanged.
            if( nodes.get(i) == node )
            {
                nodes.remove(i);
                node.schedulerLevel = null;

                if( isEmpty() )
                {
                    scheduler.updateFirstLevel(level);
                }
                return;
            }
        }
    }

    //endregion
}
