package com.mellator.BupaGlobalSchema;

/**
 * Levels 1 to 6 of queued nodes and grouped items; lower levels run first.
 */
class Scheduler
{
    //region Fields

    private RuleEngine owner;

    /**
     * Index 0 is never filled, so depth 0 would throw on a null level.
     */
    private SchedulerLevel[] levels = new SchedulerLevel[6 + 1];

    /**
     * 7 means no level is populated; next returns null until markLevel lowers it.
     */
    private int firstLevel = 7;

    private int lastLevel = 0;

    //endregion


    //region Constructors/Initializers

    /**
     * Initializes a new instance of the {@link Scheduler} class.
     * @param owner The engine instance.
     */
    public Scheduler(RuleEngine owner)
    {
        this.owner = owner;

        for( int i=1; i<=6; i++ )
        {
            levels[i] = new SchedulerLevel(this, i);
        }
    }

    //endregion


    //region Methods

    /**
     * Adds the item to the scheduler level matching its depth.
     * @param n The item to schedule.
     */
    public void add(Schedulable n)
    {
        // If it's already in a group, don't queue it again.
        if( n.getGroup() == null)
        {
            // The depth indexes the array directly, so only depths 1 to 6 are accepted.
            this.levels[n.getDepth()].add(n);
        }
    }

    /**
     * Enqueues the state into the engine's execution queue based on the current depth state.
     * @param n The node to enqueue.
     */
    public void enqueue(EntitySession n)
    {
        // Queue the node at its root depth, moving it if it is already queued.
        int rootAt = n.getDepth();
        n.setDepth(rootAt);

        // A root at depth 6 or more is not queued, though lastLevel is still updated.
        if( rootAt < 6)
        {
            if( n.schedulerLevel == null )
            {
                levels[n.getDepth()].insert(n);
            }
            else
            {
                // An already queued node is moved to its new depth rather than inserted twice.
                move(n);
            }
        }

        lastLevel = rootAt;
    }

    public void drain(RuleEngine engine, boolean forceOrdering, int startLevel, int flags)
    {
        // Loops until next returns null; nodes returned without removal must leave their level
        // while running, or this never ends.
        for (Schedulable node = this.next(forceOrdering, startLevel); node != null; node = this.next(forceOrdering, startLevel)) {
            ExecutionContext child = new ExecutionContext(this.owner,node.getDepth());
            try {
                engine.runNode(node, child, flags);
            }
            catch (RuntimeException err) {
                try {
                    // handleError may rethrow; a rethrow stops draining for good.
                    this.owner.handleError(err, true);
                }
                catch (RuntimeException e) {
                    if (e instanceof EngineException) {
                        EngineException engineException = (EngineException)e;
                        // A halt ends the drain quietly; any other engine error is reported first.
                        if (!RuntimeUtil.stringEquals(engineException.ErrorCode, "HaltEngineException")) {
                            this.owner.reportEngineError(engineException);
                        }
                        return;
                    }
                    this.owner.reportEngineError(ErrorFactory.unexpectedRuntimeErrorCaused(e.getMessage(),e));
                    return;
                }
            }
        }
    }

    /**
     * Returns the next item from the scheduler.
     * @param onlyNodes If <c>true</c>, queued nodes are returned before grouped items.
     * @param startLevel The starting level.
     * @return The item.
     */
    public Schedulable next(boolean onlyNodes, int startLevel)
    {
        // Only the first populated level is served, and only once startLevel has reached it.
        if( (firstLevel <= 6) && (startLevel >= firstLevel) )
        {
            return levels[firstLevel].poll(onlyNodes);
        }
        else
        {
            return null;
        }
    }

    /**
     * Updates the first populated level.
     * @param level The level that just emptied.
     */
    public void updateFirstLevel(int level)
    {
        // A level above the first populated one doesn't change it.
        if( level > firstLevel )
        {
            return;
        }

        // Scans from the emptied level downward in priority, through level 6.
        for( int i=level; i<=6; i++ )
        {
            if( !levels[i].isEmpty() )
            {
                firstLevel = i;
                return;
            }
        }

        firstLevel = 7;
    }

    /**
     * Marks the specified level as populated, lowering the first level if needed.
     * @param level The level that received items.
     */
    public void markLevel(int level)
    {
        if( level < firstLevel )
        {
            firstLevel = level;
        }
    }

    /**
     * Moves the specified node from its current queue location to the correct location based on its current sort order.
     * @param node The node to move.
     */
    public void move(EntitySession node)
    {
        SchedulerLevel from = node.schedulerLevel;
        // The target level comes from the node's current depth, so set the depth before calling.
        SchedulerLevel to = levels[node.getDepth()];

        from.removeNode(node);
        to.insert(node);
    }

    //endregion
}
