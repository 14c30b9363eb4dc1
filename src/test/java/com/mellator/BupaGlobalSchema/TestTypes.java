package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.function.Consumer;

/**
 * Types that the tests define: the schema has no rules and no rule sets, so these stand in for
 * a type whose rules do something and for an explicit rule set with a value and an entity
 * parameter.
 */
class TestTypes {

    /** Data object of the test rule set; each public field backs one child. */
    public static class PricingData {
        /**
         * Each field name must match a child label, since values are read and written by name.
         */
        public String Amount;
        public Object Claim;
        public Object Rules;
    }

    /** An entity type whose execute runs the given action. */
    static class TestType implements ObjectType, Describable {
        private final String name;
        private final Consumer<EntitySession> action;
        private final LinkedHashMap<String, Attribute> children = new LinkedHashMap<>();

        TestType(String name, Consumer<EntitySession> action, Attribute... attributes) {
            this.name = name;
            this.action = action;
            for (Attribute a : attributes) {
                // Children are keyed by label in argument order, which is the order getChildren
                // returns.
                children.put(((Describable) a).getLabel(), a);
            }
        }

        @Override public void execute(EntitySession context, ExecutionContext ctx, int flags) { action.accept(context); }
        /**
         * Every TestType, Pricing or not, creates a PricingData instance.
         */
        @Override public Object createInstance() { return new PricingData(); }
        @Override public KeyProvider createKey(EntitySession context) { return new ItemKey(context); }
        @Override public Attribute getChild(String childName) { return children.get(childName); }
        @Override public Iterable<Attribute> getChildren() { return children.values(); }
        @Override public Iterable<String> getChildNames() { return children.keySet(); }
        /**
         * The count ignores flags and is just the number of children given.
         */
        @Override public int getCount(int flags) { return children.size(); }
        @Override public String getLabel() { return name; }
        @Override public int getRank() { return 0; }
        @Override public AuthoringMetadata getMetadata() { return null; }
        @Override public boolean isAvailable(EntitySession c, ExecutionContext ctx, int f) { return true; }
        @Override public FieldNode getBaseType() { return null; }
        @Override public void setFlag(EntitySession c, boolean v, ExecutionContext ctx, int f) { }
        @Override public boolean isCached() { return false; }
        @Override public boolean isAbstract() { return false; }
        @Override public Object getDefault() { return null; }
        @Override public void initialize(EntitySession context) { }
        @Override public ArrayList<Attribute> getAttributesByKind(int f) { return new ArrayList<>(); }
        @Override public RuleHolder getRules() { return null; }
        @Override public boolean isPersisted() { return false; }
        @Override public boolean isEnabled() { return true; }
    }

    /** A value parameter of the test rule set. */
    static class ValueParameter extends ValueProperty implements Rule, RuleParameter {
        ValueParameter(String name) { super(PricingData.class, name); }
        @Override public boolean hasDefault() { return false; }
        @Override public String getDataType() { return "String"; }
    }

    /** An entity parameter of the test rule set, taking a Claim, with or without a default. */
    static class ClaimParameter extends EntityProperty implements Rule, RuleParameter, EntityParameter {
        private final boolean withDefault;
        ClaimParameter(boolean withDefault) {
            super(PricingData.class, "Claim", ClaimType.Instance, 1);
            this.withDefault = withDefault;
        }
        @Override public boolean hasDefault() { return withDefault; }
        @Override public String getDataType() { return "Claim"; }
        /**
         * hasDefault and createsDefault both follow withDefault; with true, a null argument yields
         * a new Claim.
         */
        @Override public boolean createsDefault() { return withDefault; }
        @Override public String getEntityTypeName() { return "Claim"; }
    }

    /** The rule set itself: its parameters, and an execute that runs the given action. */
    static class Rules extends ValueProperty implements RuleHolder {
        private final ArrayList<Rule> parameters;
        private final boolean explicit;
        private final Consumer<EntitySession> action;
        Rules(boolean explicit, Consumer<EntitySession> action, Rule... parameters) {
            super(PricingData.class, "Rules");
            this.explicit = explicit;
            this.action = action;
            this.parameters = new ArrayList<>(Arrays.asList(parameters));
        }
        @Override public AttributeState createState(EntitySession context) { return new VariableNode(context, this); }
        @Override public int getSortOrder() { return 1; }
        /**
         * This flag alone marks the rule set explicit; with false, running it fails with
         * SDKErrorNonExplicitRuleSet.
         */
        @Override public boolean hasRules() { return explicit; }
        /**
         * The order of this list is the argument order: Amount first, then Claim.
         */
        @Override public ArrayList<Rule> getRuleList() { return parameters; }
        @Override public void execute(EntitySession context, ExecutionContext ctx, int flags) { action.accept(context); }
    }

    /** Builds the Pricing rule set type: Amount and Claim parameters, and its Rules. */
    static TestType pricing(boolean claimDefault, Consumer<EntitySession> action) {
        ValueParameter amount = new ValueParameter("Amount");
        ClaimParameter claim = new ClaimParameter(claimDefault);
        // Pricing's own execute does nothing; only the Rules child runs the action, and it is
        // found by its label "Rules".
        return new TestType("Pricing", c -> { }, amount, claim, new Rules(true, action, amount, claim));
    }

    /** Lets the session find the given types by name, beside the schema's own. */
    static void register(RuleSession session, TestType... types) {
        // Each call installs a new schema, so it replaces earlier registrations; test types match
        // by exact label, and other names go to the schema's own lookup.
        session.engine.schema = new SchemaDefinition() {
            @Override public ObjectType findElementType(String name) {
                for (TestType t : types) {
                    if (t.getLabel().equals(name)) return t;
                }
                return super.findElementType(name);
            }
        };
    }
}
