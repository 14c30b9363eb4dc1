/*
 * Singleton descriptor for the invoice result object type. It holds an InvoiceNumber value and two
 * collections: ClaimInvoiceLines, whose elements are described by ClaimInvoiceLineResultType, and
 * Messages, described by OutcomeMessageType. The private constructor builds the name-to-attribute
 * map once, and the engine reads it through getChild, getChildNames and getChildren. Instances are
 * new ClaimInvoiceResult objects keyed by ItemKey, and execute runs an empty block.
 */
package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("nls")
class ClaimInvoiceResultType implements Describable, ObjectType {
	private AuthoringMetadata metadata = new AuthoringMetadata(Dictionaries.fromPairs(new KeyValuePair_XString_XDictionary_XString_XString[0]), null, null, null);
	private RuleHolder rules = null;
	private boolean cached = false;
	private boolean abstractFlag = false;
	/**
	 * Never changed after construction: isEnabled reports it, and setFlag leaves it alone.
	 */
	private boolean enabled = false;
	private boolean persisted = true;
	private int id = 13;
	private String name = "ClaimInvoiceResult";

	public static ObjectType Instance = new ClaimInvoiceResultType();
	HashMap<String, Attribute> children;

	private ClaimInvoiceResultType() {
		children = new HashMap<String, Attribute>();
		registerChildren();
	}

	/**
	 * Both collection entries read another type's Instance, so building this map first triggers
	 * those two classes' static setup if it has not run yet.
	 */
	public void registerChildren() {
		children.put("InvoiceNumber", new ValueProperty(ClaimInvoiceResult.class, "InvoiceNumber"));
		children.put("ClaimInvoiceLines", new CollectionAttribute(ClaimInvoiceResult.class, "ClaimInvoiceLines", ClaimInvoiceLineResultType.Instance, 4));
		children.put("Messages", new CollectionAttribute(ClaimInvoiceResult.class, "Messages", OutcomeMessageType.Instance, 4));
	}

	@SuppressWarnings("unused")
	@Override
	public void initialize(EntitySession context) {
	}

	@Override
	public boolean isAbstract() {
		return abstractFlag;
	}

	@Override
	public Object createInstance() {
		// Returns a new result object on each call; nothing here fills its collections.
		return new ClaimInvoiceResult();
	}

	@Override
	public Object getDefault() {
		return null;
	}

	@Override
	public KeyProvider createKey(EntitySession context) {
		return new ItemKey(context);
	}

	@SuppressWarnings("unused")
	@Override
	public void execute(EntitySession context, ExecutionContext ctx, int rule_flags) {
		context.RuleEngine.runBlock(() -> {});
	}

	@Override
	public AuthoringMetadata getMetadata() {
		return metadata;
	}

	@Override
	public RuleHolder getRules() {
		return rules;
	}

	@Override
	public Attribute getChild(String childName) {
		return children.get(childName);
	}

	@Override
	public Iterable<String> getChildNames() {
		return children.keySet();
	}

	@Override
	public Iterable<Attribute> getChildren() {
		// Returns a live view of the map's values, so a later registerChildren call shows through
		// it.
		return children.values();
	}

	@Override
	public int getRank() {
		return id;
	}

	@Override
	public ArrayList<Attribute> getAttributesByKind(int mf) {
		return new ArrayList<Attribute>();
	}

	@Override
	public String getLabel() {
		return name;
	}

	@Override
	public int getCount(int mf) {
		// The kind argument is unused, and the result is 3.
		return children.size();
	}

	@Override
	public FieldNode getBaseType() {
		return null;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public boolean isPersisted() {
		return persisted;
	}

	@Override
	public boolean isCached() {
		return cached;
	}

	@SuppressWarnings("unused")
	@Override
	public boolean isAvailable(EntitySession context, ExecutionContext ctx, int rule_flags) {
		return true;
	}

	@SuppressWarnings("unused")
	@Override
	public void setFlag(EntitySession context, boolean value, ExecutionContext ctx, int rule_flags) {
		return;
	}
}
