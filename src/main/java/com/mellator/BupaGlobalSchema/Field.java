package com.mellator.BupaGlobalSchema;

/**
 * Wraps one attribute state: a plain value or a reference to an entity.
 */
public class Field implements ISdkElement, ISchemaElementContainer {

	private AttributeState element;
	
	/// <summary>
	/// Metadata associated with the field in the decision model.
	/// </summary>
	public AuthoringMetadata Metadata;

	public Field(AttributeState state)
	{
		element = state;
		Metadata = ((Describable)element.getNode()).getMetadata();
	}

	/// <summary>
	/// Retrieves a collection from the entity.
	/// </summary>
	/// <param name="name">Name of the collection in the schema.</param>
	/// <returns>Collection</returns>
	public Collection GetCollection(String name)
	{
		// Reading child collections assumes this field holds an entity; it fails on a primitive
		// field.
		EntitySession entity = (EntitySession) element.getNode().getValue(element, element.getContext().RuleEngine.contextTicket, 
				   																								element.getContext().RuleEngine.processTicket);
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

	/// <summary>
	///  Gets the schema unique id of the field.
	/// </summary>
	public String GetElementId()
	{
		return element.getKey();
	}

	/// <summary>
	///  Gets the element type.
	/// </summary>
	public String GetElementType()
	{
		return "Field";
	}

	/// <summary>
	/// Retrieves an entity field.
	/// </summary>
	/// <param name="name">Name of the field in the schema.</param>
	/// <returns>Field</returns>
	public Field GetField(String name)
	{
		// The field is evaluated through its node to reach the referenced entity.
		EntitySession entity = (EntitySession) element.getNode().getValue(element, 
																		   element.getContext().RuleEngine.contextTicket, 
																		   element.getContext().RuleEngine.processTicket);
		Attribute attr = entity.getType().getChild(name);
		if (attr != null)
		{
			AttributeState state = entity.getAttributeState(attr);
			return new Field(state);
		}
		else 
		{
			throw ErrorFactory.sdkFieldNotFoundError(name);
		}
	}

	/// <summary>
	///  Gets the name of the this field.
	/// </summary>
	public String GetName()
	{
		return element.getName();
	}

	/// <summary>
	/// Gets the current value of the entity field.
	/// </summary>
	/// <returns>Current value of the entity field.</returns>
	public Object GetValue()
	{
		Object value =  element.getValue(element.getContext().RuleEngine.contextTicket, 
				  									element.getContext().RuleEngine.processTicket);
		// A locked field with a value returns its referenced entity as an Entity; otherwise the
		// raw value is returned, null included.
		if (element.isLocked())
		{
			if (value != null)
				return new Entity((EntitySession)element.getCurrent());
		}
		return value;
	}

	/// <summary>
	/// Validates the entire field.
	/// </summary>
	public boolean IsValid()
	{
		// Only field states support validation; other attribute states fail the cast.
		return ((FieldState)element).isValid(element.getContext().RuleEngine.contextTicket, 
				element.getContext().RuleEngine.processTicket);

	}

	/// <summary>
	///  Sets the value of the field.
	/// </summary>
	/// <param name="value">An object that matches the datatype of the field.</param>
	public void SetValue(Object value)
	{
		// Entity-typed fields take an Entity wrapper, which is unwrapped to its session; null
		// passes through to clear the field.
		if (element.getNode().isKey())
		{
			if(value != null)
				value = ((Entity)value).getEntity();
		}
		
		element.getNode().setValueFromObject(element, value, element.getContext().RuleEngine.contextTicket, 
				  														  element.getContext().RuleEngine.processTicket);
	}
}
