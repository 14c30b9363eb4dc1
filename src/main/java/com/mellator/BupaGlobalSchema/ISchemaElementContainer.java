package com.mellator.BupaGlobalSchema;

/**
 * Name lookups for collections and fields on an entity-like element.
 */
public interface ISchemaElementContainer
{
	/// <summary>
	/// Retrieves a collection from the entity.
	/// </summary>
	/// <param name="name">Name of the collection in the schema.</param>
	/// <returns>Collection</returns>
	Collection GetCollection(String name);

	/// <summary>
	/// Retrieves an entity field.
	/// </summary>
	/// <param name="name">Name of the field in the schema.</param>
	/// <returns>Field</returns>
	Field GetField(String name);
}
