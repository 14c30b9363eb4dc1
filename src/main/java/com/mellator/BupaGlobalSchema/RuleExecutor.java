package com.mellator.BupaGlobalSchema;

/**
 * Runs one rule set by binding positional arguments to its parameters, scheduling the rule node
 * and draining the engine queue.
 */
class RuleExecutor
{
    //region Fields

    private VariableNode rule;
    private RuleSession2 engine;

    //endregion


    //region Constructors/Initializers

    public RuleExecutor(RuleSession2 engine, RuleHolder node)
    {
        this.engine = engine;
        // The rule is looked up once here, so later changes to the session's state for this node
        // are not picked up.
        this.rule = (VariableNode)engine.getAttributeState((Attribute)node);
    }

    //endregion


    //region Methods

    public RuleExecutionLog Execute(Object[] args)
    {
        // Argument count must equal the parameter count exactly; a null array is rejected before
        // any parameter state is touched.
        if (args == null) throw ErrorFactory.argumentNullError("args");
        if (!((RuleHolder)rule.getNode()).hasRules()) throw ErrorFactory.nonExplicitRulesetError(((Describable)rule.getNode()).getLabel());
        if (args.length != ((RuleHolder)rule.getNode()).getRuleList().size()) throw ErrorFactory.rulesetParameterCountMismatchError(String.valueOf(args.length), String.valueOf(((RuleHolder)rule.getNode()).getRuleList().size()));

        for (int i = 0; i < ((RuleHolder)rule.getNode()).getRuleList().size(); i++)
        {
            AttributeState state = engine.getAttributeState((Attribute)((RuleHolder)rule.getNode()).getRuleList().get(i));
            Object value = args[i];

            // Key parameters take an Entity and are stored as the wrapped entity; a null key falls
            // back to the parameter default when one exists, else null.
            if (((Attribute)((RuleHolder)rule.getNode()).getRuleList().get(i)).isKey())
            {
                if (value == null) state.setValueQuietly(((RuleParameter)((RuleHolder)rule.getNode()).getRuleList().get(i)).hasDefault() ? engine.RuleEngine.createEntityInstance(engine.RuleEngine.schema.findElementType(((RuleParameter)((RuleHolder)rule.getNode()).getRuleList().get(i)).getDataType()), null, true, 1) : null, engine.RuleEngine.contextTicket, engine.RuleEngine.processTicket);
                else state.setValue(((Entity)args[i]).getEntity(), engine.RuleEngine.contextTicket, engine.RuleEngine.processTicket);
            }
            else state.setValueQuietly(value, engine.RuleEngine.contextTicket, engine.RuleEngine.processTicket);
        }

        // Parameters must all be bound before scheduling, because processQueue runs the rule
        // immediately.
        engine.RuleEngine.scheduler.add(rule);
        engine.RuleEngine.applyRules();

        RuleExecutionLog log = engine.RuleEngine.executionLog;

        // The log is returned only when it has no errors; otherwise it travels inside the
        // ExecutionException.
        if (log.HasErrors)
        {
            throw new ExecutionException(log);
        }
        return log;
    }

    public RuleSession2 getEngine()
    {
        return engine;
    }

    public String getName()
    {
        return engine.getName();
    }

    public String getLabel()
    {
        return ((Describable)engine.getType()).getLabel();
    }

    public Object GetParameterValue(String name)
    {
        RuleParameter p = (RuleParameter)engine.getType().getChild(name);
        if (p == null) throw ErrorFactory.rulesetParameterNotFoundError(name);
        Object value = engine.getAttributeState((Attribute)p).getValue(engine.RuleEngine.contextTicket, engine.RuleEngine.processTicket);
        // A null value is replaced by a freshly created default, so the stored state stays null.
        if (value == null) value = p.hasDefault() ? engine.RuleEngine.createEntityInstance(engine.RuleEngine.schema.findElementType(p.getDataType()), null, true, 1) : null;
        // Key parameters hold a session, which is wrapped back into an Entity for callers.
        return ((Attribute)p).isKey() ? new Entity((RuleSession2)value) : value;
    }

    //endregion
}
