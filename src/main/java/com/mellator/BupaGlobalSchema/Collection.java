package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

/**
 * Wraps a collection's runtime state. Each call evaluates the state again, so results reflect the
 * current session values.
 */
public class Collection implements ISdkElement
{
	private CollectionState element;
	
	/// <summary>
	/// Metadata associated with the collection in the decision model.
	/// </summary>
	public AuthoringMetadata Metadata;
	
	public Collection(CollectionState collectionState)
	{
		element = collectionState;
		// The node must implement Describable, or construction fails with ClassCastException.
		Metadata = ((Describable)element.getNode()).getMetadata();
	}
	
	/// <summary>
	/// Adds an element to the collection and returns it.
	/// </summary>
	public CollectionMember Add()
	{
		// Members are added to the evaluated value, passing the state as owner, under the owning
		// engine's tickets.
		CollectionValue cv = (CollectionValue)
			((element.getValue(element.getContext().RuleEngine.contextTicket,
						 element.getContext().RuleEngine.processTicket))); 
		return new CollectionMember(cv.addMember(element, null, element.getContext().RuleEngine.contextTicket, element.getContext().RuleEngine.processTicket));
	}

	/// <summary>
	/// Returns the number of elements in the collection.
	/// </summary>
	public int GetCount()
	{
		// The count is read fresh on each call, not cached.
		CollectionValue cv = ((CollectionValue)element.getValue(element.getContext().RuleEngine.contextTicket,
															 element.getContext().RuleEngine.processTicket));		
		return cv.getCount();
	}

	/// <summary>
	/// Gets the schema unique id.
	/// </summary>
	public String GetElementId()
	{
		return element.getKey();
	}

	/// <summary>
	/// Gets the schema type.
	/// </summary>
	public String GetElementType()
	{
		return "Collection";
	}  

	/// <summary>
	/// Returns the element from the collection at the specified index.
	/// </summary>
	public CollectionMember GetMember(int index)
	{
		int count = this.GetCount();
		// Valid indexes run from 0 to count - 1; an empty collection rejects every index, and the
		// error carries the count.
		if (index < 0 || index >= count)
		{
			throw ErrorFactory.collectionIndexOutOfBoundsError(String.valueOf(count));
		}
		// The collection is evaluated a second time after the bounds check.
		return new CollectionMember(((CollectionValue)element.getValue(element.getContext().RuleEngine.contextTicket,
				element.getContext().RuleEngine.processTicket)).getMemberAt(index));
	}
	
	/// <summary>
	/// Gets the name of the this collection.
	/// </summary>
	public String GetName()
	{
		return element.getName();
	}
	
	/// <summary>
	/// Gets the collection of entities as an object array.
	/// </summary>
	/// <returns>Entities as object array.</returns>
	public Object[] GetValue() 
	{
		// The array is a snapshot; later changes to the collection do not show in it.
		CollectionValue cv = (CollectionValue) element.getValue(element.getContext().RuleEngine.contextTicket,
				 															element.getContext().RuleEngine.processTicket);
		ArrayList<Object> results = cv.getItems();

		return results.toArray(new Object[results.size()]);
	}

	/// <summary>
	/// Validates the entire collection.
	/// </summary>
	public boolean IsValid()
	{
		return element.isValid(element.getContext().RuleEngine.contextTicket, 
				 element.getContext().RuleEngine.processTicket);
	}

}
