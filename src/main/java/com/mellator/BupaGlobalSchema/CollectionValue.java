package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

/**
 * The list of a list field wrapped for a session: one member state, holding an entity instance,
 * for each data object of the list.
 */
class CollectionValue
{
    /**
     * The list passed in, kept as it is. addMember appends to this same list.
     */
    private ArrayList<Object> items;
    /**
     * Kept in the same order as items, so getMemberAt(i) wraps items.get(i) as long as the list
     * changes only through addMember.
     */
    private ArrayList<CollectionMemberState> members = new ArrayList<CollectionMemberState>();

    public CollectionValue(CollectionState state, ArrayList<Object> items, ExecutionContext ctx, int flags)
    {
        this.items = items;
        for (Object item : items)
        {
            wrap(state, item, ctx, flags);
        }
    }

    private CollectionMemberState wrap(CollectionState state, Object item, ExecutionContext ctx, int flags)
    {
        CollectionAttribute attr = state.getCollectionAttribute();
        // Creates a new entity instance for every item, at the depth of the collection attribute.
        EntitySession instance = state.RuleEngine.createEntityInstance(attr.getOwnerType(), item, true, attr.depth);
        CollectionMemberState member = new CollectionMemberState(state, instance);
        instance.attach(member, state.getContext(), ctx, flags);
        members.add(member);
        return member;
    }

    /**
     * Appends the value, or a new data object when it is null, to the list and wraps it.
     */
    public CollectionMemberState addMember(CollectionState state, Object value, ExecutionContext ctx, int flags)
    {
        CollectionMemberState member = wrap(state, value, ctx, flags);
        // Wraps before appending, so the list grows only after the instance is created. It appends
        // the instance's data object, not value.
        items.add(((EntitySession)member.getCurrent()).getEntity());
        LogMessages.logAddedMember(state.RuleEngine.executionLog, member.getKey(), state.getKey());
        return member;
    }

    public int getCount()
    {
        return members.size();
    }

    public CollectionMemberState getMemberAt(int index)
    {
        // Throws IndexOutOfBoundsException for an index outside 0 to getCount() - 1.
        return members.get(index);
    }

    /**
     * Gets the data objects of the members.
     */
    public ArrayList<Object> getItems()
    {
        return items;
    }
}
