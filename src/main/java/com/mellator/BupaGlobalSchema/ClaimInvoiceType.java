/*
 * Describes the invoice object type, which sits between ClaimType, where it is the Invoices
 * element type, and ClaimInvoiceLineType, the element type of its own InvoiceLines collection. The
 * private constructor fills a name map of 18 children once: 16 ValueProperty fields and two
 * collections. One of them, NumberOfInvoicesForProviderInPeriod, uses ClaimsPerMonthType, as
 * ClaimType's NumberOfClaimsForPeriod does. The session reads this map by child name, creates
 * plain ClaimInvoice instances and keys them with ItemKey.
 */
package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("nls")
class ClaimInvoiceType implements Describable, ObjectType {
	private AuthoringMetadata metadata = new AuthoringMetadata(Dictionaries.fromPairs(new KeyValuePair_XString_XDictionary_XString_XString[0]), null, null, null);
	private RuleHolder rules = null;
	private boolean cached = false;
	private boolean abstractFlag = false;
	private boolean enabled = false;
	private boolean persisted = true;
	private int id = 5;
	private String name = "ClaimInvoice";

	public static ObjectType Instance = new ClaimInvoiceType();
	/**
	 * Built once when the class loads and never cleared, so the same descriptors serve every
	 * session.
	 */
	HashMap<String, Attribute> children;

	private ClaimInvoiceType() {
		children = new HashMap<String, Attribute>();
		registerChildren();
	}

	/**
	 * Insertion order carries no meaning, because the HashMap does not keep it, so Field1 to
	 * Field8 need not be listed in sequence.
	 */
	public void registerChildren() {
		children.put("InvoiceId", new ValueProperty(ClaimInvoice.class, "InvoiceId"));
		children.put("Field4", new ValueProperty(ClaimInvoice.class, "Field4"));
		children.put("PayeeType", new ValueProperty(ClaimInvoice.class, "PayeeType"));
		children.put("ProviderId", new ValueProperty(ClaimInvoice.class, "ProviderId"));
		children.put("ParticipatingProviderInd", new ValueProperty(ClaimInvoice.class, "ParticipatingProviderInd"));
		children.put("ProviderSpecialisation", new ValueProperty(ClaimInvoice.class, "ProviderSpecialisation"));
		children.put("InvoiceDate", new ValueProperty(ClaimInvoice.class, "InvoiceDate"));
		// Reading ClaimInvoiceLineType.Instance initializes that class on first use, which builds
		// its 23-entry map before this put completes.
		children.put("InvoiceLines", new CollectionAttribute(ClaimInvoice.class, "InvoiceLines", ClaimInvoiceLineType.Instance, 5));
		children.put("Diagnosis", new ValueProperty(ClaimInvoice.class, "Diagnosis"));
		// ClaimsPerMonthType.Instance is the same object ClaimType uses, so both collections share
		// one element descriptor.
		children.put("NumberOfInvoicesForProviderInPeriod", new CollectionAttribute(ClaimInvoice.class, "NumberOfInvoicesForProviderInPeriod", ClaimsPerMonthType.Instance, 5));
		children.put("NumberOfInvoicesForProvider", new ValueProperty(ClaimInvoice.class, "NumberOfInvoicesForProvider"));
		children.put("Field8", new ValueProperty(ClaimInvoice.class, "Field8"));
		children.put("Field1", new ValueProperty(ClaimInvoice.class, "Field1"));
		children.put("Field3", new ValueProperty(ClaimInvoice.class, "Field3"));
		children.put("Field5", new ValueProperty(ClaimInvoice.class, "Field5"));
		children.put("Field6", new ValueProperty(ClaimInvoice.class, "Field6"));
		children.put("Field7", new ValueProperty(ClaimInvoice.class, "Field7"));
		children.put("Field2", new ValueProperty(ClaimInvoice.class, "Field2"));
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
		// Returns an empty invoice; its InvoiceLines list, which the example adds to directly,
		// comes from the ClaimInvoice constructor.
		return new ClaimInvoice();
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
		return children.values();
	}

	@Override
	public int getRank() {
		return id;
	}

	@Override
	public ArrayList<Attribute> getAttributesByKind(int mf) {
		// Returns a fresh empty list on each call, regardless of kind.
		return new ArrayList<Attribute>();
	}

	@Override
	public String getLabel() {
		return name;
	}

	@Override
	public int getCount(int mf) {
		// Counts every registered child whatever the kind, which gives 18.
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
