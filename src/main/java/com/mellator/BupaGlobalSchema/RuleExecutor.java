/*
 * Runs a rule set against a session: Execute copies call arguments into the rule's parameter
 * states, schedules the rule's VariableNode, drives the engine and returns its log.
 * GetParameterValue reads those parameter states back, filling defaults and wrapping key
 * parameters as Entity.
 */
package com.mellator.BupaGlobalSchema;

class RuleExecutor
{
    //region Fields

    private VariableNode rule;
    private EntitySession session;

    //endregion


    //region Constructors/Initializers

    public RuleExecutor(EntitySession session, RuleHolder node)
    {
        this.session = session;
        // The state for the rule node must be a VariableNode, since Execute hands it to the
        // scheduler.
        this.rule = (VariableNode)session.getAttributeState((Attribute)node);
    }

    //endregion


    //region Methods

    public RuleExecutionLog Execute(Object[] args)
    {
        if (args == null) throw ErrorFactory.argumentNullError("args");
        if (!((RuleHolder)rule.getNode()).hasRules()) throw ErrorFactory.nonExplicitRulesetError(((Describable)rule.getNode()).getLabel());
        // Arguments map to rule parameters by position, so a count mismatch is rejected before any
        // state is written.
        if (args.length != ((RuleHolder)rule.getNode()).getRuleList().size()) throw ErrorFactory.rulesetParameterCountMismatchError(String.valueOf(args.length), String.valueOf(((RuleHolder)rule.getNode()).getRuleList().size()));

        for (int i = 0; i < ((RuleHolder)rule.getNode()).getRuleList().size(); i++)
        {
            AttributeState state = session.getAttributeState((Attribute)((RuleHolder)rule.getNode()).getRuleList().get(i));
            Object value = args[i];

            if (((Attribute)((RuleHolder)rule.getNode()).getRuleList().get(i)).isKey())
            {
                // A null key argument becomes a fresh default entity instance when the parameter
                // has a default, otherwise null, and is set quietly, unlike the non-null path.
                if (value == null) state.setValueQuietly(((RuleParameter)((RuleHolder)rule.getNode()).getRuleList().get(i)).hasDefault() ? session.RuleEngine.createEntityInstance(session.RuleEngine.schema.findElementType(((RuleParameter)((RuleHolder)rule.getNode()).getRuleList().get(i)).getDataType()), null, true, 1) : null, session.RuleEngine.contextTicket, session.RuleEngine.processTicket);
                else state.setValue(((Entity)args[i]).getEntity(), session.RuleEngine.contextTicket, session.RuleEngine.processTicket);
            }
            else state.setValueQuietly(value, session.RuleEngine.contextTicket, session.RuleEngine.processTicket);
        }

        // Scheduler.add ignores the rule if it already sits in a group, so repeated calls don't
        // queue it twice.
        session.RuleEngine.scheduler.add(rule);
        session.RuleEngine.applyRules();

        RuleExecutionLog log = session.RuleEngine.executionLog;

        // Errors recorded during applyRules surface as an ExecutionException carrying the whole
        // log.
        if (log.HasErrors)
        {
            throw new ExecutionException(log);
        }
        return log;
    }

    public EntitySession getSession()
    {
        return session;
    }

    public String getName()
    {
        return session.getName();
    }

    public String getLabel()
    {
        return ((Describable)session.getType()).getLabel();
    }

    public Object GetParameterValue(String name)
    {
        RuleParameter p = (RuleParameter)session.getType().getChild(name);
        if (p == null) throw ErrorFactory.rulesetParameterNotFoundError(name);
        Object value = session.getAttributeState((Attribute)p).getValue(session.RuleEngine.contextTicket, session.RuleEngine.processTicket);
        if (value == null) value = p.hasDefault() ? session.RuleEngine.createEntityInstance(session.RuleEngine.schema.findElementType(p.getDataType()), null, true, 1) : null;
        // Key parameters come back wrapped as Entity, the reverse of the unwrapping in Execute.
        return ((Attribute)p).isKey() ? new Entity((EntitySession)value) : value;
    }

    //endregion
}
