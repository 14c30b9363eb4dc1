package com.mellator.BupaGlobalSchema;

/**
 * Wraps one member of a collection. The same state object is held twice, once as an attribute
 * state for evaluation and once as a member state for reaching the parent's engine.
 */
public class CollectionMember implements ISdkElement, ISchemaElementContainer
{
	private AttributeState element;
	private CollectionMemberState elementContext;

	public CollectionMember(CollectionMemberState elementState)
	{
		element = elementState;
		elementContext = elementState;
	}

	/// <summary>
	/// Retrieves a collection from the entity.
	/// </summary>
	/// <param name="name">Name of the collection in the schema.</param>
	/// <returns>Collection</returns>
	public Collection GetCollection(String name)
	{
		// The member is evaluated to its entity session; this only works when members are
		// entities, not primitives.
		EntitySession entity = (EntitySession) element.getValue(elementContext.getParent().RuleEngine.contextTicket, 
				   																						elementContext.getParent().RuleEngine.processTicket);
		// A name that resolves to a non-collection attribute fails with ClassCastException rather
		// than the not-found error.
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
	///  Gets the schema unique id of the member entity.
	/// </summary>
	public String GetElementId()
	{
		// The id comes from the evaluated entity, not from the member state's own key.
		return ((EntitySession) elementContext.getValue(elementContext.getParent().RuleEngine.contextTicket, 
											 																    	elementContext.getParent().RuleEngine.processTicket)).getName();
	}

	/// <summary>
	///  Gets the element type.
	/// </summary>
	public String GetElementType()
	{
		return "CollectionMember";
	}

	/// <summary>
	/// Retrieves an entity field.
	/// </summary>
	/// <param name="name">Name of the field in the schema.</param>
	/// <returns>Field</returns>
	public Field GetField(String name)
	{
		EntitySession entity = (EntitySession) element.getValue(elementContext.getParent().RuleEngine.contextTicket, 
															   																 elementContext.getParent().RuleEngine.processTicket);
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

	/// <summary>
	///  Gets the name of this member.
	/// </summary>
	public String GetName()
	{
		return element.getName();
	}

	/// <summary>
	/// Gets the current value of the collection member.
	/// </summary>
	/// <returns>The primitive value, or the member wrapped as an Entity.</returns>
	public Object getValue() 
	{
		CollectionMemberState state = (CollectionMemberState) element;
		// The parent collection's attribute decides how to read the value and whether it is
		// primitive.
		CollectionAttribute collectionAttr = state.getParent().getCollectionAttribute();
		
		Object value =  collectionAttr.getMemberValue(state,
															  elementContext.getParent().RuleEngine.contextTicket, 
															  elementContext.getParent().RuleEngine.processTicket);
		// Primitive members are returned as is; entity members are wrapped so callers get an
		// Entity.
		if (collectionAttr.isPrimitive())
		{
			return value;
		}
		else
		{
			return new Entity((EntitySession) value);
		}
	}
}
