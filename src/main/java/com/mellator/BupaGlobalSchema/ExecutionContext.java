package com.mellator.BupaGlobalSchema;

/**
 * The engine and depth that one piece of rule execution runs under.
 */
class ExecutionContext
{
    RuleEngine owner;
    /**
     * Depth is stored as given; nothing here checks its range or sign.
     */
    int depth;

    public ExecutionContext(RuleEngine owner, int depth)
    {
        this.owner = owner;
        this.depth = depth;
    }
}
