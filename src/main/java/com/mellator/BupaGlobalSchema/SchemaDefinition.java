/*
 * Builds the in-memory schema: the constructor creates empty user data and metadata and two
 * name-keyed registries, then registerElements fills them with shared static type instances.
 * Entity types and list types are looked up separately, and the Describable methods report the
 * fixed version as rank and the fixed name as label.
 */
package com.mellator.BupaGlobalSchema;

import java.util.HashMap;

class SchemaDefinition implements Describable {
	
	private AuthoringMetadata metadata;
	/**
	 * Created empty and nothing in this class adds to it, so getUserData returns null for any key.
	 */
	private HashMap<String, Object> userData;
	private HashMap<String, ListType> listTypes;
	private HashMap<String, ObjectType> elementTypes;
	private int version = 2;
	private String schemaName = "SampleSchema";

	public SchemaDefinition() 
	{
		userData = new HashMap<String, Object>();
		// The schema metadata is built from zero attribute pairs with null display name, data type
		// and default value.
		metadata = new AuthoringMetadata(
				Dictionaries.fromPairs(new KeyValuePair_XString_XDictionary_XString_XString[0]), null, null, null
		);
		listTypes = new HashMap<String, ListType>();
		elementTypes = new HashMap<String, ObjectType>();
		// Must run after both maps are created, since registration writes into them; called
		// earlier it would hit null maps.
		registerElements();
	}
	
	/**
	 * Keys are the exact names callers pass to findElementType and getList; HashMap lookups are
	 * case-sensitive, so a differently cased name misses.
	 */
	public void registerElements()
	{
		//Standard Element Types Registration
		elementTypes.put("RootEntity", RootEntityType.Instance);
		elementTypes.put("InRuleRequest", InRuleRequestType.Instance);
		elementTypes.put("InRuleResponse", InRuleResponseType.Instance);
		elementTypes.put("Member", MemberType.Instance);
		elementTypes.put("Claim", ClaimType.Instance);
		elementTypes.put("ClaimInvoice", ClaimInvoiceType.Instance);
		elementTypes.put("ClaimInvoiceLine", ClaimInvoiceLineType.Instance);
		elementTypes.put("ClaimHistory", ClaimHistoryType.Instance);
		elementTypes.put("ClaimInvoiceHistory", ClaimInvoiceHistoryType.Instance);
		elementTypes.put("ClaimsInvoiceLineHistory", ClaimsInvoiceLineHistoryType.Instance);
		elementTypes.put("ClaimsPerMonth", ClaimsPerMonthType.Instance);
		elementTypes.put("OutcomeMessage", OutcomeMessageType.Instance);
		elementTypes.put("OutcomeMessageParameter", OutcomeMessageParameterType.Instance);
		elementTypes.put("ClaimInvoiceResult", ClaimInvoiceResultType.Instance);
		elementTypes.put("ClaimInvoiceLineResult", ClaimInvoiceLineResultType.Instance);
		
		// List Types
		listTypes.put("ClaimOverrideReasonsList", ClaimOverrideReasonsListType.Instance);
		listTypes.put("MedicalDeclarationStatusesList", MedicalDeclarationStatusesListType.Instance);
		listTypes.put("ProviderSpecialisationsList", ProviderSpecialisationsListType.Instance);
		listTypes.put("ProcedureTypesList", ProcedureTypesListType.Instance);
		listTypes.put("DecisionEngineStatusesList", DecisionEngineStatusesListType.Instance);
		listTypes.put("SeverityLevelsList", SeverityLevelsListType.Instance);
	}
	
	@Override
	public int getRank() {
		return version;
	}
	
	@Override
	public String getLabel() {
		return schemaName;
	}
	
	@Override
	public AuthoringMetadata getMetadata() {
		return metadata;
	}
	
	public Object getUserData(String key) {
		return userData.get(key);
	}
	
	public ObjectType findElementType(String name) {
		// Returns null on a miss; RuleSession.CreateEntity turns that into an entity-not-found
		// error.
		return elementTypes.get(name);
	}
	
	public ListType getList(String collectionName) {
		ListType list = listTypes.get(collectionName);
		// Unlike findElementType, a miss here throws the data-element-not-found error instead of
		// returning null.
		if(list == null) {
			throw ErrorFactory.dataElementNotFoundError(collectionName);
		}
		return list;
	}
}
