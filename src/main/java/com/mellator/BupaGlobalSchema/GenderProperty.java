/*
 * Describes the Gender text field of a Member entity through one shared instance that keeps no
 * per-session data of its own. createState gives each session a FieldAccessorImpl that holds the
 * cached value. getValue copies Member.Gender into that cache on first access, and setValue writes
 * both the entity and the cache and logs the change. The other methods report fixed schema facts:
 * label, path, rank, type code and boolean settings that are all false.
 */
package com.mellator.BupaGlobalSchema;

@SuppressWarnings("nls")
class GenderProperty implements Describable, Attribute, FieldNode {
	private AuthoringMetadata metadata = new AuthoringMetadata(Dictionaries.fromPairs(new KeyValuePair_XString_XDictionary_XString_XString[0]), null, null, null);
	private ObjectType objectType = null;
	private boolean exported = false;
	private boolean readOnly = false;
	private boolean nullable = false;
	private boolean multiValued = false;
	private boolean key = false;
	private boolean persisted = false;
	private boolean calculated = false;
	private boolean dirty = false;
	private int id = 178;
	private String name = "Gender";

	public static Attribute Instance = new GenderProperty();

	private GenderProperty() {
	}

	@Override
	public AttributeState createState(EntitySession context) {
		return new FieldAccessorImpl(context, this);
	}

	@SuppressWarnings("unused")
	@Override
	public void initialize(EntitySession context, ExecutionContext ctx, int rule_flags) {
	}

	@Override
	public boolean isNullable() {
		return nullable;
	}

	@Override
	public AuthoringMetadata getMetadata() {
		return metadata;
	}

	@Override
	public ObjectType getOwnerType() {
		return objectType;
	}

	@Override
	public FieldNode getChildField() {
		return null;
	}

	@Override
	public int getRank() {
		return id;
	}

	@Override
	public int getTypeCode() {
		return 14;
	}

	@Override
	public String getLabel() {
		return name;
	}

	@Override
	public String getPath() {
		return "/Gender";
	}

	@Override
	public int getSortOrder() {
		return 0;
	}

	@SuppressWarnings({ "unused", "static-access" })
	@Override
	public Object getValue(AttributeState state, ExecutionContext ctx, int rule_flags) {
		// Reads the entity only while nothing is cached; after that the cached value is returned
		// even if Member.Gender was changed directly.
		if(!state.isSet()) state.setCurrent(((Member)state.getContext().getEntity()).Gender);
		return state.getCurrent();
	}

	@SuppressWarnings("unused")
	@Override
	public boolean hasValue(AttributeState state) {
		return ((Member)state.getContext().getEntity()).Gender != null;
	}

	@Override
	public boolean isPersisted() {
		return persisted;
	}

	@Override
	public boolean isReadOnly() {
		return readOnly;
	}

	@Override
	public boolean isCalculated() {
		return calculated;
	}

	@Override
	public boolean isKey() {
		return key;
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public boolean isDirty() {
		return dirty;
	}

	@SuppressWarnings("unused")
	@Override
	public boolean isAvailable(AttributeState availabilityState, ExecutionContext ctx, int rule_flags) {
		return true;
	}

	@SuppressWarnings("unused")
	@Override
	public void setFlag(AttributeState flagState, boolean value, ExecutionContext ctx, int rule_flags) {
		return;
	}

	@SuppressWarnings({ "unused", "static-access" })
	@Override
	public void setValue(AttributeState valueState, Object newValueObj, ExecutionContext ctx, int rule_flags) {
		// Called for its side effect of filling the cache, so the comparison below sees the
		// entity's current value.
		valueState.getValue(ctx, rule_flags);
		String newValue = (String)newValueObj;
		// Example: a cached "M" and a new "M" give no change, so nothing is written or logged; a
		// new "F" counts as a change.
		boolean changed = !(valueState.isSet() && RuntimeUtil.stringEquals((String)valueState.getCurrent(), newValue));
		
		if(changed) {
			((Member)valueState.getContext().getEntity()).Gender = newValue;
			valueState.setCurrent(newValue);

			// The log shows the new text in double quotes, as "F", or shows <NULL> for null, under
			// the session name followed by /Gender.
			if(changed)
				LogMessages.logStateChanged(valueState.getContext().RuleEngine.executionLog, valueState.getKey(), newValue == null ? "<NULL>" : RuntimeUtil.concat(new String[] { "\"",newValue,"\"" }));
		}
	}

	@SuppressWarnings({ "unused", "static-access" })
	@Override
	public void setValueFromObject(AttributeState valueState, Object newValueObj, ExecutionContext ctx, int rule_flags) {
		// Converts any object to its string form first, then takes the normal setValue path with
		// its change check and logging.
		setValue(valueState, RuntimeUtil.toStringValue(newValueObj), ctx, rule_flags);
	}
}
