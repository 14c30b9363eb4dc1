package com.mellator.BupaGlobalSchema;

import java.time.LocalDateTime;
import java.util.ArrayList;

/**
 * Public entry point over one engine. The engine, data manager and metadata are shared, so one log
 * covers the whole session.
 */
public class RuleSession
{
	RuleEngine engine;

	/// <summary>
	/// Metadata associated with the current decision model.
	/// </summary>
	public AuthoringMetadata Metadata;
	
	public DataManager DataManager;
	
	public RuleSession(RuleEngine runtime)
	{
		engine = runtime;
		DataManager = runtime.dataManager;
		Metadata = runtime.metadata;
	}
	

	/// <summary>
	/// Apply the rules related to any of the entities created in current session
	/// </summary>
	/// <returns>Execution Log of the current session.</returns>
	public RuleExecutionLog ApplyRules()
	{  	
		// Rules run before the check, so state changes stay even when this throws. The log the
		// exception carries is the session log.
		engine.applyRules();

		if (engine.executionLog.HasErrors)
		{
			throw new ExecutionException(engine.executionLog);
		}
		return engine.executionLog;
	}

	/// <summary>
	/// Creates an entity within the rule session using the given name. The name
	/// must match an entity in the schema that as been loaded in the rule session.
	/// </summary>
	/// <param name="entityName">Name of the entity in the schema</param>
	/// <param name="value">Optional object to seed the entity</param>
	/// <returns>Entity in the new session.</returns>
	public Entity CreateEntity(String entityName, Object value)
	{
		ObjectType et = engine.schema.findElementType(entityName);

		if (et == null)
		{
			throw ErrorFactory.entityNotFoundError(entityName);
		}
		// A seed value turns exit rules on: creation gets false for the flag, then the entity is
		// resolved. Without a seed, the entity is created with true and not resolved.
		boolean applyExitRules = false;
		if (value != null)
		{
			applyExitRules = true;
		}
		EntitySession ent = engine.createEntityInstance(et, value, !applyExitRules, 
	     															1);							
	
		if (applyExitRules)
		{
			ent.resolve(engine.contextTicket, 
														   	  engine.processTicket);
		}
		return new Entity(ent);
	}
	  
	/// <summary>
	///  Creates an independent ruleset from the schema element with the given name.
	/// </summary>
	/// <param name="rulesetName">Name of the ruleset in the schema.</param>
	/// <returns>RuleExecutor</returns>
	public RuleExecutor CreateIndependentRuleSet(String rulesetName)
	{
		ObjectType et = engine.schema.findElementType(rulesetName);
		if (et == null)
		{
			throw ErrorFactory.rulesetNotFoundError(rulesetName);
		}
		// Independent rulesets are entity types whose rules live in a child named "Rules".
		EntitySession ent = engine.createEntityInstance(et, null, true, 
    	    																   1);
		return new RuleExecutor(ent, (RuleHolder) et.getChild("Rules"));
	}
	
	/// <summary>
	/// Executes an explicit ruleset that has not been declared within the
	/// schema. This is regarded as an "Independent Rule Set" as no entity
	/// contains this ruleset.
	/// </summary>
	/// <param name="rulesetName">Name of ruleset in the schema</param>
	/// <param name="args">Arguments for the ruleset parameters</param>
	/// <returns>Execution log for the session.</returns>
	public RuleExecutionLog ExecuteIndependentRuleSet(String rulesetName, 
			                                                     Object[] args)
	{
		// The error names "ruleSetName" even though the parameter is rulesetName.
		if(RuntimeUtil.isNullOrEmpty(rulesetName)) {
			throw ErrorFactory.argumentNullError("ruleSetName");    
		}
		if(args == null) {
			throw ErrorFactory.argumentNullError("args");   
		}
		RuleExecutor re = CreateIndependentRuleSet(rulesetName);
	    // The temporary session is released even when execution throws.
	    try {
			return re.Execute(args);		
		} finally {
			re.getSession().release(false, engine.contextTicket, engine.processTicket);
		}
	}

	
	/// <summary>
	/// Gets any notifications that have been trigger by the schemas
	/// related to the entities in the session.
	/// </summary>
	/// <returns>Arraylist of notifications.</returns>
	public ArrayList<Notification> GetActiveNotifications()
	{
		// Each call maps the engine's current state; the lists are not cached here.
		return engine.getActiveNotifications(true);
	}
	
	/// <summary>
	/// Gets any validations that have been trigger by the schemas
	/// related to the entities in the session.
	/// </summary>
	/// <returns>Arraylist of validations.</returns>
	public ArrayList<Validation> GetActiveValidations()
	{
		return engine.getActiveValidations(true);
	}
	
	/// <summary>
	/// Gets the loaded decision engine entities
	/// </summary>
	/// <returns>ArrayList</returns>
	public ArrayList<Entity> GetEntities()
	{
	    ArrayList<EntitySession> innerEntities = engine.getEntities();

	    ArrayList<Entity> outputEntities = new ArrayList<Entity>();
	    // Each call builds new wrappers, so identity differs between calls.
	    for (int i=0; i < innerEntities.size(); i++) 
	    {
	        Entity outputItem = new Entity(innerEntities.get(i));
	        outputEntities.add(outputItem);
	    }

	    return outputEntities;
	}

	/// <summary>
	/// Resets the state of the session so that rules can be applied again.
	/// </summary>
	public void ResetSessionState()
	{
		// Needed before rules are applied a second time in the same session.
		engine.resetState();
	}
	
	public void setSystemDate(LocalDateTime asOfDate)
	{
		// Stored on the engine for rules that use the system date.
		engine.systemDate = asOfDate;
	}
}
