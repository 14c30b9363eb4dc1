package com.mellator.BupaGlobalSchema;

/**
 * Wraps one entity session so callers can read fields and collections and run its rulesets.
 */
public class Entity implements ISdkElement, ISchemaElementContainer {

	private EntitySession entity;

	public AuthoringMetadata Metadata;
	
	public Entity(EntitySession session)
	{
		entity = session;
		Metadata = ((Describable)entity.getType()).getMetadata();
	}

	/**
	 * Executes an explicit ruleset that has been declared on the entity.
	 * 
	 * @param ruleSetName - name of the explicit ruleset from the schema
	 * @param args - array of objects to be used as arguments for the ruleset
	 * @return execution log for the entire rule session
	 */
	public RuleExecutionLog executeRuleSet(String ruleSetName, Object[] args)
	{
		// Name and args are checked first, so bad input fails before any lookup.
		if(RuntimeUtil.isNullOrEmpty(ruleSetName))
			throw ErrorFactory.argumentNullError("ruleSetName");
		
		if(args == null)
			throw ErrorFactory.argumentNullError("args");
		
		// A child that exists but is not a ruleset fails with ClassCastException, not the
		// not-found error.
		RuleHolder rh = (RuleHolder)entity.getType().getChild(ruleSetName);
		if(rh == null)
			throw ErrorFactory.rulesetNotFoundError(ruleSetName);
		
		VariableNode vn = (VariableNode)entity.getAttributeState((Attribute) rh);
		
		// Only rulesets that have parameters can be run here.
		if(rh.hasRules() != true)
			throw ErrorFactory.nonExplicitRulesetError(((Describable) rh).getLabel());
		
		// Arguments bind by position, so the count must match exactly; for example 2 args against
		// 3 parameters throws, reporting 2 and 3.
		if(args.length != rh.getRuleList().size())
			throw ErrorFactory.rulesetParameterCountMismatchError(String.valueOf(args.length), String.valueOf(rh.getRuleList().size()));
		
		for(int i = 0; i <rh.getRuleList().size(); i++) {
			AttributeState asBinder = entity.getAttributeState((Attribute) rh.getRuleList().get(i));	
			
			// Entity parameters take an Entity wrapper and bind its session; other parameters take
			// the raw value.
			if(((Attribute) rh.getRuleList().get(i)).isKey()) {	
				if(args[i] == null) {
					// A missing entity argument gets a fresh instance when the parameter asks for one
					Object toBind = ((EntityParameter) rh.getRuleList().get(i)).createsDefault() ? 
							entity.RuleEngine.createEntityInstance(
									entity.RuleEngine.schema.findElementType(((EntityParameter) rh.getRuleList().get(i)).getEntityTypeName()),
									null, 
									true, 
									1) : 
										null;
											
					// Default or null entity bindings are set quietly, while a caller's entity is
					// set with setValue.
					asBinder.setValueQuietly(toBind, entity.RuleEngine.contextTicket, 
						entity.RuleEngine.processTicket
					);
				}
				else
					asBinder.setValue(((Entity)args[i]).getEntity(), 
							entity.RuleEngine.contextTicket, 
							entity.RuleEngine.processTicket
					);
			}		
			else
				asBinder.setValueQuietly(args[i], 
						entity.RuleEngine.contextTicket, 
						entity.RuleEngine.processTicket
				);
		}
		
		// The ruleset is queued before rules run, so it executes in this pass. The shared session
		// log is returned and this method never throws on logged errors.
		entity.RuleEngine.scheduler.add(vn);
		entity.RuleEngine.applyRules();
		return entity.RuleEngine.executionLog;
	}
	
	/**
	 * Retrieves a collection from the entity.
	 * 
	 * @param name the name of the collection in the schema
	 * @return the collection with the specified name.
	 */
	public Collection GetCollection(String name)
	{
		CollectionAttribute attr = (CollectionAttribute) entity.getType().getChild(name);
		if (attr != null)
		{
			return new Collection((CollectionState) entity.getAttributeState(attr));
		}
		else 
		{
			throw ErrorFactory.collectionNotFoundError(name);
		}
	}

	/**
	 * Gets the schema unique id of the entity.
	 */
	public String GetElementId()
	{
		// The id comes from the session's schema node, not from its type.
		return entity.getSchemaNode().getKey();
	}

	/**
	 * Gets the element type.
	 */
	public String GetElementType()
	{
		return "Entity";
	}

	/**
	 * Retrieves an entity field.
	 * 
	 * @param name the name of the field in the decision model.
	 * @return the field with the specified name.
	 */
	public Field GetField(String name)
	{
		Attribute attr = entity.getType().getChild(name);
		if (attr != null)
		{
			return new Field(entity.getAttributeState(attr));
		}
		else
		{
			throw ErrorFactory.sdkFieldNotFoundError(name);
		}
	}

	/**
	 * Gets the name of the entity.
	 */
	public String GetName()
	{
		return ((Describable)entity.getType()).getLabel();
	}

	/**
	 * Gets the underlying EntitySession value.
	 */
	public EntitySession getEntity()
	{
		return entity;
	}

	/**
	 * Gets the current value of the entity.
	 * 
	 * @return the current value of the entity.
	 */
	public Object getValue() 
	{
		return entity.getEntity();
	}
	
	/**
	 * Validates the entity.
	 * 
	 * @return true if valid, false otherwise
	 */
	public boolean IsValid()
	{
		// Validity means the entity type reports itself available for this session.
		return entity.getType().isAvailable(entity, entity.RuleEngine.contextTicket, entity.RuleEngine.processTicket);
	}
}
