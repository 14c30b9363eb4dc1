/*
 * Exposes the request entity's Member data as a child-entity attribute through one shared
 * singleton. Its state is a MemberAccessorImpl: getValue wraps the raw Member object in an
 * EntitySession of MemberType on first read and attaches it. setValue unwraps a session back into
 * raw data on the request and keeps the state's current session in step. Both methods cast the
 * state to MemberAccessorImpl, so they need states made by createState.
 */
package com.mellator.BupaGlobalSchema;

@SuppressWarnings("nls")
class MemberProperty implements Describable, Attribute, FieldNode {
	private AuthoringMetadata metadata = new AuthoringMetadata(Dictionaries.fromPairs(new KeyValuePair_XString_XDictionary_XString_XString[0]), null, null, null);
	/**
	 * Owned by MemberType and marked key, nullable and persisted, unlike the Field6 to Field8
	 * attributes.
	 */
	private ObjectType objectType = MemberType.Instance;
	private boolean exported = false;
	private boolean readOnly = false;
	private boolean nullable = true;
	private boolean multiValued = false;
	private boolean key = true;
	private boolean persisted = true;
	private boolean calculated = false;
	private boolean dirty = false;
	private int id = 176;
	private String name = "Member";

	public static Attribute Instance = new MemberProperty();

	private MemberProperty() {
	}

	@Override
	public AttributeState createState(EntitySession context) {
		return new MemberAccessorImpl(context, this);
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
		return 12;
	}

	@Override
	public String getLabel() {
		return name;
	}

	@Override
	public String getPath() {
		return "/Member";
	}

	@Override
	public int getSortOrder() {
		return 0;
	}

	@SuppressWarnings({ "unused", "static-access" })
	@Override
	public EntitySession getValue(AttributeState state, ExecutionContext ctx, int rule_flags) {
		MemberAccessorImpl member = (MemberAccessorImpl)state;
		// Only an unset state is loaded; if the request's Member is null no session is created and
		// the method returns whatever current the state holds.
		if(!member.isSet()) {
			Object request = member.getContext().getEntity();
			if(((InRuleRequest)request).Member != null) {
				// The wrapping session is stored in the state first, then attach is called on it
				// with this state and the owning context.
				member.setCurrent(member.getContext().RuleEngine.createEntityInstance(MemberType.Instance, ((InRuleRequest)request).Member, true, 3));
				((EntitySession)member.getCurrent()).attach(member, member.getContext(), ctx, rule_flags);
			}
		}
		return (EntitySession)member.getCurrent();
	}

	@SuppressWarnings("unused")
	@Override
	public boolean hasValue(AttributeState state) {
		return ((InRuleRequest)state.getContext().getEntity()).Member != null;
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
		MemberAccessorImpl mvs = (MemberAccessorImpl)valueState;
		EntitySession newValue = (EntitySession)newValueObj;
		boolean changed = mvs.detectChange(newValue, ctx, rule_flags);
		// detectChange decides what counts as a change, but a null value enters the block even
		// when none is reported, so clearing always resets the request's Member and the state
		// while only a reported change is logged.
		if(changed || newValue == null) {
			Object memberData = null;
			// Only a non-null session supplies raw data and is attached; for null, memberData
			// stays null and clears the request's Member.
			if(newValue != null) {
				memberData = newValue.getEntity();
				newValue.attach(mvs, mvs.getContext(), ctx, rule_flags);
			}
			((InRuleRequest)mvs.getContext().getEntity()).Member = memberData;
			mvs.setCurrent(newValue);
			if(changed)
				LogMessages.logStateChanged(mvs.getContext().RuleEngine.executionLog, mvs.getKey(), newValue == null ? "<NULL>" : newValue.getInstanceKey().getKey());
		}
	}

	@SuppressWarnings({ "unused", "static-access" })
	@Override
	public void setValueFromObject(AttributeState valueState, Object newValueObj, ExecutionContext ctx, int rule_flags) {
		// Passes the value straight through with no conversion; it must already be an EntitySession
		// or null.
		setValue(valueState, newValueObj, ctx, rule_flags);
	}
}
